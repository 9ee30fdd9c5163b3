/*
 * Wraps a single context provider. get resolves that provider on every call, while newInstance is
 * the direct path for code that already holds a context.
 */
package com.zennetec.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new SqlCipherLoader on each get(), from the context resolved at that time.
 */
public final class ContextStore_Factory implements Factory<SqlCipherLoader> {
  private final Provider<Context> contextProvider;

  public ContextStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlCipherLoader get() {
    return newInstance(contextProvider.get());
  }

  public static ContextStore_Factory create(Provider<Context> contextProvider) {
    return new ContextStore_Factory(contextProvider);
  }

  /**
   * Static, so the loader can be built without creating the factory.
   */
  public static SqlCipherLoader newInstance(Context context) {
    return new SqlCipherLoader(context);
  }
}
