/*
 * Adapts the andnet AbsHttpStack to Volley. get and post both go through invoke, which builds a
 * StringRequestWithHeader and hands the response body to onNetResponse together with the parser
 * and callback. Any Volley error is logged and reported through onError with a fixed message.
 * Requests are enqueued through VolleyManager under the given tag, and cancel removes them by that
 * same tag.
 */
package com.elrimex.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrimex.utils.StringRequestWithHeader;

import java.util.Map;

import org.loader.andnet.net.AbsHttpStack;
import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;

public class VolleyStack<T> extends AbsHttpStack<T> {

	public VolleyStack() {
		super();
	}

	@Override
	public void get(final String url, final Net.Parser<T> parser,
			final Net.Callback<T> callback, Object tag) {
		// GET carries no parameters, so getParams falls back to Volley's default.
		invoke(Request.Method.GET, url, null, parser, callback, tag);
	}

	@Override
	public void post(final String url, final RequestParams params,
			final Net.Parser<T> parser, final Net.Callback<T> callback, Object tag) {
		invoke(Request.Method.POST, url, params, parser, callback, tag);
	}

	private void invoke(int method, final String url,
			final RequestParams params, final Net.Parser<T> parser,
			final Net.Callback<T> callback, Object tag) {
		if (debug)
			System.out.println("request: " + url);
		// The success listener forwards the raw string; parsing and the status check happen in the
		// parser passed in.
		StringRequestWithHeader req = new StringRequestWithHeader(method, url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						onNetResponse(parser, callback, response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						onError(callback, "请求失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map;
				if (params != null) {
					map = params.get();
					if (debug) {
						System.out.print("post params : ");
						for (Map.Entry<String, String> entry : map.entrySet()) {
							System.out.print(entry.getKey() + "->"
									+ entry.getValue() + ";");
						}
						System.out.println();
					}
				} else {
					map = super.getParams();
				}
				return map;
			}

		};

		// Enqueueing through VolleyManager applies its 20-second retry policy and attaches the
		// tag.
		VolleyManager.getInstance().add(req, tag);
	}

	@Override
	public void cancel(Object tag) {
		VolleyManager.getInstance().cancel(tag);
	}
}
