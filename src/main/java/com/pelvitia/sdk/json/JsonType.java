/*
 * Lists the supported JSON libraries, each with the class name of its binder. Declaration order
 * sets the fallback preference in JsonHelperFactory.
 */
package com.pelvitia.sdk.json;

/**
 * JSON类型
 *
 *
 */
public enum JsonType {

    FASTJSON("com.pelvitia.sdk.json.fastjson.FastjsonBinder"),

    GSON("com.pelvitia.sdk.json.gson.GsonBinder"),

    JACKSON("com.pelvitia.sdk.json.jackson.JacksonBinder");

    private String binder;

    JsonType(String binder) {
        this.binder = binder;
    }

    public String getBinder() {
        return binder;
    }


}
