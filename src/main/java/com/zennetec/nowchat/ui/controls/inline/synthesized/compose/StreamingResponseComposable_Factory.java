/*
 * Builds StreamingResponseComposable objects from a ContentExpandedManager and a
 * ScrollToBottomBroadcaster. The constructor stores one provider for each. Every get() resolves
 * both providers afresh and hands the values to newInstance(). The two create() overloads accept
 * either provider type; the javax one adapts its arguments with Providers.asDaggerProvider.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized.compose;

import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamingResponseComposable_Factory implements Factory<StreamingResponseComposable> {
  private final Provider<ContentExpandedManager> contentExpandedManagerProvider;

  private final Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider;

  public StreamingResponseComposable_Factory(
      Provider<ContentExpandedManager> contentExpandedManagerProvider,
      Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
    this.contentExpandedManagerProvider = contentExpandedManagerProvider;
    this.scrollToBottomBroadcasterProvider = scrollToBottomBroadcasterProvider;
  }

  @Override
  public StreamingResponseComposable get() {
    // Both dependencies are fetched on every call, in this order. If the manager's provider is the
    // unscoped ContentExpandedManager_Factory, each composable gets its own new manager.
    return newInstance(contentExpandedManagerProvider.get(), scrollToBottomBroadcasterProvider.get());
  }

  public static StreamingResponseComposable_Factory create(
      javax.inject.Provider<ContentExpandedManager> contentExpandedManagerProvider,
      javax.inject.Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
    return new StreamingResponseComposable_Factory(Providers.asDaggerProvider(contentExpandedManagerProvider), Providers.asDaggerProvider(scrollToBottomBroadcasterProvider));
  }

  public static StreamingResponseComposable_Factory create(
      Provider<ContentExpandedManager> contentExpandedManagerProvider,
      Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
    return new StreamingResponseComposable_Factory(contentExpandedManagerProvider, scrollToBottomBroadcasterProvider);
  }

  public static StreamingResponseComposable newInstance(
      ContentExpandedManager contentExpandedManager,
      ScrollToBottomBroadcaster scrollToBottomBroadcaster) {
    // The only constructor call in this factory, shared by get() and direct callers.
    return new StreamingResponseComposable(contentExpandedManager, scrollToBottomBroadcaster);
  }
}
