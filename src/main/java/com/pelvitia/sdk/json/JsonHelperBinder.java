package com.pelvitia.sdk.json;

/**
 * JSON实现类绑定器接口
 *
 *
 */
public interface JsonHelperBinder {

    /**
     * 获取JSON实现类工厂
     * @return
     */
    IJsonHelperFactory getJsonHelperFactory();
}
