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

import cw.b;

import ew.k_2;
import ew.l;

/**
 * Fills seventeen injectable fields of an existing ChatFragment. Every field is assigned each time
 * injectMembers runs, and nothing is skipped when a holder returns null.
 */
public final class ChatFragment_MembersInjector implements b<ChatFragment> {

  private final k_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final k_2<ConversationAdapter> adapterProvider;

  private final k_2<InlineTopicPickerListAdapter> suggestionsAdapterProvider;

  private final k_2<AnchoredTextInputControl> textInputControlProvider;

  private final k_2<AnchoredButtonControl> anchoredButtonControlProvider;

  private final k_2<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider;

  private final k_2<NewMessagesViewController> newMessagesViewControllerProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<ChatService> chatServiceProvider;

  private final k_2<FragmentActivity> fragmentActivityProvider;

  private final k_2<ImageLoader> imageLoaderProvider;

  private final k_2<Moshi> moshiProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  private final k_2<DateFormatter> dateFormatterProvider;

  private final k_2<ChatScrollHelper> chatScrollHelperProvider;

  private final k_2<Boolean> nassLlmModeProvider;

  private final k_2<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider;

  /**
   * Stores the holders only, with no null checks. Nothing is fetched until injectMembers runs.
   */
  public ChatFragment_MembersInjector(k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<ConversationAdapter> adapterProvider,
      k_2<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      k_2<AnchoredTextInputControl> textInputControlProvider,
      k_2<AnchoredButtonControl> anchoredButtonControlProvider,
      k_2<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider,
      k_2<NewMessagesViewController> newMessagesViewControllerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<ChatService> chatServiceProvider,
      k_2<FragmentActivity> fragmentActivityProvider, k_2<ImageLoader> imageLoaderProvider,
      k_2<Moshi> moshiProvider, k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<DateFormatter> dateFormatterProvider, k_2<ChatScrollHelper> chatScrollHelperProvider,
      k_2<Boolean> nassLlmModeProvider,
      k_2<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider) {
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
   * Arguments go to the constructor in the same order. Many parameters share the k_2 type, so the
   * compiler does not flag two of them swapped.
   */
  public static b<ChatFragment> create(
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<ConversationAdapter> adapterProvider,
      k_2<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      k_2<AnchoredTextInputControl> textInputControlProvider,
      k_2<AnchoredButtonControl> anchoredButtonControlProvider,
      k_2<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider,
      k_2<NewMessagesViewController> newMessagesViewControllerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<ChatService> chatServiceProvider,
      k_2<FragmentActivity> fragmentActivityProvider,
      k_2<ImageLoader> imageLoaderProvider, k_2<Moshi> moshiProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<DateFormatter> dateFormatterProvider,
      k_2<ChatScrollHelper> chatScrollHelperProvider,
      k_2<Boolean> nassLlmModeProvider,
      k_2<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider) {
    return new ChatFragment_MembersInjector(viewModelFactoryProvider, adapterProvider, suggestionsAdapterProvider, textInputControlProvider, anchoredButtonControlProvider, pickerAnchoredButtonsControlProvider, newMessagesViewControllerProvider, themingManagerProvider, chatServiceProvider, fragmentActivityProvider, imageLoaderProvider, moshiProvider, longClickMenuManagerProvider, dateFormatterProvider, chatScrollHelperProvider, nassLlmModeProvider, keyboardShownScrollToBottomHelperProvider);
  }

  // Adapts plain providers before delegating to the constructor.
  public static b<ChatFragment> create(
      vx.b<ViewModelProvider.Factory> viewModelFactoryProvider,
      vx.b<ConversationAdapter> adapterProvider,
      vx.b<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      vx.b<AnchoredTextInputControl> textInputControlProvider,
      vx.b<AnchoredButtonControl> anchoredButtonControlProvider,
      vx.b<PickerAnchoredButtonsControl> pickerAnchoredButtonsControlProvider,
      vx.b<NewMessagesViewController> newMessagesViewControllerProvider,
      vx.b<ThemingManager> themingManagerProvider, vx.b<ChatService> chatServiceProvider,
      vx.b<FragmentActivity> fragmentActivityProvider,
      vx.b<ImageLoader> imageLoaderProvider, vx.b<Moshi> moshiProvider,
      vx.b<LongClickMenuManager> longClickMenuManagerProvider,
      vx.b<DateFormatter> dateFormatterProvider,
      vx.b<ChatScrollHelper> chatScrollHelperProvider,
      vx.b<Boolean> nassLlmModeProvider,
      vx.b<KeyboardShownScrollToBottomHelper> keyboardShownScrollToBottomHelperProvider) {
    // Each vx.b holder passes through l.a first, so both create overloads end at the same
    // constructor.
    return new ChatFragment_MembersInjector(l.a(viewModelFactoryProvider), l.a(adapterProvider), l.a(suggestionsAdapterProvider), l.a(textInputControlProvider), l.a(anchoredButtonControlProvider), l.a(pickerAnchoredButtonsControlProvider), l.a(newMessagesViewControllerProvider), l.a(themingManagerProvider), l.a(chatServiceProvider), l.a(fragmentActivityProvider), l.a(imageLoaderProvider), l.a(moshiProvider), l.a(longClickMenuManagerProvider), l.a(dateFormatterProvider), l.a(chatScrollHelperProvider), l.a(nassLlmModeProvider), l.a(keyboardShownScrollToBottomHelperProvider));
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Members are fetched with get() and assigned in field order. Only nassLlmModeProvider is
    // handed over as its holder.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectSuggestionsAdapter(instance, suggestionsAdapterProvider.get());
    injectTextInputControl(instance, textInputControlProvider.get());
    injectAnchoredButtonControl(instance, anchoredButtonControlProvider.get());
    injectPickerAnchoredButtonsControl(instance, pickerAnchoredButtonsControlProvider.get());
    injectNewMessagesViewController(instance, newMessagesViewControllerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectChatService(instance, chatServiceProvider.get());
    // The FragmentActivity comes from its own holder rather than from the fragment's host. Its
    // value depends on that holder and on when injection runs.
    injectFragmentActivity(instance, fragmentActivityProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectLongClickMenuManager(instance, longClickMenuManagerProvider.get());
    injectDateFormatter(instance, dateFormatterProvider.get());
    injectChatScrollHelper(instance, chatScrollHelperProvider.get());
    // The fragment receives the holder, not the Boolean, so every later read of the flag goes back
    // through this holder.
    injectNassLlmModeProvider(instance, nassLlmModeProvider);
    injectKeyboardShownScrollToBottomHelper(instance, keyboardShownScrollToBottomHelperProvider.get());
  }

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
   * Takes the holder type vx.b<Boolean>. The k_2 field passed in injectMembers compiles only
   * because k_2 is assignable to vx.b.
   */
  public static void injectNassLlmModeProvider(ChatFragment instance,
      vx.b<Boolean> nassLlmModeProvider) {
    instance.nassLlmModeProvider = nassLlmModeProvider;
  }

  public static void injectKeyboardShownScrollToBottomHelper(ChatFragment instance,
      KeyboardShownScrollToBottomHelper keyboardShownScrollToBottomHelper) {
    instance.keyboardShownScrollToBottomHelper = keyboardShownScrollToBottomHelper;
  }
}
