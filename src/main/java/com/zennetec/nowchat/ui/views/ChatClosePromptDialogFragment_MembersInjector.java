/*
 * Fills the injected fields of a ChatClosePromptDialogFragment that already exists, such as one
 * built with its no-argument constructor. injectMembers resolves each of four providers in turn
 * and writes the results: the Android injector through the base dialog fragment's injector, then
 * the UI interaction handler, theming manager and NowChat. The static inject methods assign the
 * fragment's fields directly, so those fields must stay visible to this package. The same helpers
 * are also called by ChatClosePromptDialogFragment_Factory, so renaming or retyping a field
 * affects both paths.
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

public final class ChatClosePromptDialogFragment_MembersInjector implements MembersInjector<ChatClosePromptDialogFragment> {
  /**
   * Held only to feed the base-class injection step; it is never stored on the fragment by this
   * class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public ChatClosePromptDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  /**
   * Dagger-provider overload; the providers are stored unchanged and resolved only when
   * injectMembers runs.
   */
  public static MembersInjector<ChatClosePromptDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<NowChat> nowChatProvider) {
    return new ChatClosePromptDialogFragment_MembersInjector(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  /**
   * javax.inject overload: each provider is wrapped with Providers.asDaggerProvider so the single
   * constructor can take them.
   */
  public static MembersInjector<ChatClosePromptDialogFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<NowChat> nowChatProvider) {
    return new ChatClosePromptDialogFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(nowChatProvider));
  }

  @Override
  public void injectMembers(ChatClosePromptDialogFragment instance) {
    // Base-class field first, then this class's own fields, the same order the factory's get uses.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Providers are resolved on each injectMembers call, so injecting two fragments may give them
    // the same or different instances, depending on each provider's scope.
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectNowChat(instance, nowChatProvider.get());
  }

  /**
   * Static so the factory can set the field without creating a MembersInjector; it writes whatever
   * it is given, including null.
   */
  public static void injectNowChat(ChatClosePromptDialogFragment instance, NowChat nowChat) {
    instance.nowChat = nowChat;
  }

  public static void injectThemingManager(ChatClosePromptDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(ChatClosePromptDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }
}
