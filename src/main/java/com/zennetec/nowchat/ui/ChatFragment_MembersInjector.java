/*
 * Fills the seventeen injectable fields of a ChatFragment. They cover the view-model factory, two
 * list adapters, the anchored input and button controls, scroll helpers, Moshi for JSON, date
 * formatting and the hosting FragmentActivity. Either create overload stores the providers.
 * injectMembers then draws one value per provider and assigns it through a public static setter
 * for that field. Sixteen members get the value returned by get() at injection time, while the
 * LLM-mode flag gets its provider, so the fragment can read the Boolean later. This injector sets
 * no Android injector member, unlike the activity and history-fragment injectors.
 */
package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl;
import com.zennetec.nowchat.ui.controls.PickerAnchoredButtonsControl;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.ImageLoader;
import com.zennetec.nowchat.utilities.date.DateFormatter;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Keeps only final provider references, so a single instance can inject any number of fragments.
 * Each injection draws fresh values from the providers.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the ConversationAdapter that injectAdapter stores in the field named adapter. The
   * second adapter field gets its value from suggestionsAdapterProvider instead.
   */
  private final Provider<ConversationAdapter> adapterProvider;

  private final Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider;

  private final Provider<AnchoredTextInputControl> textInputControlProvider;

  private final Provider<AnchoredButtonControl> anchoredButtonControlProvider;

  private final Provider<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider;

  private final Provider<NewMessagesViewController> newMessagesViewControllerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<ChatService> chatServiceProvider;

  /**
   * The activity is drawn from this provider at injection time. The fragment stores whatever
   * FragmentActivity the provider returns at that moment.
   */
  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<ChatScrollHelper> chatScrollHelperProvider;

  /**
   * The only provider here on which injectMembers never calls get(). The fragment is handed this
   * object itself.
   */
  private final Provider<Boolean> nassLlmModeProvider;

  private final Provider<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider;

  /**
   * Only keeps the seventeen references and calls none of them. Parameters follow the same order
   * as the fields and both create overloads, because create forwards them by position.
   */
  public ChatFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConversationAdapter> adapterProvider,
      Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      Provider<AnchoredTextInputControl> textInputControlProvider,
      Provider<AnchoredButtonControl> anchoredButtonControlProvider,
      Provider<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider,
      Provider<NewMessagesViewController> newMessagesViewControllerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentActivity> fragmentActivityProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<Moshi> moshiProvider, Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<DateFormatter> dateFormatterProvider, Provider<ChatScrollHelper> chatScrollHelperProvider,
      Provider<Boolean> nassLlmModeProvider,
      Provider<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.suggestionsAdapterProvider = suggestionsAdapterProvider;
    this.textInputControlProvider = textInputControlProvider;
    this.anchoredButtonControlProvider = anchoredButtonControlProvider;
    this.pickerAnchoredButtonsControlProvider = pickerAnchoredButtonsControlProvider;
    this.newMessagesViewControllerProvider = newMessagesViewControllerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.moshiProvider = moshiProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.chatScrollHelperProvider = chatScrollHelperProvider;
    this.nassLlmModeProvider = nassLlmModeProvider;
    this.keyboardShownScrollToBottomHelperProvider = keyboardShownScrollToBottomHelperProvider;
  }

  /**
   * Forwards Dagger's internal providers unchanged, in the same positional order the constructor
   * expects.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConversationAdapter> adapterProvider,
      Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      Provider<AnchoredTextInputControl> textInputControlProvider,
      Provider<AnchoredButtonControl> anchoredButtonControlProvider,
      Provider<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider,
      Provider<NewMessagesViewController> newMessagesViewControllerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentActivity> fragmentActivityProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Moshi> moshiProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ChatScrollHelper> chatScrollHelperProvider,
      Provider<Boolean> nassLlmModeProvider,
      Provider<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider) {
    return new ChatFragment_MembersInjector(viewModelFactoryProvider, adapterProvider, suggestionsAdapterProvider, textInputControlProvider, anchoredButtonControlProvider, pickerAnchoredButtonsControlProvider, newMessagesViewControllerProvider, themingManagerProvider, chatServiceProvider, fragmentActivityProvider, imageLoaderProvider, moshiProvider, longClickMenuManagerProvider, dateFormatterProvider, chatScrollHelperProvider, nassLlmModeProvider, keyboardShownScrollToBottomHelperProvider);
  }

  // Adapts plain providers before delegating to the constructor.
  public static MembersInjector<ChatFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ConversationAdapter> adapterProvider,
      javax.inject.Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      javax.inject.Provider<AnchoredTextInputControl> textInputControlProvider,
      javax.inject.Provider<AnchoredButtonControl> anchoredButtonControlProvider,
      javax.inject.Provider<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider,
      javax.inject.Provider<NewMessagesViewController> newMessagesViewControllerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider, javax.inject.Provider<ChatService> chatServiceProvider,
      javax.inject.Provider<FragmentActivity> fragmentActivityProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider,
      javax.inject.Provider<ChatScrollHelper> chatScrollHelperProvider,
      javax.inject.Provider<Boolean> nassLlmModeProvider,
      javax.inject.Provider<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider) {
    // Wraps each of the seventeen javax.inject providers with Providers.asDaggerProvider. Both
    // overloads therefore produce the same kind of injector.
    return new ChatFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(adapterProvider), Providers.asDaggerProvider(suggestionsAdapterProvider), Providers.asDaggerProvider(textInputControlProvider), Providers.asDaggerProvider(anchoredButtonControlProvider), Providers.asDaggerProvider(pickerAnchoredButtonsControlProvider), Providers.asDaggerProvider(newMessagesViewControllerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(chatServiceProvider), Providers.asDaggerProvider(fragmentActivityProvider), Providers.asDaggerProvider(imageLoaderProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(dateFormatterProvider), Providers.asDaggerProvider(chatScrollHelperProvider), Providers.asDaggerProvider(nassLlmModeProvider), Providers.asDaggerProvider(keyboardShownScrollToBottomHelperProvider));
  }

  /**
   * Makes seventeen setter calls, each drawing from its provider once. For example, injecting two
   * fragments calls adapterProvider.get() twice, and whether both fragments end up sharing one
   * adapter depends on what that provider returns. If a get() throws partway through, the members
   * before it are set and the rest are left untouched.
   */
  @Override
  public void injectMembers(ChatFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectSuggestionsAdapter(instance, suggestionsAdapterProvider.get());
    injectTextInputControl(instance, textInputControlProvider.get());
    injectAnchoredButtonControl(instance, anchoredButtonControlProvider.get());
    injectPickerAnchoredButtonsControl(instance, pickerAnchoredButtonsControlProvider.get());
    injectNewMessagesViewController(instance, newMessagesViewControllerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectChatService(instance, chatServiceProvider.get());
    // The activity is assigned midway through the sequence. If fragmentActivityProvider.get()
    // throws, the fields that follow it, imageLoader through the keyboard helper, keep their
    // previous values.
    injectFragmentActivity(instance, fragmentActivityProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectLongClickMenuManager(instance, longClickMenuManagerProvider.get());
    injectDateFormatter(instance, dateFormatterProvider.get());
    injectChatScrollHelper(instance, chatScrollHelperProvider.get());
    // Hands over the holder, as the activity injector does. The fragment stores the provider, so
    // each later read can give a different Boolean if the provider does.
    injectNassLlmModeProvider(instance, nassLlmModeProvider);
    // The keyboard helper is assigned last. The only thing this order fixes is the sequence in
    // which the providers' get() calls run.
    injectKeyboardShownScrollToBottomHelper(instance, keyboardShownScrollToBottomHelperProvider.get());
  }

  /**
   * Each static setter only assigns one field of the given fragment, with no null check. Calling
   * it again overwrites the earlier value.
   */
  public static void injectViewModelFactory(ChatFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(ChatFragment instance, ConversationAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSuggestionsAdapter(ChatFragment instance,
      InlineTopicPickerListAdapter suggestionsAdapter) {
    instance.suggestionsAdapter = suggestionsAdapter;
  }

  public static void injectTextInputControl(ChatFragment instance,
      AnchoredTextInputControl textInputControl) {
    instance.textInputControl = textInputControl;
  }

  public static void injectAnchoredButtonControl(ChatFragment instance,
      AnchoredButtonControl anchoredButtonControl) {
    instance.anchoredButtonControl = anchoredButtonControl;
  }

  public static void injectPickerAnchoredButtonsControl(ChatFragment instance,
      PickerAnchoredButtonsControl pickerAnchoredButtonsControl) {
    instance.pickerAnchoredButtonsControl = pickerAnchoredButtonsControl;
  }

  public static void injectNewMessagesViewController(ChatFragment instance,
      NewMessagesViewController newMessagesViewController) {
    instance.newMessagesViewController = newMessagesViewController;
  }

  public static void injectThemingManager(ChatFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  /**
   * Stores the ChatService exactly as the provider returned it. The setter keeps no other
   * reference to it.
   */
  public static void injectChatService(ChatFragment instance, ChatService chatService) {
    instance.chatService = chatService;
  }

  public static void injectFragmentActivity(ChatFragment instance,
      FragmentActivity fragmentActivity) {
    instance.fragmentActivity = fragmentActivity;
  }

  public static void injectImageLoader(ChatFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Assigns the Moshi instance the fragment uses. Whether it is shared with other classes depends
   * on the provider that produced it.
   */
  public static void injectMoshi(ChatFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectLongClickMenuManager(ChatFragment instance,
      LongClickMenuManager longClickMenuManager) {
    instance.longClickMenuManager = longClickMenuManager;
  }

  public static void injectDateFormatter(ChatFragment instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectChatScrollHelper(ChatFragment instance,
      ChatScrollHelper chatScrollHelper) {
    instance.chatScrollHelper = chatScrollHelper;
  }

  /**
   * Takes the holder type javax.inject.Provider<Boolean>. The k_2 field passed in injectMembers compiles only
   * because k_2 is assignable to vx.b.
   */
  public static void injectNassLlmModeProvider(ChatFragment instance,
      javax.inject.Provider<Boolean> nassLlmModeProvider) {
    instance.nassLlmModeProvider = nassLlmModeProvider;
  }

  /**
   * Overwrites any earlier helper on the fragment. The previous value gets no cleanup or detaching
   * here.
   */
  public static void injectKeyboardShownScrollToBottomHelper(ChatFragment instance,
      KeyboardShownScrollToBottomHelper keyboardShownScrollToBottomHelper) {
    instance.keyboardShownScrollToBottomHelper = keyboardShownScrollToBottomHelper;
  }
}
