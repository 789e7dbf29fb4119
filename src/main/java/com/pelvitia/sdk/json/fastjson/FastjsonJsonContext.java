/*
 * Implements JsonHelper by passing each call to fastjson's static JSON and JSONObject methods, and
 * keeps no per-instance state. Generic targets such as maps and lists are described with anonymous
 * TypeReference subclasses, so their element types survive erasure.
 */
package com.pelvitia.sdk.json.fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.TypeUtils;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.json.JsonHelper;

import java.util.List;
import java.util.Map;

/** json helper for fastjson */
public class FastjsonJsonContext implements JsonHelper {



    static {
        // These are JVM-wide static switches in fastjson that change how property names are
        // derived from getters and fields, so loading this class alters naming for every fastjson
        // call in the process.
        TypeUtils.compatibleWithJavaBean = true;
        TypeUtils.compatibleWithFieldName = true;
    }


    @Override
    public String objToJSON(Object value) {
        return JSON.toJSONString(value);
    }

    @Override
    public <T> T jsonToObj(String json, Class<T> cls) throws Exception {

        return JSONObject.parseObject(json, cls);
    }

    @Override
    public Map<String, String> getMapObj(String json) throws SDKException {
        TypeReference<Map<String, String>> type = new TypeReference<Map<String, String>>() {
        };
        return JSON.parseObject(json, type);
    }


    @Override
    public <T> Map<String, T> getMapObj(String json, Class<T> cls) {
        // T is erased at runtime, so cls is passed to the TypeReference constructor to fill in the
        // type variable; with cls = Integer.class, {"a":1} yields a map from a to the Integer 1.
        TypeReference<Map<String, T>> type = new TypeReference<Map<String, T>>(cls) {
        };
        return JSON.parseObject(json, type);
    }


    @Override
    public <T> T parseObject(String json, Class<T> cls) throws Exception {
        return JSONObject.parseObject(json, cls);
    }

    @Override
    public Map<String, Object> parseObject(String json) throws Exception {
        return getMapObj(json, Object.class);
    }

    @Override
    public <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSONObject.parseArray(text, clazz);
    }

    @Override
    public List<Map<String, String>> parseArray(String text) {
        TypeReference<List<Map<String, String>>> type = new TypeReference<List<Map<String, String>>>() {
        };
        return JSON.parseObject(text, type);
    }

    @Override
    public String toJSONString(Object value) {
       return JSON.toJSONString(value);
    }
}
