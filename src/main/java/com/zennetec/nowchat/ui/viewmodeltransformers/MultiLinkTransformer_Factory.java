/*
 * Supplies MultiLinkTransformer objects, which need no dependencies, through a single shared
 * factory.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiLinkTransformer_Factory implements Factory<MultiLinkTransformer> {
  @Override
  public MultiLinkTransformer get() {
    return newInstance();
  }

  public static MultiLinkTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiLinkTransformer newInstance() {
    return new MultiLinkTransformer();
  }

  private static final class InstanceHolder {
    /**
     * Created the first time InstanceHolder is touched, which happens on the first create() call;
     * JVM class initialisation makes this happen once.
     */
    static final MultiLinkTransformer_Factory INSTANCE = new MultiLinkTransformer_Factory();
  }
}
