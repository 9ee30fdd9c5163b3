/*
 * Implements ProgressViewBuilderFactory by forwarding each create(Context) call to a
 * ProgressViewProvider_Factory. That factory supplies the remaining dependencies, so callers pass
 * only the Context, which is known at run time.
 */
package com.zennetec.nowchat.ui.views;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;


public final class ProgressViewBuilderFactory_Impl implements ProgressViewBuilderFactory {
  private final ProgressViewProvider_Factory delegateFactory;

  ProgressViewBuilderFactory_Impl(ProgressViewProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgressViewProvider create(Context context) {
    // A new ProgressViewProvider is built on every call; nothing is cached per Context.
    return delegateFactory.get(context);
  }

  public static javax.inject.Provider<ProgressViewBuilderFactory> create(
      ProgressViewProvider_Factory delegateFactory) {
    // InstanceFactory wraps a single implementation object, so every get() on the returned
    // provider yields that same factory.
    return InstanceFactory.create(new ProgressViewBuilderFactory_Impl(delegateFactory));
  }

  public static Provider<ProgressViewBuilderFactory> createFactoryProvider(
      ProgressViewProvider_Factory delegateFactory) {
    return InstanceFactory.create(new ProgressViewBuilderFactory_Impl(delegateFactory));
  }
}
