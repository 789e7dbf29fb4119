package com.pelvitia.sdk;

/**
 * openBasicSDK，JSON组件的日志以此命名
 *
 */
public class OpenSDK {
}
