/*
 * Builds ScrollToBottomBroadcaster for Dagger from a kotlinx CoroutineDispatcher provider. get()
 * resolves the dispatcher and hands it to newInstance, which calls the constructor.
 */
package com.zennetec.nowchat.utilities;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ScrollToBottomBroadcaster_Factory implements Factory<ScrollToBottomBroadcaster> {
  /**
   * The broadcaster receives whatever dispatcher this provider yields, so binding a different
   * dispatcher changes what it runs on without any change to the broadcaster.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ScrollToBottomBroadcaster_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ScrollToBottomBroadcaster get() {
    // Nothing is cached: every call builds a new broadcaster.
    return newInstance(dispatcherProvider.get());
  }

  public static ScrollToBottomBroadcaster_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ScrollToBottomBroadcaster_Factory(Providers.asDaggerProvider(dispatcherProvider));
  }

  public static ScrollToBottomBroadcaster_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ScrollToBottomBroadcaster_Factory(dispatcherProvider);
  }

  public static ScrollToBottomBroadcaster newInstance(CoroutineDispatcher dispatcher) {
    return new ScrollToBottomBroadcaster(dispatcher);
  }
}
