/*
 * Base for the JSON parsers; holds the key path whose value the subclasses extract.
 */
package com.elrimex.parser;

import com.alibaba.fastjson.JSONObject;

public class BaseParser {

	protected String mKeyPkg;

	public BaseParser() {
	}

	public BaseParser(String keyPkg) {
		this.mKeyPkg = keyPkg;
	}
	
	/**
	 * Walks every key but the last: for "data.list" it returns the "data" object, and the caller
	 * then reads "list" from it.
	 */
	protected JSONObject getObjectByKey(JSONObject object, String[] keys) {
		JSONObject temp = object.getJSONObject(keys[0]);
		for (int i = 1; i < keys.length - 1; i++) {
			temp = temp.getJSONObject(keys[i]);
		}
		return temp;
	}
}
