/*
 * Supplies the Gson-backed helper factory through a static SINGLETON. getJsonHelperFactory reads
 * the factory from that shared instance, so every GsonBinder, however it was created, returns the
 * same factory.
 */
package com.pelvitia.sdk.json.gson;

import com.pelvitia.sdk.json.IJsonHelperFactory;
import com.pelvitia.sdk.json.JsonHelperBinder;

/** gson json helper binder */
public class GsonBinder implements JsonHelperBinder {
  private static GsonBinder SINGLETON = new GsonBinder();

  private GsonJsonHelperFactory jsonHelperFactory;

  public static GsonBinder getSingleton() {
    return GsonBinder.SINGLETON;
  }

  public GsonBinder() {
    jsonHelperFactory = new GsonJsonHelperFactory();
  }

  @Override
  public IJsonHelperFactory getJsonHelperFactory() {
    return getSingleton().jsonHelperFactory;
  }
}
