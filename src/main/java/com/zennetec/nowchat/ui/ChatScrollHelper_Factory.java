/*
 * Builds ChatScrollHelper objects from a ScrollToBottomBroadcaster provider. get() draws a
 * broadcaster and passes it through newInstance to the ChatScrollHelper constructor, so every
 * get() call constructs a new helper.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class ChatScrollHelper_Factory implements Factory<ChatScrollHelper> {

  private final Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider;

  public ChatScrollHelper_Factory(
      Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
    this.scrollToBottomBroadcasterProvider = scrollToBottomBroadcasterProvider;
  }

  @Override
  public ChatScrollHelper get() {
    // Makes one provider draw per helper built.
    return newInstance(scrollToBottomBroadcasterProvider.get());
  }

  public static ChatScrollHelper_Factory create(
      Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
    return new ChatScrollHelper_Factory(scrollToBottomBroadcasterProvider);
  }

  // Adapts a plain provider before delegating to the constructor.
  public static ChatScrollHelper_Factory create(
      javax.inject.Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
    return new ChatScrollHelper_Factory(Providers.asDaggerProvider(scrollToBottomBroadcasterProvider));
  }

  /**
   * Public and static, so a helper can be built from a broadcaster already in hand without any
   * provider or factory.
   */
  public static ChatScrollHelper newInstance(ScrollToBottomBroadcaster scrollToBottomBroadcaster) {
    return new ChatScrollHelper(scrollToBottomBroadcaster);
  }
}
