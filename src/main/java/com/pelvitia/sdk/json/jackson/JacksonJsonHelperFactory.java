/*
 * Creates a single JacksonJsonContext, and so a single configured ObjectMapper, on construction
 * and returns it from every getJsonHelper call.
 */
package com.pelvitia.sdk.json.jackson;

import com.pelvitia.sdk.json.IJsonHelperFactory;
import com.pelvitia.sdk.json.JsonHelper;

/**
 * Jackson json helper factory
 */

public class JacksonJsonHelperFactory implements IJsonHelperFactory {

    private JacksonJsonContext jacksonJsonContext;

    public JacksonJsonHelperFactory() {
        jacksonJsonContext = new JacksonJsonContext();
    }

    @Override
    public JsonHelper getJsonHelper() {
        return jacksonJsonContext;
    }
}
