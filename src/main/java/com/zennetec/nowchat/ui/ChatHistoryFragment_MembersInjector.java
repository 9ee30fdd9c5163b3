package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.MenuHider;

import cw.b;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.j;

import ew.k_2;
import ew.l;

/**
 * Fills the fields of an existing ChatHistoryFragment. Unlike the other injectors, its dispatching
 * injector is assigned through j.a rather than through a setter in this class.
 */
public final class ChatHistoryFragment_MembersInjector implements b<ChatHistoryFragment> {

  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final k_2<NowChat> nowChatProvider;

  private final k_2<FragmentActivity> fragmentActivityProvider;

  private final k_2<MenuHider> menuHiderProvider;

  /**
   * Stores the six holders without checks. A null holder fails only when injectMembers calls get()
   * on it.
   */
  public ChatHistoryFragment_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<NowChat> nowChatProvider, k_2<FragmentActivity> fragmentActivityProvider,
      k_2<MenuHider> menuHiderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.nowChatProvider = nowChatProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.menuHiderProvider = menuHiderProvider;
  }

  public static b<ChatHistoryFragment> create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<NowChat> nowChatProvider, k_2<FragmentActivity> fragmentActivityProvider,
      k_2<MenuHider> menuHiderProvider) {
    // Argument order must match the constructor exactly.
    return new ChatHistoryFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, viewModelFactoryProvider, nowChatProvider, fragmentActivityProvider, menuHiderProvider);
  }

  // Adapts plain providers before delegating to the constructor.
  public static b<ChatHistoryFragment> create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<ThemingManager> themingManagerProvider,
      vx.b<ViewModelProvider.Factory> viewModelFactoryProvider,
      vx.b<NowChat> nowChatProvider, vx.b<FragmentActivity> fragmentActivityProvider,
      vx.b<MenuHider> menuHiderProvider) {
    // Each vx.b holder goes through l.a before it reaches the same constructor.
    return new ChatHistoryFragment_MembersInjector(l.a(androidInjectorProvider), l.a(themingManagerProvider), l.a(viewModelFactoryProvider), l.a(nowChatProvider), l.a(fragmentActivityProvider), l.a(menuHiderProvider));
  }

  @Override
  public void injectMembers(ChatHistoryFragment instance) {
    // The dispatching injector is handed to j.a, not assigned here, so this class has no
    // injectAndroidInjector setter. It is fetched before the other members, which are assigned in
    // field order.
    j.a(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNowChat(instance, nowChatProvider.get());
    injectFragmentActivity(instance, fragmentActivityProvider.get());
    injectMenuHider(instance, menuHiderProvider.get());
  }

  /**
   * Each static setter writes a single field directly, so it can be used without an injector
   * instance.
   */
  public static void injectThemingManager(ChatHistoryFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectViewModelFactory(ChatHistoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNowChat(ChatHistoryFragment instance, NowChat nowChat) {
    instance.nowChat = nowChat;
  }

  public static void injectFragmentActivity(ChatHistoryFragment instance,
      FragmentActivity fragmentActivity) {
    instance.fragmentActivity = fragmentActivity;
  }

  public static void injectMenuHider(ChatHistoryFragment instance, MenuHider menuHider) {
    instance.menuHider = menuHider;
  }
}
