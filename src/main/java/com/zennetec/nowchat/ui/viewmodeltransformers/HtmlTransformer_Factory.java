/*
 * Supplies HtmlTransformer objects, which need no dependencies, through one shared factory
 * instance.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HtmlTransformer_Factory implements Factory<HtmlTransformer> {
  @Override
  public HtmlTransformer get() {
    return newInstance();
  }

  public static HtmlTransformer_Factory create() {
    // The holder class is initialised on first access, so the single factory is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static HtmlTransformer newInstance() {
    return new HtmlTransformer();
  }

  private static final class InstanceHolder {
    static final HtmlTransformer_Factory INSTANCE = new HtmlTransformer_Factory();
  }
}
