/*
 * Stand-in for the andnet library's HTTP stack base (served by no registry here).
 * A subclass does the transport; this class turns a body into a Result for the callback.
 */
package org.loader.andnet.net;

public abstract class AbsHttpStack<T> {

    public boolean debug;

    public abstract void get(String url, Net.Parser<T> parser, Net.Callback<T> callback, Object tag);

    public abstract void post(String url, RequestParams params, Net.Parser<T> parser,
            Net.Callback<T> callback, Object tag);

    public abstract void cancel(Object tag);

    public void onNetResponse(Net.Parser<T> parser, Net.Callback<T> callback, String response) {
        if (debug) System.out.println("response: " + response);
        callback.callback(parser.parse(response));
    }

    public void onError(Net.Callback<T> callback, String msg) {
        Result<T> result = new Result<T>();
        result.setMsg(msg);
        callback.callback(result);
    }
}
