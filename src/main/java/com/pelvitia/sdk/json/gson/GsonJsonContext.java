/*
 * Implements JsonHelper over a single Gson instance with default settings. Generic targets are
 * built either from anonymous TypeToken subclasses or from TypeToken.getParameterized, which
 * assembles a Map or List type from Class arguments at runtime.
 */
package com.pelvitia.sdk.json.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.json.JsonHelper;

import java.util.List;
import java.util.Map;

/** json helper for gson */
public class GsonJsonContext implements JsonHelper {
  private Gson gson;

  public GsonJsonContext() {

    gson = new Gson();
  }

  @Override
  public String objToJSON(Object value) {
    return gson.toJson(value);
  }

  @Override
  public <T> T jsonToObj(String json, Class<T> cls) throws Exception {
    return gson.fromJson(json, cls);
  }

  @Override
  public Map<String, String> getMapObj(String json) throws SDKException {
    return gson.fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
  }

  @Override
  public <T> Map<String, T> getMapObj(String json, Class<T> cls) {
    // getParameterized builds Map<String, cls> at runtime because T is erased, so values are bound
    // to cls rather than left as generic maps.
    return gson.fromJson(json, TypeToken.getParameterized(Map.class, String.class, cls).getType());
  }

  @Override
  public <T> T parseObject(String json, Class<T> cls) throws Exception {
    return gson.fromJson(json, cls);
  }

  @Override
  public Map<String, Object> parseObject(String json) throws Exception {
    // With Object.class Gson reads JSON numbers as Double, so {"n":1} yields n mapped to 1.0, and
    // nested objects become maps.
    return getMapObj(json, Object.class);
  }

  @Override
  public <T> List<T> parseArray(String json, Class<T> clazz) {
    return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
  }

  @Override
  public List<Map<String, String>> parseArray(String json) {
    return gson.fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
  }


  @Override
  public String toJSONString(Object value) {
    return gson.toJson(value);
  }
}
