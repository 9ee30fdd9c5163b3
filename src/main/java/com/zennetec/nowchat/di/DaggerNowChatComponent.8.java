package com.zennetec.nowchat.di;

import androidx.fragment.app.Fragment;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.TopicCategoryRepo;
import com.zennetec.nowchat.ui.ChatFragment;
import com.zennetec.nowchat.ui.ChatHistoryFragment;
import com.zennetec.nowchat.ui.ChatHistoryFragment_MembersInjector;
import com.zennetec.nowchat.ui.ChatScrollHelper;
import com.zennetec.nowchat.ui.ConversationAdapter;
import com.zennetec.nowchat.ui.ConversationUiHelper;
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.LlmTypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.LlmTypingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.outputCard.BottomSheetLauncher;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardControl;
import com.zennetec.nowchat.ui.controls.inline.synthesized.NBAInlineControl;
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedResponseInlineControl;
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.StreamingResponseComposable;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory_Impl;
import com.zennetec.nowchat.ui.views.ProgressViewProvider_Factory;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import com.zennetec.nowchat.utilities.MarkdownUtils_Factory;
import com.zennetec.nowchat.utilities.MenuHider;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster;
import com.zennetec.nowchat.utilities.WebViewLinkResolver;
import com.zennetec.nowchat.utilities.WebViewLinkResolver_Factory;
import com.zennetec.nowchat.utilities.WebViewMarkwonPlugin;
import com.zennetec.nowchat.utilities.WebViewMarkwonPlugin_Factory;
import com.zennetec.nowchat.utilities.date.DateFormatter;
import dagger.internal.Provider;

/**
 * Component implementation that wires each chat screen's dependencies. The nested subcomponent
 * classes keep references to their parent components so that any binding they don't own comes from
 * the shared parent graph.
 */
public final class DaggerNowChatComponent {

  /**
   * Subcomponent for FileTypeSelectionDialogFragment. It has no providers of its own, so every
   * value it injects comes from the activity subcomponent or from the root component.
   */
  private static final class FileTypeSelectionDialogFragmentSubcomponentImpl implements ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    /**
     * The Android injector is set first and the view model factory and theming manager follow.
     * Each is fetched fresh from its parent at injection time, so the fragment sees the same
     * scoping those parents apply.
     */
    private FileTypeSelectionDialogFragment injectFileTypeSelectionDialogFragment(
        FileTypeSelectionDialogFragment instance) {
      dagger.android.support.e_2.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FileTypeSelectionDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      // The cast is needed because the root component keeps its provider with a raw or wider type.
      // If the provider's binding changed to something other than ThemingManager, this would fail
      // at runtime with a ClassCastException rather than at compile time.
      FileTypeSelectionDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());

      return instance;
    }
  }

  /**
   * Subcomponent for ChatHistoryFragment. Like the file-type dialog, it creates only a MenuHider
   * and delegates everything else to its parents.
   */
  private static final class ChatHistoryFragmentSubcomponentImpl implements ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    /**
     * A self-reference kept for symmetry with the other subcomponents. Nothing shown reads it.
     */
    private final ChatHistoryFragmentSubcomponentImpl chatHistoryFragmentSubcomponentImpl = this;

    /**
     * The fragment argument is accepted but not stored, because injection receives the instance
     * again through inject().
     */
    private ChatHistoryFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl, ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ChatHistoryFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(ChatHistoryFragment fragment) {
      injectChatHistoryFragment(fragment);
    }

    /**
     * Members are injected in a fixed order, with the Android injector first. A member that uses
     * another in its setter would depend on this order, so keep it when adding new members.
     */
    private ChatHistoryFragment injectChatHistoryFragment(ChatHistoryFragment instance) {
      dagger.android.support.j.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ChatHistoryFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      ChatHistoryFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      ChatHistoryFragment_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
      // The activity instance is taken from the parent's bound instance field, so this fragment
      // always gets the same activity object the activity subcomponent was built with.
      ChatHistoryFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.instance2);
      ChatHistoryFragment_MembersInjector.injectMenuHider(instance, menuHider());
      return instance;
    }

    /**
     * A new MenuHider is built on every call and is not cached, so each injection gets its own
     * instance that shares the activity's view model factory.
     */
    private MenuHider menuHider() {
      return new MenuHider(chatActivitySubcomponentImpl.viewModelFactory());
    }
  }

  /**
   * Subcomponent for ChatFragment. Unlike the other two, it holds providers for every inline
   * control so the conversation adapter can create controls on demand, keyed by class.
   */
  private static final class ChatFragmentSubcomponentImpl implements ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ChatFragmentSubcomponentImpl chatFragmentSubcomponentImpl = this;

    /**
     * Several provider fields declared here, such as this one and those from
     * synthesizedResponseInlineControlProvider onward, are not assigned in initialize(). They are
     * expected to be set in initialize2(), which runs right after it.
     */
    private Provider<ChatFragment> instanceProvider;

    private Provider<AllTopicsButtonControl> allTopicsButtonControlProvider;

    private Provider<SkipQuestionButtonControl> skipQuestionButtonControlProvider;

    private Provider<WebViewLinkResolver> webViewLinkResolverProvider;

    private Provider<WebViewMarkwonPlugin> webViewMarkwonPluginProvider;

    private Provider<MarkdownUtils> markdownUtilsProvider;

    private Provider<ServerMessageInlineControl> serverMessageInlineControlProvider;

    private Provider<ClientMessageInlineControl> clientMessageInlineControlProvider;

    private Provider<PromotedTopicsButtonControl> promotedTopicsButtonControlProvider;

    private Provider<TypingIndicatorControl> typingIndicatorControlProvider;

    private Provider<LlmTypingIndicatorControl> llmTypingIndicatorControlProvider;

    private Provider<DateTimePickerControl> dateTimePickerControlProvider;

    private Provider<DatePickerControl> datePickerControlProvider;

    private Provider<TimePickerControl> timePickerControlProvider;

    private Provider<ImageOutputControl> imageOutputControlProvider;

    private Provider<ImageResponseControl> imageResponseControlProvider;

    private Provider<LinkInlineControl> linkInlineControlProvider;

    private Provider<MultiLinkInlineControl> multiLinkInlineControlProvider;

    private Provider<GeolocationCustomControl> geolocationCustomControlProvider;

    private Provider<MoreMultipartInlineControl> moreMultipartInlineControlProvider;

    private Provider<OutputHtmlWebViewClient> outputHtmlWebViewClientProvider;

    private Provider<OutputHtmlWebChromeClient> outputHtmlWebChromeClientProvider;

    private Provider<OutputHtmlInlineControl> outputHtmlInlineControlProvider;

    private Provider<OutputHtmlInlineCardControl> outputHtmlInlineCardControlProvider;

    /**
     * This field is kept as the concrete factory type rather than as a provider interface, because
     * ProgressViewBuilderFactory_Impl.createFactoryProvider takes that factory directly.
     */
    private ProgressViewProvider_Factory progressViewProvider;

    private Provider<ProgressViewBuilderFactory> progressViewBuilderFactoryProvider;

    private Provider<SynthesizedResponseInlineControl> synthesizedResponseInlineControlProvider;

    private Provider<Fragment> provideFragmentProvider;

    private Provider<PictureCarouselInlineControl> pictureCarouselInlineControlProvider;

    private Provider<BottomSheetLauncher> bottomSheetLauncherProvider;

    private Provider<CardCarouselInlineControl> cardCarouselInlineControlProvider;

    private Provider<OutputCardControl> outputCardControlProvider;

    private Provider<StreamingResponseComposable> streamingResponseComposableProvider;

    private Provider<NBAInlineControl> nBAInlineControlProvider;

    private Provider<LoadingIndicatorControl> loadingIndicatorControlProvider;

    private Provider<WaitingForAgentControl> waitingForAgentControlProvider;

    /**
     * Construction runs initialize() and then initialize2(). The order matters: providers built in
     * the second method can refer to ones built in the first. Reading a provider before both have
     * run would see null.
     */
    private ChatFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl, ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ChatFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      initialize(fragment);
      initialize2(fragment);

    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    /**
     * Providers are created in dependency order, so each factory is given providers that are
     * already assigned. For example, markdownUtilsProvider needs webViewMarkwonPluginProvider,
     * which in turn needs webViewLinkResolverProvider. Moving a line above one of its inputs would
     * pass null to create().
     */
    private void initialize(final ChatFragment fragment) {
      this.allTopicsButtonControlProvider = AllTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
      this.skipQuestionButtonControlProvider = SkipQuestionButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
      this.webViewLinkResolverProvider = WebViewLinkResolver_Factory.create(nowChatComponentImpl.linkLauncherProvider);
      // The markdown chain is link resolver, then Markwon plugin, then MarkdownUtils. Server and
      // client message controls share this one chain, so a change to link resolution affects both.
      this.webViewMarkwonPluginProvider = WebViewMarkwonPlugin_Factory.create(webViewLinkResolverProvider);
      this.markdownUtilsProvider = MarkdownUtils_Factory.create(webViewMarkwonPluginProvider);
      this.serverMessageInlineControlProvider = ServerMessageInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider, markdownUtilsProvider, nowChatComponentImpl.longClickMenuManagerProvider);
      this.clientMessageInlineControlProvider = ClientMessageInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, markdownUtilsProvider, nowChatComponentImpl.longClickMenuManagerProvider);
      this.promotedTopicsButtonControlProvider = PromotedTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
      this.typingIndicatorControlProvider = TypingIndicatorControl_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideSessionInfoDaoProvider);
      this.llmTypingIndicatorControlProvider = LlmTypingIndicatorControl_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideSessionInfoDaoProvider);
      // The date/time, date-only and time-only pickers are wired the same way, from the
      // interaction handler plus the root date-format utilities. Keep them in step when changing
      // one.
      this.dateTimePickerControlProvider = DateTimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
      this.datePickerControlProvider = DatePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
      this.timePickerControlProvider = TimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
      this.imageOutputControlProvider = ImageOutputControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, nowChatComponentImpl.scrollToBottomBroadcasterProvider);
      this.imageResponseControlProvider = ImageResponseControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
      this.linkInlineControlProvider = LinkInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider);
      this.multiLinkInlineControlProvider = MultiLinkInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider);
      this.geolocationCustomControlProvider = GeolocationCustomControl_Factory.create(chatActivitySubcomponentImpl.instanceProvider, nowChatComponentImpl.provideSessionContextDaoProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.themingManagerProvider);
      this.moreMultipartInlineControlProvider = MoreMultipartInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
      this.outputHtmlWebViewClientProvider = OutputHtmlWebViewClient_Factory.create(nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.providesAssetManagerProvider, nowChatComponentImpl.nowChatProvider);
      this.outputHtmlWebChromeClientProvider = OutputHtmlWebChromeClient_Factory.create(chatActivitySubcomponentImpl.instanceProvider, nowChatComponentImpl.linkLauncherProvider);
      // The inline HTML control and the card variant share the same WebView and Chrome client
      // providers. The card variant also receives the long-click menu manager.
      this.outputHtmlInlineControlProvider = OutputHtmlInlineControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponentImpl.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider);
      this.outputHtmlInlineCardControlProvider = OutputHtmlInlineCardControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponentImpl.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.longClickMenuManagerProvider);
      this.progressViewProvider = ProgressViewProvider_Factory.create(nowChatComponentImpl.provideNowChatCallbackProvider, nowChatComponentImpl.themingManagerProvider);
      // Wraps the progress view factory into an assisted-style builder factory, so callers supply
      // runtime arguments while the callback and theming arrive from the graph.
      this.progressViewBuilderFactoryProvider = ProgressViewBuilderFactory_Impl.createFactoryProvider(progressViewProvider);
    }

    /**
     * Built fresh on each call, with the theming manager pulled at call time.
     */
    private AnchoredButtonControl anchoredButtonControl(
        ) {
      return new AnchoredButtonControl((ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
    }

    private AnchoredTextInputControl anchoredTextInputControl(
        ) {
      // The topic category repo provider name carries a build-variant suffix. A different flavor
      // produces a different field name, so references here must follow that name.
      return new AnchoredTextInputControl((ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), (TopicCategoryRepo) nowChatComponentImpl.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider.get());
    }

    /**
     * Each call creates a new adapter and a new ConversationUiHelper. The control map supplies
     * providers rather than instances, so controls are created lazily per view type.
     */
    private ConversationAdapter conversationAdapter() {
      return new ConversationAdapter(mapOfClassOfAndProviderOfInlineControl(), chatActivitySubcomponentImpl.imageLoader(), (ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), (LinkLauncher) nowChatComponentImpl.linkLauncherProvider.get(), markdownUtils(), nowChatComponentImpl.resources(), (LongClickMenuManager) nowChatComponentImpl.longClickMenuManagerProvider.get(), dateFormatter(), new ConversationUiHelper());
    }

    /**
     * A new DateFormatter is created per call, combining the locale, the NowChat configuration and
     * the application context.
     */
    private DateFormatter dateFormatter() {
      return new DateFormatter(localeProvider(), nowChatComponentImpl.nowChat, nowChatComponentImpl.context());
    }

    /**
     * Scroll-to-bottom events go through the shared broadcaster from the root component, so this
     * helper and ImageOutputControl observe the same broadcaster.
     */
    private ChatScrollHelper chatScrollHelper() {
      return new ChatScrollHelper((ScrollToBottomBroadcaster) nowChatComponentImpl.scrollToBottomBroadcasterProvider.get());
    }
  }
}
