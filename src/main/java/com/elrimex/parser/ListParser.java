/*
 * Turns a JSON reply into a Result holding a list of T. A false "suceess" or "success" flag yields
 * its message, and so does a "status" object whose succeed value is not 1. Otherwise the array is
 * taken from the whole body, or from the key or dotted path in mKeyPkg, and parsed element by
 * element into T. Any exception, such as a missing array, leaves status 0 with the fixed
 * parse-failure message.
 */
package com.elrimex.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.utils.StringUtils;

import java.util.List;

import org.loader.andnet.helper.Helper;
import org.loader.andnet.net.Net;
import org.loader.andnet.net.Result;

public class ListParser<T> extends BaseParser implements Net.Parser<List<T>> {

	public ListParser() {
		super();
	}

	public ListParser(String keyPkg) {
		super(keyPkg);
	}

	public Result<List<T>> parse(String str) {
		Result<List<T>> result = new Result<List<T>>();
		List<T> res = null;
		try {
			JSONObject object = JSON.parseObject(str);
			if (object.containsKey("suceess")&& object.getBooleanValue("suceess") == false) {
				result.setMsg(object.getString("message"));
			}else if(object.containsKey("success")&& object.getBooleanValue("success") == false){
				result.setMsg(object.getString("message"));
			}else{
				// Data is accepted either when there is no "status" at all or when status.succeed
				// is 1.
				if(!object.containsKey("status")||(object.containsKey("status")&&object.getJSONObject("status").getIntValue("succeed") == 1)){
				    String keyPkg = mKeyPkg;
				    Class<T> type = (Class<T>) Helper.generateType(getClass());
				    if(StringUtils.isNull(keyPkg)){
					// With no key, the whole body must itself be a JSON array.
					res = JSON.parseArray(str,type);
				    }else{
					if (keyPkg.contains(".")) {
					    String[] keys = keyPkg.split("\\.");
					    object = getObjectByKey(object, keys);
					    keyPkg = keys[keys.length - 1];
					}
					// For a reply like {"data":[...]} with key "data", this is the list; a missing
					// key gives null, and the next line then throws into the catch.
					JSONArray arr = object.getJSONArray(keyPkg);
					res = JSON.parseArray(arr.toString(), type);
				    }
					result.setStatus(1);
					result.setResult(res);
					return result;
			    }else{
				// The error text is taken from status.message when present, otherwise from
				// status.error_desc.
				if(object.getJSONObject("status").containsKey("message")){
				    result.setMsg(object.getJSONObject("status").getString("message"));
				}else{
				    result.setMsg(object.getJSONObject("status").getString("error_desc"));
				}
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setMsg("数据解析失败");
		}
		result.setStatus(0);

		return result;
	}
}
