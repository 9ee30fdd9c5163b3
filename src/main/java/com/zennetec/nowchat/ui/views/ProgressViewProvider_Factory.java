package com.zennetec.nowchat.ui.views;

import android.content.Context;

import com.zennetec.nowchat.NowChatCallback;
import com.zennetec.nowchat.network.ThemingManager;

import ew.k_2;
import ew.l;

/**
 * Combines a Context supplied at call time with injected providers; it does not implement e_2
 * because it needs that extra argument.
 */
public final class ProgressViewProvider_Factory {
  private final k_2<NowChatCallback> nowChatCallbackProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  public ProgressViewProvider_Factory(k_2<NowChatCallback> nowChatCallbackProvider,
      k_2<ThemingManager> themingManagerProvider) {
    this.nowChatCallbackProvider = nowChatCallbackProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  public ProgressViewProvider get(Context context) {
    // The Context is passed straight through; the callback and theming manager are fetched from
    // their providers on every call.
    return newInstance(nowChatCallbackProvider.get(), context, themingManagerProvider.get());
  }

  public static ProgressViewProvider_Factory create(
      vx.b<NowChatCallback> nowChatCallbackProvider,
      vx.b<ThemingManager> themingManagerProvider) {
    return new ProgressViewProvider_Factory(l.a(nowChatCallbackProvider), l.a(themingManagerProvider));
  }

  public static ProgressViewProvider_Factory create(
      k_2<NowChatCallback> nowChatCallbackProvider,
      k_2<ThemingManager> themingManagerProvider) {
    return new ProgressViewProvider_Factory(nowChatCallbackProvider, themingManagerProvider);
  }

  /**
   * Argument order follows the ProgressViewProvider constructor: callback, context, theming
   * manager.
   */
  public static ProgressViewProvider newInstance(NowChatCallback nowChatCallback, Context context,
      ThemingManager themingManager) {
    return new ProgressViewProvider(nowChatCallback, context, themingManager);
  }
}
