/*
 * Builds one FastjsonJsonContext when constructed and returns that same instance from every
 * getJsonHelper call, so all callers of one factory share it.
 */
package com.pelvitia.sdk.json.fastjson;

import com.pelvitia.sdk.json.IJsonHelperFactory;
import com.pelvitia.sdk.json.JsonHelper;

/** fastjson json helper factory
 *
 */

public class FastjsonJsonHelperFactory implements IJsonHelperFactory {

    private FastjsonJsonContext fastjsonJsonContext;

    public FastjsonJsonHelperFactory() {
        fastjsonJsonContext = new FastjsonJsonContext();
    }

    @Override
    public JsonHelper getJsonHelper() {
        return fastjsonJsonContext;
    }
}
