/*
 * Supplies InlineTopicPickerListAdapter objects, which take no constructor arguments. create()
 * returns one shared factory from a lazily loaded holder class, and every get() or newInstance()
 * call makes a new adapter.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;

public final class InlineTopicPickerListAdapter_Factory implements Factory<InlineTopicPickerListAdapter> {
  @Override
  public InlineTopicPickerListAdapter get() {
    return newInstance();
  }

  public static InlineTopicPickerListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InlineTopicPickerListAdapter newInstance() {
    return new InlineTopicPickerListAdapter();
  }

  private static final class InstanceHolder {
    static final InlineTopicPickerListAdapter_Factory INSTANCE = new InlineTopicPickerListAdapter_Factory();
  }
}
