/*
 * Follows the same pattern as GsonBinder for Jackson. A static SINGLETON is created when the class
 * loads, and getJsonHelperFactory always returns that singleton's factory, so every JacksonBinder
 * instance shares one JacksonJsonContext.
 */
package com.pelvitia.sdk.json.jackson;

import com.pelvitia.sdk.json.IJsonHelperFactory;
import com.pelvitia.sdk.json.JsonHelperBinder;

/**
 * jackson json helper binder
 *
 */

public class JacksonBinder implements JsonHelperBinder {
    private static JacksonBinder SINGLETON = new JacksonBinder();

    private JacksonJsonHelperFactory jsonHelperFactory;

    public static JacksonBinder getSingleton() {
        return JacksonBinder.SINGLETON;
    }

    public JacksonBinder() {
        jsonHelperFactory = new JacksonJsonHelperFactory();
    }

    @Override
    public IJsonHelperFactory getJsonHelperFactory() {
        return getSingleton().jsonHelperFactory;
    }
}
