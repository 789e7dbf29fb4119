/*
 * Implements JsonHelper over one ObjectMapper that the constructor configures for lenient input.
 * Most methods catch Jackson's checked JsonProcessingException, log it, and rethrow it wrapped in
 * RuntimeException; jsonToObj and parseObject(json, cls) instead let it propagate through their
 * throws clause. toJSONString differs from objToJSON only in routing request heads through the
 * annotated SDKRequestHead bean before writing.
 */
package com.pelvitia.sdk.json.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.json.BeanCopyUtil;
import com.pelvitia.sdk.json.JsonHelper;
import com.pelvitia.sdk.log.Log;
import com.pelvitia.sdk.log.NbczLogger;

import java.util.List;
import java.util.Map;

/**
 * json helper for jackson
 */
public class JacksonJsonContext implements JsonHelper {

    private static final Log log = NbczLogger.getLog(JacksonJsonContext.class);

    private ObjectMapper objectMapper;

    public JacksonJsonContext() {

        objectMapper = new ObjectMapper();
        // Parsing accepts raw control characters and single-quoted strings such as {'a':'b'},
        // ignores keys that have no matching property, and matches names ignoring case, so a key
        // app_key fills a property named APP_Key.
        objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

    }

    @Override
    public String objToJSON(Object value) {
        String str = null;
        try {
            str = objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            log.error("json to string error", e);
            throw new RuntimeException(e);
        }
        return str;
    }

    @Override
    public <T> T jsonToObj(String json, Class<T> cls) throws Exception {

        return objectMapper.readValue(json, cls);
    }

    @Override
    public Map<String, String> getMapObj(String json) throws SDKException {
        Map<String, String> map = null;
        try {
            // With String values, a nested object or array in the input makes readValue fail, and
            // the failure surfaces here as a RuntimeException.
            map = objectMapper.readValue(json, new TypeReference<Map<String, String>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("json to maper obj error", e);
            throw new RuntimeException(e);
        }

        return map;
    }


    @Override
    public <T> Map<String, T> getMapObj(String json, Class<T> cls) {
        Map<String, T> map = null;
        try {
            // constructMapType builds Map<String, cls> at runtime, because T is erased and cannot
            // be named in a TypeReference.
            map = objectMapper.readValue(json, objectMapper.getTypeFactory().constructMapType(Map.class, String.class, cls));
        } catch (JsonProcessingException e) {
            log.error("json to maper obj error", e);
            throw new RuntimeException(e);
        }
        return map;
    }

    @Override
    public <T> T parseObject(String json, Class<T> cls) throws Exception {

        return objectMapper.readValue(json, cls);
    }

    @Override
    public Map<String, Object> parseObject(String json) throws Exception {
        // With Object.class Jackson picks natural types, so {"n":1} gives the Integer 1 and nested
        // objects become maps.
        return getMapObj(json, Object.class);
    }

    @Override
    public <T> List<T> parseArray(String text, Class<T> clazz) {
        List<T> list = null;
        try {
            // constructCollectionType builds List<clazz>, so each element is bound to clazz rather
            // than left as a map.
            list = objectMapper.readValue(text, objectMapper.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (JsonProcessingException e) {
            log.error("parseArray json error", e);
            throw new RuntimeException(e);
        }
        return list;
    }

    @Override
    public List<Map<String, String>> parseArray(String text) {
        List<Map<String, String>> list = null;
        try {
            list = objectMapper.readValue(text, new TypeReference<List<Map<String, String>>>() {
            });
        } catch (JsonProcessingException e) {
            log.error("parseArray json error", e);
            throw new RuntimeException(e);
        }
        return list;
    }


    @Override
    public String toJSONString(Object value) {
        String str = null;
        try {
            // the SDK's request head is copied into the Jackson-annotated bean so its field names are kept
            if(value instanceof com.pelvitia.sdk.SDKRequestHead) {
            	SDKRequestHead jacksonHead = new SDKRequestHead();
            	BeanCopyUtil.copy(value, jacksonHead);
            	str = objectMapper.writeValueAsString(jacksonHead);
            } else {
            	str = objectMapper.writeValueAsString(value);
            }
        } catch (Exception e) {
            log.error("json to string error", e);
            throw new RuntimeException(e);
        }
        return str;
    }
}
