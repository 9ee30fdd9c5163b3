/*
 * Creates StartNewConversationWarningDialogFragment instances and fills their injected fields in
 * one step. The fragment is built with its no-argument constructor, and then four values are
 * written into it. The first is the Android injector field it inherits from DaggerDialogFragment.
 * The other three are its own fields, set through the static setters of its members injector. This
 * class and that members injector hold the same four providers and set the same four fields, so a
 * fragment obtained either way ends up with the same fields filled.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StartNewConversationWarningDialogFragment_Factory
    implements Factory<StartNewConversationWarningDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public StartNewConversationWarningDialogFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public StartNewConversationWarningDialogFragment get() {
    StartNewConversationWarningDialogFragment instance = newInstance();
    // The inherited Android injector is set first, through DaggerDialogFragment's own setter,
    // before the fragment's own fields. This matches the order used in
    // StartNewConversationWarningDialogFragment_MembersInjector.injectMembers.
    dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    StartNewConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    StartNewConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    StartNewConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatProvider.get());
    // Every field is set before the fragment is returned, so no caller receives it half filled.
    return instance;
  }

  public static StartNewConversationWarningDialogFragment_Factory create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider, javax.inject.Provider<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_Factory(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(nowChatProvider));
  }

  public static StartNewConversationWarningDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_Factory(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  /**
   * This only calls the constructor. A fragment made here has no injected fields until get() or
   * the members injector fills them.
   */
  public static StartNewConversationWarningDialogFragment newInstance() {
    return new StartNewConversationWarningDialogFragment();
  }
}
