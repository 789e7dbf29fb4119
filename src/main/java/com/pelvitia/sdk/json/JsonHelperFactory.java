/*
 * Chooses one JSON library at runtime and hands out its JsonHelper through a lazily created
 * singleton. The private constructor calls init once. Init tries to load and instantiate the
 * binder class of every JsonType and records each success in the static map and list. A type set
 * through setJsonType beforehand forces that library and fails if its binder did not load;
 * otherwise the first loaded type in enum order is used. The chosen helper stays fixed for the
 * life of the instance.
 */
package com.pelvitia.sdk.json;

import com.pelvitia.sdk.OpenSDK;
import com.pelvitia.sdk.log.Log;
import com.pelvitia.sdk.log.NbczLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonHelperFactory {

    private static final Log log = NbczLogger.getLog(OpenSDK.class);


    private static Map<JsonType, JsonHelperBinder> binderMap = new LinkedHashMap<>();

    private static List<JsonHelperBinder> binderList = new ArrayList<>();

    private JsonHelper jsonHelper;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile JsonHelperFactory instance;

    private static JsonType jsonType;

    private JsonType firstJsonType;

    private JsonHelperFactory() {
        init();
    }

    public static JsonHelperFactory getInstance() {
        if(instance == null) {
            synchronized(JsonHelperFactory.class) {
                if(instance == null) {
                    instance = new JsonHelperFactory();
                }
            }
        }
        return instance;
    }

    private void init() {
        JsonType[] values = JsonType.values();
        for(JsonType value : values) {
            try {
                Class<?> aClass = getClass().getClassLoader().loadClass(value.getBinder());
                // Needs a public no-argument constructor. A missing binder or JSON library
                // surfaces as a Throwable, and that type is skipped.
                JsonHelperBinder binder = (JsonHelperBinder) aClass.newInstance();
                binderMap.put(value, binder);
                binderList.add(binder);
                if(firstJsonType == null) {
                    firstJsonType = value;
                }
            } catch(Throwable ignore) {
                // 未引入对应的json库时跳过
            }
        }
        if(jsonType != null) {
            JsonHelperBinder binder = binderMap.get(jsonType);
            if(binder == null) {
                log.error(jsonType.name() + " class not found ! ");
                throw new RuntimeException(jsonType.name() + " class not found ! ");
            }
            log.info("json lib " + jsonType.name() + " used. ");
            jsonHelper = binder.getJsonHelperFactory().getJsonHelper();
        } else {
            // For example, if only the Gson and Jackson binders load, binderList starts with the
            // Gson binder and firstJsonType is GSON.
            if(binderList.size() > 0) {
                JsonHelperBinder binder = binderList.get(0);
                jsonHelper = binder.getJsonHelperFactory().getJsonHelper();
                log.info("json lib " + firstJsonType.name() + " used. ");
            } else {
                log.error("json lib not found ! ");
                throw new RuntimeException("json lib not found ! ");
            }
        }
    }


    /**
     * 设置json转换类型
     *
     * @param jsonType
     */
    public static void setJsonType(JsonType jsonType) {
        // Takes effect only when called before the first getInstance, because init reads it once.
        JsonHelperFactory.jsonType = jsonType;
    }

    public JsonHelper getJsonHelper() {
        return jsonHelper;
    }
}
