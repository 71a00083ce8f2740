/*
 * Stand-in for the andnet library's request parameters (served by no registry here).
 * Text values are sent as form fields; File values are kept beside them.
 */
package org.loader.andnet.net;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, File> files = new LinkedHashMap<String, File>();

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, org.json.JSONObject value) {
        params.put(key, value.toString());
    }

    public void add(String key, File file) {
        files.put(key, file);
    }

    public Map<String, String> get() {
        return params;
    }
}
