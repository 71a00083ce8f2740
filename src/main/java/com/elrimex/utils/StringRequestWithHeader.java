/*
 * Turns a response body into a String for a Volley string request, taking the charset from the
 * response headers and falling back to UTF-8 when they name none.
 */
package com.elrimex.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/** A string request that reads a body without a declared charset as UTF-8. */
public class StringRequestWithHeader extends StringRequest {

    public StringRequestWithHeader(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // parseCharset reads the charset from the Content-Type header and returns the given
        // default when no charset is named there; Charset.forName throws if the named charset is
        // unknown.
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        return Response.success(new String(response.data, Charset.forName(charset)),
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
