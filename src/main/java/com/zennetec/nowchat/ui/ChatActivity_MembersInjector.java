package com.zennetec.nowchat.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.utilities.ImageLoader;

import cw.b;

import dagger.android.DispatchingAndroidInjector;

import ew.k_2;
import ew.l;

/**
 * Fills the injectable fields of an existing ChatActivity from eleven holders fixed at
 * construction. The injector never creates the activity; the caller passes in an instance that
 * already exists.
 */
public final class ChatActivity_MembersInjector implements b<ChatActivity> {

  private final k_2<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final k_2<ImageLoader> imageLoaderProvider;

  private final k_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<NowChat> nowChatProvider;

  private final k_2<UIInteractionHandler> uiInteractionHandlerProvider;

  private final k_2<ContactSupportManager> contactSupportManagerProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  private final k_2<FeedbackUIHandler> feedbackUiHandlerProvider;

  private final k_2<Boolean> nassLlmModeProvider;

  private final k_2<StreamingMessageHandler> streamingMessageHandlerProvider;

  /**
   * Stores the holders as given, with no null checks. A null holder only fails later, when
   * injectMembers calls get() on it.
   */
  public ChatActivity_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      k_2<ImageLoader> imageLoaderProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<NowChat> nowChatProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ContactSupportManager> contactSupportManagerProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<FeedbackUIHandler> feedbackUiHandlerProvider, k_2<Boolean> nassLlmModeProvider,
      k_2<StreamingMessageHandler> streamingMessageHandlerProvider) {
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
   * Parameter order must match the constructor exactly. Several parameters share the k_2 type, so
   * swapping two of the same element type would not be caught by the compiler.
   */
  public static b<ChatActivity> create(
      k_2<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      k_2<ImageLoader> imageLoaderProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<NowChat> nowChatProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ContactSupportManager> contactSupportManagerProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<FeedbackUIHandler> feedbackUiHandlerProvider, k_2<Boolean> nassLlmModeProvider,
      k_2<StreamingMessageHandler> streamingMessageHandlerProvider) {
    return new ChatActivity_MembersInjector(dispatchingAndroidInjectorProvider, imageLoaderProvider, viewModelFactoryProvider, themingManagerProvider, nowChatProvider, uiInteractionHandlerProvider, contactSupportManagerProvider, longClickMenuManagerProvider, feedbackUiHandlerProvider, nassLlmModeProvider, streamingMessageHandlerProvider);
  }

  // Adapts plain providers before delegating to the constructor.
  public static b<ChatActivity> create(
      vx.b<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      vx.b<ImageLoader> imageLoaderProvider,
      vx.b<ViewModelProvider.Factory> viewModelFactoryProvider,
      vx.b<ThemingManager> themingManagerProvider, vx.b<NowChat> nowChatProvider,
      vx.b<UIInteractionHandler> uiInteractionHandlerProvider,
      vx.b<ContactSupportManager> contactSupportManagerProvider,
      vx.b<LongClickMenuManager> longClickMenuManagerProvider,
      vx.b<FeedbackUIHandler> feedbackUiHandlerProvider, vx.b<Boolean> nassLlmModeProvider,
      vx.b<StreamingMessageHandler> streamingMessageHandlerProvider) {
    // Each vx.b holder goes through l.a before it is stored, so this overload reaches the same
    // constructor as the k_2 overload.
    return new ChatActivity_MembersInjector(l.a(dispatchingAndroidInjectorProvider), l.a(imageLoaderProvider), l.a(viewModelFactoryProvider), l.a(themingManagerProvider), l.a(nowChatProvider), l.a(uiInteractionHandlerProvider), l.a(contactSupportManagerProvider), l.a(longClickMenuManagerProvider), l.a(feedbackUiHandlerProvider), l.a(nassLlmModeProvider), l.a(streamingMessageHandlerProvider));
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Every other member is fetched with get() and assigned in the order the fields are declared.
    // Each call to injectMembers asks every holder again, so the instance receives whatever each
    // holder returns at that moment.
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
    // would not compile, because the setter takes a vx.b<Boolean>.
    injectNassLlmModeProvider(instance, nassLlmModeProvider);
    injectStreamingMessageHandler(instance, streamingMessageHandlerProvider.get());
  }

  /**
   * The static setters can assign a single field without building an injector. They write straight
   * to the instance fields, so those fields must stay visible to this package.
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
   * Stores the holder itself, so the activity reads the flag lazily instead of receiving a fixed
   * Boolean.
   */
  public static void injectNassLlmModeProvider(ChatActivity instance,
      vx.b<Boolean> nassLlmModeProvider) {
    instance.nassLlmModeProvider = nassLlmModeProvider;
  }

  public static void injectStreamingMessageHandler(ChatActivity instance,
      StreamingMessageHandler streamingMessageHandler) {
    instance.streamingMessageHandler = streamingMessageHandler;
  }
}
