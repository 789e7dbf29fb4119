package com.pelvitia.sdk.json;

/**
 * 获取JSON实现类接口
 *
 *
 */
public interface IJsonHelperFactory {

    /**
     * 获取JSON实现类
     * @return
     */
    JsonHelper getJsonHelper();
}
