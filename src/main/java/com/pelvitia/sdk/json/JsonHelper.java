package com.pelvitia.sdk.json;

import com.pelvitia.sdk.aes.exception.SDKException;

import java.util.List;
import java.util.Map;

/**
 * json格式转换处理
 *
 *
 */
public interface JsonHelper {

    /**
     * 对象转化为JSON字符串
     * @param o
     * @return
     */
    String objToJSON(Object o);

    /**
     * JSON字符串转化为一个简单对象
     * @param msg
     * @return
     * @throws Exception
     */
    <T> T jsonToObj(String msg, Class<T> cls) throws Exception;

    /**
     * 根据json对象获取Map对象
     * @param json
     * @return
     */
    Map<String, String> getMapObj(String json) throws SDKException;

    /**
     * 根据json对象获取Map对象
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    <T> Map<String, T> getMapObj(String json, Class<T> clazz);

    /**
     * json转为泛型对象
     * @param json
     * @param clazz
     * @param <T>
     * @return
     * @throws Exception
     */
    <T> T parseObject(String json, Class<T> clazz) throws Exception;

    /**
     * json转为Map
     * @param json
     * @return
     * @throws Exception
     */
    Map<String, Object> parseObject(String json) throws Exception;

    /**
     * json转为泛型List
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    <T> List<T> parseArray(String json, Class<T> clazz);

    /**
     * json转为List
     * @param json
     * @return
     */
    List<Map<String, String>> parseArray(String json);

    /**
     * 对象转为json
     * @param obj
     * @return
     */
    String toJSONString(Object obj);
}
