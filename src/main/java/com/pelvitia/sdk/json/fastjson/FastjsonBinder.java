/*
 * Holds one FastjsonJsonHelperFactory per binder, built in the constructor, so the SDK can obtain
 * a fastjson-backed JsonHelper through the JsonHelperBinder interface.
 */
package com.pelvitia.sdk.json.fastjson;

import com.pelvitia.sdk.json.IJsonHelperFactory;
import com.pelvitia.sdk.json.JsonHelperBinder;

/** fastjson json helper binder
 */
public class FastjsonBinder implements JsonHelperBinder {
    private FastjsonJsonHelperFactory jsonHelperFactory;

    public FastjsonBinder() {
        jsonHelperFactory = new FastjsonJsonHelperFactory();
    }

    @Override
    public IJsonHelperFactory getJsonHelperFactory() {
        return jsonHelperFactory;
    }

}
