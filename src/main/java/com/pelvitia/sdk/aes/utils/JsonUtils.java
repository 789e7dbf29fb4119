/*
 * Thin JSON helpers that look up the JsonHelper held by JsonHelperFactory on every call instead of
 * caching it. appendField and appendStruct build an object by hand. The caller writes the opening
 * brace, then passes more=true for every field but the last. The last field, with more=false,
 * closes the object.
 */
package com.pelvitia.sdk.aes.utils;

import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.json.JsonHelper;
import com.pelvitia.sdk.json.JsonHelperFactory;

import java.util.Map;

/**
 * JSON工具类，使用JsonHelperFactory选定的JSON组件
 *
 */
public class JsonUtils {

	/**
	 * 对象转为JSON字符串
	 * @param obj
	 * @return
	 */
	public static String objToJSON(Object obj) {
		return helper().toJSONString(obj);
	}

	/**
	 * JSON字符串转为Map
	 * @param json
	 * @return
	 * @throws SDKException
	 */
	public static Map<String, String> getMapObj(String json) throws SDKException {
		return helper().getMapObj(json);
	}

	/**
	 * 追加字符串字段："name":"value"，more为true时接逗号，否则以}结束
	 */
	public static void appendField(StringBuilder sb, String name, String value, boolean more) {
		// The value is serialized by the helper, so its quoting and escaping follow that helper's
		// rules.
		appendStruct(sb, name, helper().toJSONString(value), more);
	}

	/**
	 * 追加JSON结构字段："name":json，more为true时接逗号，否则以}结束
	 */
	public static void appendStruct(StringBuilder sb, String name, String json, boolean more) {
		// The name is written without escaping, and json is inserted verbatim. For example,
		// appendStruct(sb, "k", "[1]", true) appends "k":[1], with a trailing comma.
		sb.append('"').append(name).append("\":").append(json).append(more ? ',' : '}');
	}

	private static JsonHelper helper() {
		return JsonHelperFactory.getInstance().getJsonHelper();
	}
}
