/*
 * Stand-in for the andnet library's Net facade (the library is served by no registry here).
 * Written from this project's callers: every call is handed to the installed AbsHttpStack.
 */
package org.loader.andnet.net;

public class Net {

    private static AbsHttpStack<?> sStack;

    public interface Parser<T> {
        Result<T> parse(String response);
    }

    public interface Callback<T> {
        void callback(Result<T> result);
    }

    public static void install(AbsHttpStack<?> stack) {
        sStack = stack;
    }

    @SuppressWarnings("unchecked")
    public static <T> void get(String url, Parser<T> parser, Callback<T> callback, Object tag) {
        ((AbsHttpStack<T>) sStack).get(url, parser, callback, tag);
    }

    @SuppressWarnings("unchecked")
    public static <T> void post(String url, RequestParams params, Parser<T> parser,
            Callback<T> callback, Object tag) {
        ((AbsHttpStack<T>) sStack).post(url, params, parser, callback, tag);
    }

    public static void cancel(Object tag) {
        sStack.cancel(tag);
    }
}
