/*
 * Turns a JSON reply into a Result that carries one typed object. The checks run in a fixed order:
 * a false "suceess" flag, then a false "success" flag with its optional error_code, then a
 * "status" object whose succeed value must be 1, and finally a reply with none of these, which is
 * treated as data. Data is read from the whole body, or from the value at mKeyPkg, which may be a
 * dotted path. Every path that does not return early ends with status 0; any exception, including
 * a missing type, sets the fixed parse-failure message.
 */
package com.elrimex.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.utils.StringUtils;

import org.loader.andnet.helper.Helper;
import org.loader.andnet.net.Net;
import org.loader.andnet.net.Result;

public class CommParser<T> extends BaseParser implements Net.Parser<T> {

	public CommParser() {
		super();
	}

	public CommParser(String keyPkg) {
		super(keyPkg);
	}

	public Result<T> parse(String str) {
		Result<T> result = new Result<T>();
		T res = null;
		try {
			JSONObject object = JSON.parseObject(str);
			if (object.containsKey("suceess")&& object.getBooleanValue("suceess") == false) {
				result.setMsg(object.getString("message"));
			}else if(object.containsKey("success")&& object.getBooleanValue("success") == false){
				result.setMsg(object.getString("message"));
				if (object.containsKey("error_code")
						&& object.get("error_code") != null) {
					// The raw error_code value rides along in obj for callers that need more than
					// the message.
					result.setObj(object.get("error_code"));
				}
			} else if (object.containsKey("status")){
			    if(object.getJSONObject("status").getIntValue("succeed") == 1){
				    String keyPkg = mKeyPkg;
				    // The target class is resolved from the runtime class, so a plain CommParser
				    // with no subclass fixing T gives null and lands in the catch.
				    Class<T> type = (Class<T>) Helper.generateType(getClass());
				    if (type == null)
					throw new Exception();
				    if(StringUtils.isNull(keyPkg)){
					res = JSON.parseObject(str,type);
				    }else{
					if (keyPkg.contains(".")) {
					    String[] keys = keyPkg.split("\\.");
					    // For "data.item", object becomes the "data" object and keyPkg becomes
					    // "item".
					    object = getObjectByKey(object, keys);
					    keyPkg = keys[keys.length - 1];
					}
					res = object.getObject(keyPkg, type);
				    }
					result.setStatus(1);
					result.setResult(res);
					return result;
			    }else{
				// The failure text comes from status.message when present, otherwise from
				// status.error_desc.
				if(object.getJSONObject("status").containsKey("message")){
				    result.setMsg(object.getJSONObject("status").getString("message"));
				}else{
				    result.setMsg(object.getJSONObject("status").getString("error_desc"));
				}
			    }
			}else {
					// Without any known status field, the reply is parsed as data in the same way
					// as a succeed value of 1.
					String keyPkg = mKeyPkg;
					Class<T> type = (Class<T>) Helper.generateType(getClass());
					if (type == null)
						throw new Exception();

					if(StringUtils.isNull(keyPkg)){
						res = JSON.parseObject(str,type);
					}else{
						if (keyPkg.contains(".")) {
						    String[] keys = keyPkg.split("\\.");
						    object = getObjectByKey(object, keys);
						    keyPkg = keys[keys.length - 1];
						}
						res = object.getObject(keyPkg, type);
					}
					result.setStatus(1);
					result.setResult(res);
					return result;
				}
		} catch (Exception e) {
			e.printStackTrace();
			result.setMsg("数据解析失败");
		}
		// Reached by every failure branch, so the status is 0 whether the server refused the
		// request or parsing threw.
		result.setStatus(0);

		return result;
	}
}
