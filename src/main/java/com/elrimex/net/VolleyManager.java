/*
 * Holds a single Volley RequestQueue, built from the application instance, through which requests
 * are sent. Every request added gets a 20-second timeout with Volley's default retry count and
 * backoff. Requests can be cancelled all at once or by tag.
 */
package com.elrimex.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elrimex.application.App;

public class VolleyManager {

	private RequestQueue mRequestQueue;

	private static VolleyManager sInstance;

	public static synchronized VolleyManager getInstance() {
		if (sInstance == null) {
			sInstance = new VolleyManager();
		}
		return sInstance;

	}

	private VolleyManager() {
		mRequestQueue = Volley.newRequestQueue(App.getInstance());
	}

	public <T> void add(Request<T> req) {
		// 20 * 1000 is the initial timeout in milliseconds.
		req.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mRequestQueue.add(req);
	}

	/**
	 * The tag is set before enqueueing so that cancel(tag) can match this request later.
	 */
	public <T> void add(Request<T> req, Object tag) {
		req.setTag(tag);
		add(req);
	}

	public void cancelAll() {
		// A filter that returns true matches every queued request.
		mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
			public boolean apply(Request<?> request) {
				return true;
			}
		});
	}

	public void cancel(Object tag) {
		mRequestQueue.cancelAll(tag);
	}
}
