/*
 * Creates CatalogCardNDSOutputCard objects with no dependencies. Every call to get() or
 * newInstance makes a new one.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import dagger.internal.Factory;

public final class CatalogCardNDSOutputCard_Factory implements Factory<CatalogCardNDSOutputCard> {
  @Override
  public CatalogCardNDSOutputCard get() {
    return newInstance();
  }

  public static CatalogCardNDSOutputCard_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CatalogCardNDSOutputCard newInstance() {
    return new CatalogCardNDSOutputCard();
  }

  /**
   * The single factory instance is built when this holder class is first initialised. create()
   * returns it on every call.
   */
  private static final class InstanceHolder {
    static final CatalogCardNDSOutputCard_Factory INSTANCE = new CatalogCardNDSOutputCard_Factory();
  }
}
