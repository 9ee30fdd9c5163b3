/*
 * Builds ProgressViewProvider objects when one input, the Context, is known only at call time. The
 * callback and the theming manager come from stored providers, while the Context is passed to get.
 * This class does not implement Factory because its get takes an argument.
 * ProgressViewBuilderFactory_Impl wraps it to offer a create method that takes only a Context.
 */
package com.zennetec.nowchat.ui.views;

import android.content.Context;

import com.zennetec.nowchat.NowChatCallback;
import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProgressViewProvider_Factory {
  private final Provider<NowChatCallback> nowChatCallbackProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public ProgressViewProvider_Factory(Provider<NowChatCallback> nowChatCallbackProvider,
      Provider<ThemingManager> themingManagerProvider) {
    this.nowChatCallbackProvider = nowChatCallbackProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  public ProgressViewProvider get(Context context) {
    // The Context sits between the two provided values to match the ProgressViewProvider
    // constructor order. Both providers are called again on each request.
    return newInstance(nowChatCallbackProvider.get(), context, themingManagerProvider.get());
  }

  public static ProgressViewProvider_Factory create(
      javax.inject.Provider<NowChatCallback> nowChatCallbackProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    // The javax.inject providers are adapted here; the other overload stores dagger.internal
    // providers as given.
    return new ProgressViewProvider_Factory(Providers.asDaggerProvider(nowChatCallbackProvider), Providers.asDaggerProvider(themingManagerProvider));
  }

  public static ProgressViewProvider_Factory create(
      Provider<NowChatCallback> nowChatCallbackProvider,
      Provider<ThemingManager> themingManagerProvider) {
    return new ProgressViewProvider_Factory(nowChatCallbackProvider, themingManagerProvider);
  }

  public static ProgressViewProvider newInstance(NowChatCallback nowChatCallback, Context context,
      ThemingManager themingManager) {
    return new ProgressViewProvider(nowChatCallback, context, themingManager);
  }
}
