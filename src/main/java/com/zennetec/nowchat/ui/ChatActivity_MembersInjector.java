/*
 * Fills the injectable fields of a ChatActivity from eleven providers. Either create overload
 * builds the injector around those providers. injectMembers then takes one value from each
 * provider and hands it to a public static setter that assigns the matching field. Ten fields
 * receive the value a provider returns at the moment of injection. The LLM-mode flag is the
 * exception: it receives the provider object itself. Because the setters are static, code can set
 * a single member without building an injector at all.
 */
package com.zennetec.nowchat.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds nothing but final provider references and caches none of the values it draws. One injector
 * can therefore serve any number of ChatActivity instances, and each call to injectMembers asks
 * the providers again.
 */
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {

  /**
   * Fields, constructor parameters, create parameters and setter calls all use the same order.
   * create passes its arguments to the constructor by position, so a new member needs to go in at
   * the same position in each of those places.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<FeedbackUIHandler> feedbackUiHandlerProvider;

  /**
   * Stores the provider that yields the flag, not a Boolean. injectMembers hands this object
   * through without ever calling get() on it.
   */
  private final Provider<Boolean> nassLlmModeProvider;

  private final Provider<StreamingMessageHandler> streamingMessageHandlerProvider;

  /**
   * Only stores references and calls no provider. Building the injector therefore triggers no
   * dependency, and a provider that fails to produce a value first shows up when injectMembers
   * runs.
   */
  public ChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<FeedbackUIHandler> feedbackUiHandlerProvider, Provider<Boolean> nassLlmModeProvider,
      Provider<StreamingMessageHandler> streamingMessageHandlerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.feedbackUiHandlerProvider = feedbackUiHandlerProvider;
    this.nassLlmModeProvider = nassLlmModeProvider;
    this.streamingMessageHandlerProvider = streamingMessageHandlerProvider;
  }

  /**
   * Accepts Dagger's internal provider type and passes each one straight to the constructor with
   * no wrapping.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<FeedbackUIHandler> feedbackUiHandlerProvider, Provider<Boolean> nassLlmModeProvider,
      Provider<StreamingMessageHandler> streamingMessageHandlerProvider) {
    return new ChatActivity_MembersInjector(dispatchingAndroidInjectorProvider, imageLoaderProvider, viewModelFactoryProvider, themingManagerProvider, nowChatProvider, uiInteractionHandlerProvider, contactSupportManagerProvider, longClickMenuManagerProvider, feedbackUiHandlerProvider, nassLlmModeProvider, streamingMessageHandlerProvider);
  }

  // Adapts plain providers before delegating to the constructor.
  public static MembersInjector<ChatActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider, javax.inject.Provider<NowChat> nowChatProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      javax.inject.Provider<ContactSupportManager> contactSupportManagerProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<FeedbackUIHandler> feedbackUiHandlerProvider, javax.inject.Provider<Boolean> nassLlmModeProvider,
      javax.inject.Provider<StreamingMessageHandler> streamingMessageHandlerProvider) {
    // Providers.asDaggerProvider turns each javax.inject.Provider into Dagger's internal provider
    // type. That way both overloads end in the same constructor with the same field types.
    return new ChatActivity_MembersInjector(Providers.asDaggerProvider(dispatchingAndroidInjectorProvider), Providers.asDaggerProvider(imageLoaderProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider), Providers.asDaggerProvider(contactSupportManagerProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(feedbackUiHandlerProvider), Providers.asDaggerProvider(nassLlmModeProvider), Providers.asDaggerProvider(streamingMessageHandlerProvider));
  }

  /**
   * Calls get() once per member, in field order, and assigns each result immediately. If one get()
   * throws, the members set before it keep their new values and those after it stay as they were.
   * A null from a provider is stored as it is.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectNowChat(instance, nowChatProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectContactSupportManager(instance, contactSupportManagerProvider.get());
    injectLongClickMenuManager(instance, longClickMenuManagerProvider.get());
    injectFeedbackUiHandler(instance, feedbackUiHandlerProvider.get());
    // Unlike the other members, this passes the holder itself rather than a value taken from it
    // with get(). ChatActivity keeps the holder and can read the Boolean whenever it needs it, so
    // the value is not fixed when injection runs. Passing nassLlmModeProvider.get() here instead
    // would not compile, because the setter takes a javax.inject.Provider<Boolean>.
    injectNassLlmModeProvider(instance, nassLlmModeProvider);
    injectStreamingMessageHandler(instance, streamingMessageHandlerProvider.get());
  }

  /**
   * Each setter assigns exactly one field of the given activity and does no null check. Calling a
   * setter a second time replaces the earlier value.
   */
  public static void injectDispatchingAndroidInjector(ChatActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectImageLoader(ChatActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(ChatActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemingManager(ChatActivity instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectNowChat(ChatActivity instance, NowChat nowChat) {
    instance.nowChat = nowChat;
  }

  public static void injectUiInteractionHandler(ChatActivity instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectContactSupportManager(ChatActivity instance,
      ContactSupportManager contactSupportManager) {
    instance.contactSupportManager = contactSupportManager;
  }

  public static void injectLongClickMenuManager(ChatActivity instance,
      LongClickMenuManager longClickMenuManager) {
    instance.longClickMenuManager = longClickMenuManager;
  }

  public static void injectFeedbackUiHandler(ChatActivity instance,
      FeedbackUIHandler feedbackUiHandler) {
    instance.feedbackUiHandler = feedbackUiHandler;
  }

  /**
   * The parameter type is the javax.inject holder, the same type as the activity field. Code
   * outside this injector can therefore pass any javax.inject.Provider<Boolean>, not just the one
   * held here.
   */
  public static void injectNassLlmModeProvider(ChatActivity instance,
      javax.inject.Provider<Boolean> nassLlmModeProvider) {
    instance.nassLlmModeProvider = nassLlmModeProvider;
  }

  public static void injectStreamingMessageHandler(ChatActivity instance,
      StreamingMessageHandler streamingMessageHandler) {
    instance.streamingMessageHandler = streamingMessageHandler;
  }
}
