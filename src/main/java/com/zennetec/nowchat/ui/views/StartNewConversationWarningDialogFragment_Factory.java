package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Creates the fragment with its no-argument constructor and then injects its fields, because the
 * fragment takes no constructor parameters.
 */
public final class StartNewConversationWarningDialogFragment_Factory
    implements e_2<StartNewConversationWarningDialogFragment> {
  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<UIInteractionHandler> uiInteractionHandlerProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<NowChat> nowChatProvider;

  public StartNewConversationWarningDialogFragment_Factory(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public StartNewConversationWarningDialogFragment get() {
    // The instance must exist before any field can be assigned, so construction comes first.
    StartNewConversationWarningDialogFragment instance = newInstance();
    // Sets the Android injector through the dagger.android support helper before the fragment's
    // own fields.
    dagger.android.support.e_2.a(instance, androidInjectorProvider.get());
    // Field injection is delegated to the static helpers of the members injector so the
    // assignments are defined in one place.
    StartNewConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    StartNewConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    StartNewConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatProvider.get());
    // The returned fragment has all four dependencies set; each get() call yields a new, separate
    // fragment.
    return instance;
  }

  public static StartNewConversationWarningDialogFragment_Factory create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<UIInteractionHandler> uiInteractionHandlerProvider,
      vx.b<ThemingManager> themingManagerProvider, vx.b<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_Factory(l.a(androidInjectorProvider), l.a(uiInteractionHandlerProvider), l.a(themingManagerProvider), l.a(nowChatProvider));
  }

  public static StartNewConversationWarningDialogFragment_Factory create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<NowChat> nowChatProvider) {
    return new StartNewConversationWarningDialogFragment_Factory(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  public static StartNewConversationWarningDialogFragment newInstance() {
    return new StartNewConversationWarningDialogFragment();
  }
}
