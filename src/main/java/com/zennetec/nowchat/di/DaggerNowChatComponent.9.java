package com.zennetec.nowchat.di;
import androidx.fragment.app.Fragment;
import com.zennetec.nowchat.ui.ChatFragment;
import com.zennetec.nowchat.ui.ChatFragment_MembersInjector;
import com.zennetec.nowchat.ui.InlineTopicPickerListAdapter;
import com.zennetec.nowchat.ui.KeyboardShownHelper;
import com.zennetec.nowchat.ui.KeyboardShownScrollToBottomHelper;
import com.zennetec.nowchat.ui.NewMessagesViewController;
import com.zennetec.nowchat.ui.PermissionsActivity;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.PickerAnchoredButtonsControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DynamicLoaderControl;
import com.zennetec.nowchat.ui.controls.inline.DynamicLoaderControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl;
import com.zennetec.nowchat.ui.controls.inline.InlineControl;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.LlmTypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl;
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.BottomSheetLauncher;
import com.zennetec.nowchat.ui.controls.inline.outputCard.BottomSheetLauncher_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardCarouselInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardControl;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.synthesized.NBAInlineControl;
import com.zennetec.nowchat.ui.controls.inline.synthesized.NBAInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedResponseInlineControl;
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedResponseInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.StreamingResponseComposable;
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.StreamingResponseComposable_Factory;
import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment;
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import com.zennetec.nowchat.utilities.WebViewLinkResolver;
import com.zennetec.nowchat.utilities.WebViewMarkwonPlugin;
import com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultLocaleFactory;
import com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultZoneIdFactory;
import com.zennetec.nowchat.utilities.date.LocaleProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;

public final class DaggerNowChatComponent {
  private static final class ChatFragmentSubcomponentImpl
      implements ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private Provider<AllTopicsButtonControl> allTopicsButtonControlProvider;

    private Provider<SkipQuestionButtonControl> skipQuestionButtonControlProvider;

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

    private Provider<OutputHtmlInlineControl> outputHtmlInlineControlProvider;

    private Provider<OutputHtmlInlineCardControl> outputHtmlInlineCardControlProvider;

    private Provider<LoadingIndicatorControl> loadingIndicatorControlProvider;

    private Provider<ProgressViewBuilderFactory> progressViewBuilderFactoryProvider;

    private Provider<PictureCarouselInlineControl> pictureCarouselInlineControlProvider;

    private Provider<CardCarouselInlineControl> cardCarouselInlineControlProvider;

    private Provider<WaitingForAgentControl> waitingForAgentControlProvider;

    private Provider<SynthesizedResponseInlineControl> synthesizedResponseInlineControlProvider;

    private Provider<OutputCardControl> outputCardControlProvider;

    private Provider<NBAInlineControl> nBAInlineControlProvider;

    private Provider<ChatFragment> instanceProvider;

    private Provider<Fragment> provideFragmentProvider;

    private Provider<BottomSheetLauncher> bottomSheetLauncherProvider;

    private Provider<StreamingResponseComposable> streamingResponseComposableProvider;

    /**
     * Assignment order matters here. Each factory's create call reads the provider fields as they
     * stand at that moment. A field that is still null would be passed in as null, so a provider
     * must be assigned before any line that uses it.
     */
    private void initialize2(final ChatFragment chatFragmentParam) {
      // This reads progressViewBuilderFactoryProvider as it stands now, so that field has to be
      // set before this method runs.
      this.loadingIndicatorControlProvider = LoadingIndicatorControl_Factory.create(progressViewBuilderFactoryProvider, nowChatComponentImpl.provideResourcesProvider);
      this.pictureCarouselInlineControlProvider = PictureCarouselInlineControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.applicationProvider);
      // Wraps the fragment passed to this subcomponent. Every get() returns that same instance.
      this.instanceProvider = InstanceFactory.create(chatFragmentParam);
      // DoubleCheck caches the first result, so anything that depends on Fragment sees the one
      // ChatFragment this subcomponent was built for.
      this.provideFragmentProvider = DoubleCheck.provider(this.instanceProvider);
      // This must come before cardCarouselInlineControlProvider and outputCardControlProvider,
      // which both capture this field. DoubleCheck makes both controls share one
      // BottomSheetLauncher per fragment subcomponent.
      this.bottomSheetLauncherProvider = DoubleCheck.provider(BottomSheetLauncher_Factory.create(NetModule_Companion_GetMoshiFactory.create(), this.provideFragmentProvider));
      this.cardCarouselInlineControlProvider = CardCarouselInlineControl_Factory.create(nowChatComponentImpl.mapOfStringAndOutputCardProvider, nowChatComponentImpl.fallbackOutputCardProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.provideConfiguredPicassoProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.longClickMenuManagerProvider, this.bottomSheetLauncherProvider, chatActivitySubcomponentImpl.viewModelFactoryProvider, nowChatComponentImpl.feedbackUIHandlerProvider, nowChatComponentImpl.accessibilityStateMonitorProvider);
      this.waitingForAgentControlProvider = WaitingForAgentControl_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      // This must be assigned before synthesizedResponseInlineControlProvider, which receives it
      // as a constructor dependency.
      this.streamingResponseComposableProvider = StreamingResponseComposable_Factory.create(nowChatComponentImpl.contentExpandedManagerProvider, nowChatComponentImpl.scrollToBottomBroadcasterProvider);
      this.synthesizedResponseInlineControlProvider = SynthesizedResponseInlineControl_Factory.create(nowChatComponentImpl.mapOfStringAndOutputCardProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.provideConfiguredPicassoProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.longClickMenuManagerProvider, chatActivitySubcomponentImpl.viewModelFactoryProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.contentExpandedManagerProvider, nowChatComponentImpl.nowChatProvider, this.streamingResponseComposableProvider, nowChatComponentImpl.accessibilityStateMonitorProvider, nowChatComponentImpl.provideNassLlmModeProvider);
      this.outputCardControlProvider = OutputCardControl_Factory.create(nowChatComponentImpl.mapOfStringAndOutputCardProvider, nowChatComponentImpl.fallbackOutputCardProvider, nowChatComponentImpl.longClickMenuManagerProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.linkLauncherProvider, this.bottomSheetLauncherProvider, nowChatComponentImpl.feedbackUIHandlerProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.accessibilityStateMonitorProvider);
      this.nBAInlineControlProvider = NBAInlineControl_Factory.create(nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.provideConfiguredPicassoProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.longClickMenuManagerProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.accessibilityStateMonitorProvider, nowChatComponentImpl.scrollToBottomBroadcasterProvider, nowChatComponentImpl.contentExpandedManagerProvider);
    }

    // Maps each inline control type to the provider that builds it.
    private Map<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>> mapOfClassOfAndProviderOfInlineControl(
        ) {
      // The expected size of 33 matches the 33 entries below, so add or remove one when a control
      // type is added or removed. The raw inject.Provider casts are needed because Provider<X> is
      // not a subtype of Provider<InlineControl>. Controls with no dependencies get a fresh
      // factory from create() instead of a field. The map is rebuilt on every call and reads the
      // fields at call time, so it must not be built before initialize2 has run.
      return MapBuilder.<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>>newMapBuilder(33).put(AllTopicsButtonControl.class, (inject.Provider) allTopicsButtonControlProvider).put(SystemActionMessageControl.class, (inject.Provider) SystemActionMessageControl_Factory.create()).put(SkipQuestionButtonControl.class, (inject.Provider) skipQuestionButtonControlProvider).put(ServerMessageInlineControl.class, (inject.Provider) serverMessageInlineControlProvider).put(ClientMessageInlineControl.class, (inject.Provider) clientMessageInlineControlProvider).put(PromotedTopicsButtonControl.class, (inject.Provider) promotedTopicsButtonControlProvider).put(TypingIndicatorControl.class, (inject.Provider) typingIndicatorControlProvider).put(LlmTypingIndicatorControl.class, (inject.Provider) llmTypingIndicatorControlProvider).put(DateTimePickerControl.class, (inject.Provider) dateTimePickerControlProvider).put(DatePickerControl.class, (inject.Provider) datePickerControlProvider).put(TimePickerControl.class, (inject.Provider) timePickerControlProvider).put(ImageOutputControl.class, (inject.Provider) imageOutputControlProvider).put(DynamicLoaderControl.class, (inject.Provider) DynamicLoaderControl_Factory.create()).put(ImageResponseControl.class, (inject.Provider) imageResponseControlProvider).put(FileUploadControl.class, (inject.Provider) chatActivitySubcomponentImpl.fileUploadControlProvider).put(LinkInlineControl.class, (inject.Provider) linkInlineControlProvider).put(MultiLinkInlineControl.class, (inject.Provider) multiLinkInlineControlProvider).put(GeolocationCustomControl.class, (inject.Provider) geolocationCustomControlProvider).put(GeoMapCustomControl.class, (inject.Provider) GeoMapCustomControl_Factory.create()).put(MoreMultipartInlineControl.class, (inject.Provider) moreMultipartInlineControlProvider).put(OutputHtmlInlineControl.class, (inject.Provider) outputHtmlInlineControlProvider).put(OutputHtmlInlineCardControl.class, (inject.Provider) outputHtmlInlineCardControlProvider).put(LoadingIndicatorControl.class, (inject.Provider) loadingIndicatorControlProvider).put(PictureCarouselInlineControl.class, (inject.Provider) pictureCarouselInlineControlProvider).put(CardCarouselInlineControl.class, (inject.Provider) cardCarouselInlineControlProvider).put(SeparatorControl.class, (inject.Provider) SeparatorControl_Factory.create()).put(UnreadDividerControl.class, (inject.Provider) UnreadDividerControl_Factory.create()).put(EmptyInlineControl.class, (inject.Provider) EmptyInlineControl_Factory.create()).put(WaitingForAgentControl.class, (inject.Provider) waitingForAgentControlProvider).put(SynthesizedResponseInlineControl.class, (inject.Provider) synthesizedResponseInlineControlProvider).put(TableOutputControl.class, (inject.Provider) TableOutputControl_Factory.create()).put(OutputCardControl.class, (inject.Provider) outputCardControlProvider).put(NBAInlineControl.class, (inject.Provider) nBAInlineControlProvider).build();
    }

    /**
     * This builds a new LocaleProvider on every call, so each one captures the default locale and
     * zone as they are at that moment, not when the component was created.
     */
    private LocaleProvider localeProvider() {
      return new LocaleProvider(DateTimeModule_Companion_ProvideDefaultLocaleFactory.provideDefaultLocale(), DateTimeModule_Companion_ProvideDefaultZoneIdFactory.provideDefaultZoneId());
    }

    /**
     * The theming manager and list picker repository are read from their providers on each call,
     * so every call builds a new control around whatever those providers return.
     */
    private PickerAnchoredButtonsControl pickerAnchoredButtonsControl() {
      return new PickerAnchoredButtonsControl(nowChatComponentImpl.themingManagerProvider.get(), nowChatComponentImpl.listPickerRepoProvider.get());
    }

    /**
     * The link launcher is taken from the component-level provider at construction time.
     */
    private WebViewLinkResolver webViewLinkResolver() {
      return new WebViewLinkResolver(nowChatComponentImpl.linkLauncherProvider.get());
    }

    /**
     * Each call builds a fresh chain of MarkdownUtils, then WebViewMarkwonPlugin, then
     * WebViewLinkResolver. No part of this chain is shared between callers.
     */
    private MarkdownUtils markdownUtils() {
      return new MarkdownUtils(webViewMarkwonPlugin());
    }

    private WebViewMarkwonPlugin webViewMarkwonPlugin() {
      return new WebViewMarkwonPlugin(webViewLinkResolver());
    }

    /**
     * This sets every injected member on the given fragment and returns that same instance.
     * Adapters, controls and helpers built by this subcomponent's own methods are new for each
     * injection. Values taken from the component providers come from whatever those providers
     * return.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      // A new conversation adapter is created per injection, so each fragment gets its own
      // adapter.
      ChatFragment_MembersInjector.injectAdapter(instance, conversationAdapter());
      // A new InlineTopicPickerListAdapter is created directly, with no dependencies.
      ChatFragment_MembersInjector.injectSuggestionsAdapter(instance, new InlineTopicPickerListAdapter());
      ChatFragment_MembersInjector.injectTextInputControl(instance, anchoredTextInputControl());
      ChatFragment_MembersInjector.injectAnchoredButtonControl(instance, anchoredButtonControl());
      ChatFragment_MembersInjector.injectPickerAnchoredButtonsControl(instance, pickerAnchoredButtonsControl());
      ChatFragment_MembersInjector.injectNewMessagesViewController(instance, new NewMessagesViewController());
      ChatFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
      ChatFragment_MembersInjector.injectChatService(instance, nowChatComponentImpl.chatServiceProvider.get());
      // This passes the activity subcomponent's instance2 field directly, not a provider.
      ChatFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.instance2);
      ChatFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
      // Moshi is obtained from the static factory method on each injection, not through a cached
      // provider.
      ChatFragment_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      ChatFragment_MembersInjector.injectLongClickMenuManager(instance, nowChatComponentImpl.longClickMenuManagerProvider.get());
      ChatFragment_MembersInjector.injectDateFormatter(instance, dateFormatter());
      ChatFragment_MembersInjector.injectChatScrollHelper(instance, chatScrollHelper());
      // The provider itself is injected rather than its value, so the fragment reads the mode when
      // it calls get(), not at injection time.
      ChatFragment_MembersInjector.injectNassLlmModeProvider(instance, nowChatComponentImpl.provideNassLlmModeProvider);
      ChatFragment_MembersInjector.injectKeyboardShownScrollToBottomHelper(instance, keyboardShownScrollToBottomHelper());
      return instance;
    }

    /**
     * A new KeyboardShownHelper is wrapped on every call, so no helper state is shared between
     * fragments.
     */
    private KeyboardShownScrollToBottomHelper keyboardShownScrollToBottomHelper() {
      return new KeyboardShownScrollToBottomHelper(new KeyboardShownHelper());
    }
  }

  /**
   * This creates OptionSelectView subcomponents that are bound to the shared component instance.
   */
  private static final class OptionSelectViewSubcomponentFactory
      implements ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private OptionSelectViewSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent create(OptionSelectView view) {
      // A null view fails here, before any subcomponent is constructed.
      Preconditions.checkNotNull(view);
      return new OptionSelectViewSubcomponentImpl(nowChatComponentImpl, view);
    }
  }

  /**
   * This creates PermissionsActivity subcomponents that are bound to the shared component
   * instance.
   */
  private static final class PermissionsActivitySubcomponentFactory
      implements ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private PermissionsActivitySubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent create(
        PermissionsActivity activity) {
      // A null activity fails here, before any subcomponent is constructed.
      Preconditions.checkNotNull(activity);
      return new PermissionsActivitySubcomponentImpl(nowChatComponentImpl, activity);
    }
  }

  /**
   * This holds both the component and the chat activity subcomponent, so search result fragments
   * can use activity-level bindings.
   */
  private static final class StandardSearchResultsFragmentSubcomponentFactory
      implements ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private StandardSearchResultsFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent create(
        StandardSearchResultsFragment fragment) {
      // A null fragment fails here, before any subcomponent is constructed.
      Preconditions.checkNotNull(fragment);
      return new StandardSearchResultsFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  private static final class TopicPickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;
  }
}
