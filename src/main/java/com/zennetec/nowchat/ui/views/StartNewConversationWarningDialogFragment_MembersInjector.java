/*
 * Fills the injectable fields of an existing StartNewConversationWarningDialogFragment.
 * injectMembers first sets the inherited Android injector through
 * DaggerDialogFragment_MembersInjector, then sets the fragment's UI interaction handler, theming
 * manager and NowChat fields through this class's static setters. The fragment's factory also
 * calls those setters, so both ways of obtaining the fragment fill the same fields in the same
 * order.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StartNewConversationWarningDialogFragment_MembersInjector
    implements MembersInjector<StartNewConversationWarningDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public StartNewConversationWarningDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public void injectMembers(StartNewConversationWarningDialogFragment instance) {
    // The superclass field is set before the fragment's own fields. Each provider is called once
    // per injection, so injecting again overwrites every field.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectNowChat(instance, nowChatProvider.get());
  }

  /**
   * Overload for dagger.internal providers, which are stored as given.
   */
  public static MembersInjector<StartNewConversationWarningDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_MembersInjector(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  /**
   * Overload for javax.inject providers: each one is adapted with Providers.asDaggerProvider, so
   * only one provider type is kept.
   */
  public static MembersInjector<StartNewConversationWarningDialogFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider, javax.inject.Provider<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(nowChatProvider));
  }

  /**
   * Writes the field directly with no check, so the field must be visible from this package. A
   * null argument leaves the field null.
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

  public static void injectNowChat(StartNewConversationWarningDialogFragment instance,
      NowChat nowChat) {
    instance.nowChat = nowChat;
  }
}
