/*
 * Creates one GsonJsonContext at construction and hands that same instance back from each
 * getJsonHelper call.
 */
package com.pelvitia.sdk.json.gson;

import com.pelvitia.sdk.json.IJsonHelperFactory;
import com.pelvitia.sdk.json.JsonHelper;

/** gson json helper factory
 *
 */
public class GsonJsonHelperFactory implements IJsonHelperFactory {

  private GsonJsonContext gsonJsonContext;

  public GsonJsonHelperFactory() {
    gsonJsonContext = new GsonJsonContext();
  }

  @Override
  public JsonHelper getJsonHelper() {
    return gsonJsonContext;
  }
}
