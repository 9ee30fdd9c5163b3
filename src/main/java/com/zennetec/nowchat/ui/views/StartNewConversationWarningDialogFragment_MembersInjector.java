package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import cw.b;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.e_2;

import ew.k_2;
import ew.l;

/**
 * Injects an existing StartNewConversationWarningDialogFragment, for example one the platform
 * recreated, which did not come from the factory.
 */
public final class StartNewConversationWarningDialogFragment_MembersInjector
    implements b<StartNewConversationWarningDialogFragment> {
  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<UIInteractionHandler> uiInteractionHandlerProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<NowChat> nowChatProvider;

  public StartNewConversationWarningDialogFragment_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public void injectMembers(StartNewConversationWarningDialogFragment instance) {
    // The Android injector is set first through the dagger.android support helper, in the same
    // order the factory's get() uses.
    e_2.a(instance, androidInjectorProvider.get());
    // These three steps reuse the static setters below, which the factory also calls.
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectNowChat(instance, nowChatProvider.get());
  }

  public static b<StartNewConversationWarningDialogFragment> create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_MembersInjector(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  /**
   * Adapts vx.b providers with l.a and then builds the same injector as the k_2 overload.
   */
  public static b<StartNewConversationWarningDialogFragment> create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<UIInteractionHandler> uiInteractionHandlerProvider,
      vx.b<ThemingManager> themingManagerProvider, vx.b<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_MembersInjector(l.a(androidInjectorProvider), l.a(uiInteractionHandlerProvider), l.a(themingManagerProvider), l.a(nowChatProvider));
  }

  /**
   * Direct assignment requires a field of this name and type on the fragment, visible to this
   * package.
   */
  public static void injectUiInteractionHandler(
      StartNewConversationWarningDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectThemingManager(StartNewConversationWarningDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  /**
   * Each call overwrites the field, so injecting twice replaces the previous NowChat.
   */
  public static void injectNowChat(StartNewConversationWarningDialogFragment instance,
      NowChat nowChat) {
    instance.nowChat = nowChat;
  }
}
