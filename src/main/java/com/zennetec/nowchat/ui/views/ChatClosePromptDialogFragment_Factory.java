/*
 * Builds ChatClosePromptDialogFragment objects in two stages: a no-argument constructor, then
 * field injection of four dependencies. get first sets the Android injector through
 * DaggerDialogFragment_MembersInjector, then fills the UI interaction handler, theming manager and
 * NowChat fields through the static helpers of ChatClosePromptDialogFragment_MembersInjector. This
 * is the same sequence injectMembers uses there, so both paths leave a fragment in the same state.
 * The fields are set only after the constructor returns, so code in the fragment's constructor
 * would see them as null.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatClosePromptDialogFragment_Factory implements Factory<ChatClosePromptDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public ChatClosePromptDialogFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public ChatClosePromptDialogFragment get() {
    // Construction comes first because field injection needs an existing object.
    ChatClosePromptDialogFragment instance = newInstance();
    // The base dialog fragment's injector is set before this class's own fields, matching the
    // order in injectMembers.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each of these three calls resolves its provider anew, so the fragment gets whatever instance
    // that provider's scope yields.
    ChatClosePromptDialogFragment_MembersInjector.injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    ChatClosePromptDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    ChatClosePromptDialogFragment_MembersInjector.injectNowChat(instance, nowChatProvider.get());
    return instance;
  }

  /**
   * Overload for javax.inject providers; each is wrapped with Providers.asDaggerProvider before
   * being stored.
   */
  public static ChatClosePromptDialogFragment_Factory create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<NowChat> nowChatProvider) {
    return new ChatClosePromptDialogFragment_Factory(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(nowChatProvider));
  }

  /**
   * Overload for Dagger providers, which are stored as given.
   */
  public static ChatClosePromptDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<NowChat> nowChatProvider) {
    return new ChatClosePromptDialogFragment_Factory(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  /**
   * Returns an uninjected fragment; callers using this directly must inject its fields themselves.
   */
  public static ChatClosePromptDialogFragment newInstance() {
    return new ChatClosePromptDialogFragment();
  }
}
