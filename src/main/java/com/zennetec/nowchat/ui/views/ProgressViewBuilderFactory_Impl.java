package com.zennetec.nowchat.ui.views;

import android.content.Context;

import ew.f;
import ew.k_2;

import vx.b;

/**
 * Lets callers supply the Context at call time while the other ProgressViewProvider inputs come
 * from the delegate's providers.
 */
public final class ProgressViewBuilderFactory_Impl implements ProgressViewBuilderFactory {
  private final ProgressViewProvider_Factory delegateFactory;

  ProgressViewBuilderFactory_Impl(ProgressViewProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgressViewProvider create(Context context) {
    return delegateFactory.get(context);
  }

  /**
   * Both factory methods wrap the same kind of instance through f.a and differ only in the
   * declared provider type.
   */
  public static b<ProgressViewBuilderFactory> create(
      ProgressViewProvider_Factory delegateFactory) {
    return f.a(new ProgressViewBuilderFactory_Impl(delegateFactory));
  }

  public static k_2<ProgressViewBuilderFactory> createFactoryProvider(
      ProgressViewProvider_Factory delegateFactory) {
    return f.a(new ProgressViewBuilderFactory_Impl(delegateFactory));
  }
}
