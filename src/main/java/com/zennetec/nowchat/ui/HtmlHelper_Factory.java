/*
 * Supplies HtmlHelper objects with no dependencies. The factory itself is one shared instance from
 * a holder class, but each get() builds a new helper.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;

public final class HtmlHelper_Factory implements Factory<HtmlHelper> {
  @Override
  public HtmlHelper get() {
    return newInstance();
  }

  public static HtmlHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlHelper newInstance() {
    return new HtmlHelper();
  }

  private static final class InstanceHolder {
    static final HtmlHelper_Factory INSTANCE = new HtmlHelper_Factory();
  }
}
