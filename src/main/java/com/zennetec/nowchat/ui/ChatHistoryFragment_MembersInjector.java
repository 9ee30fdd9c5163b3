/*
 * Fills six members of a ChatHistoryFragment from six providers. One of them, the Android
 * injector, is inherited from the fragment's parent, so injectMembers sets it through
 * dagger.android's DaggerFragment_MembersInjector rather than a setter in this class. The other
 * five go through this class's public static setters. Either create overload builds the injector,
 * and injectMembers then draws each value once, in field order.
 */
package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.MenuHider;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatHistoryFragment_MembersInjector implements MembersInjector<ChatHistoryFragment> {

  /**
   * Feeds the inherited Android injector member. This class has no setter of its own for it.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<MenuHider> menuHiderProvider;

  /**
   * Stores the six references without calling them. The order matches the fields and both create
   * overloads.
   */
  public ChatHistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NowChat> nowChatProvider, Provider<FragmentActivity> fragmentActivityProvider,
      Provider<MenuHider> menuHiderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.nowChatProvider = nowChatProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.menuHiderProvider = menuHiderProvider;
  }

  public static MembersInjector<ChatHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NowChat> nowChatProvider, Provider<FragmentActivity> fragmentActivityProvider,
      Provider<MenuHider> menuHiderProvider) {
    return new ChatHistoryFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, viewModelFactoryProvider, nowChatProvider, fragmentActivityProvider, menuHiderProvider);
  }

  // Adapts plain providers before delegating to the constructor.
  public static MembersInjector<ChatHistoryFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<NowChat> nowChatProvider, javax.inject.Provider<FragmentActivity> fragmentActivityProvider,
      javax.inject.Provider<MenuHider> menuHiderProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so that both overloads
    // reach the same constructor.
    return new ChatHistoryFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(fragmentActivityProvider), Providers.asDaggerProvider(menuHiderProvider));
  }

  /**
   * Sets the inherited member first, then the fragment's own fields. If
   * androidInjectorProvider.get() throws, none of the five later members are assigned.
   */
  @Override
  public void injectMembers(ChatHistoryFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNowChat(instance, nowChatProvider.get());
    injectFragmentActivity(instance, fragmentActivityProvider.get());
    injectMenuHider(instance, menuHiderProvider.get());
  }

  /**
   * Each setter assigns a single field and does no null check. A repeated call replaces the
   * previous value.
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

  /**
   * Assigns the MenuHider the provider returned, with nothing else done to the fragment.
   */
  public static void injectMenuHider(ChatHistoryFragment instance, MenuHider menuHider) {
    instance.menuHider = menuHider;
  }
}
