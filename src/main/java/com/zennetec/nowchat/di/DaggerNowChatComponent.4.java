package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.speech.SpeechRecognizer;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.unit.Density;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatCallback;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.NowChat_MembersInjector;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.helpers.TextToSpeechHelper;
import com.zennetec.nowchat.helpers.TextToSpeechHelper_Factory;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.models.ThemeColorsImpl;
import com.zennetec.nowchat.models.ThemeColorsImpl_Factory;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.handshake.Handshake_MembersInjector;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.network.handshake.TopicCancel_MembersInjector;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.FileOperationRepo;
import com.zennetec.nowchat.repo.FileOperationRepoImpl;
import com.zennetec.nowchat.repo.FileOperationRepoImpl_Factory;
import com.zennetec.nowchat.repo.FileUploadActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepoImpl_Factory;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.repo.ListPickerRepo_Factory;
import com.zennetec.nowchat.repo.NowChatOperationRepo;
import com.zennetec.nowchat.repo.NowChatOperationRepoImpl;
import com.zennetec.nowchat.repo.NowChatOperationRepoImpl_Factory;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.zennetec.nowchat.repo.StreamingMessageRepo;
import com.zennetec.nowchat.repo.TopicCategoryRepo;
import com.zennetec.nowchat.repo.TopicCategoryRepoImpl_Factory;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.PermissionsActivity;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CatalogCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.SkillCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager;
import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager_Factory;
import com.zennetec.nowchat.ui.menu.ClipDataBuilderProxy;
import com.zennetec.nowchat.ui.menu.ClipDataBuilderProxy_Factory;
import com.zennetec.nowchat.ui.menu.ClipboardConversationStringBuilder;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager_Factory;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackService;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackService_Factory;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.ListPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.ListPickerTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputCardTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputCardTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.StreamingResponseTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.StreamingResponseTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseTransformer_Factory;
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor_Factory;
import com.zennetec.nowchat.utilities.ClipboardHandler;
import com.zennetec.nowchat.utilities.ClipboardHandler_Factory;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.LinkLauncher_Factory;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster_Factory;
import com.squareup.moshi.JsonAdapter;
import dagger.android.AndroidInjector;

import http.ConnectionSpec;
import http.ImpersonateUtils;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import amb.BaseBinding;

import theme.ThemeColors;

import util.Pair2;

public final class DaggerNowChatComponent {
  private static final class NowChatComponentImpl implements NowChatComponent {

    private final BaseBinding aMBComponent;

    private Provider<String> provideChannelIdProvider;

    private Provider<String> provideSessionIdProvider;

    private Provider<SessionContextDao> provideSessionContextDaoProvider;

    private Provider<ClipboardManager> provideClipboardManagerProvider;

    private Provider<ClipDataBuilderProxy> clipDataBuilderProxyProvider;

    private Provider<ClipboardHandler> clipboardHandlerProvider;

    private Provider<FeedbackService> feedbackServiceProvider;

    private Provider<String> provideGuestSessionIdProvider;

    private Provider<FeedbackUIHandler> feedbackUIHandlerProvider;

    private Provider<LongClickMenuManager> longClickMenuManagerProvider;

    private Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider;

    private Provider<ListPickerTransformer> listPickerTransformerProvider;

    private Provider<OutputCardTransformer> outputCardTransformerProvider;

    private Provider<StreamingResponseTransformer> streamingResponseTransformerProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<Configuration> provideResConfigurationProvider;

    private Provider<TopicCategoryRepo> bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider;

    private Provider<Boolean> provideLlmModeProvider;

    private Provider<Pair2<Long, TimeUnit>> provideMessageDelayIntervalProvider;

    private Provider<Context> providesContextProvider;

    private Provider<SpeechRecognizer> provideSpeechRecognizerProvider;

    private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<ListPickerRepo> listPickerRepoProvider;

    private Provider<FileUploadUIActionRepo> bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider;

    private Provider<TextToSpeechHelper> textToSpeechHelperProvider;

    private Provider<FileUploadActionRepo> providesFileUploadRepoProvider;

    private Provider<Density> providesDensityProvider;

    private Provider<FileOperationRepoImpl> fileOperationRepoImplProvider;

    private Provider<FileOperationRepo> bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider;

    private Provider<NowChatOperationRepoImpl> nowChatOperationRepoImplProvider;

    private Provider<NowChatOperationRepo> bindsNowChatOperationRepo$snowchat_android_sdk_noMamReleaseProvider;

    private Provider<LinkLauncher> linkLauncherProvider;

    private Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider;

    private Provider<NowChatCallback> provideNowChatCallbackProvider;

    private Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

    private Provider<ContentExpandedManager> contentExpandedManagerProvider;

    private Provider<ThemeColorsImpl> themeColorsImplProvider;

    private Provider<ThemeColors> bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider;

    private Provider<SessionContext> provideSessionContextProvider;

    private Provider<Application> applicationProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider<ChatRepo> bindChatRepoProvider;

    private Provider<CatalogCardNDSOutputCard> catalogCardNDSOutputCardProvider;

    private Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

    private Provider<ChatService> chatServiceProvider;

    private Provider<ClipboardConversationStringBuilder> clipboardConversationStringBuilderProvider;

    private Provider<FallbackOutputCard> fallbackOutputCardProvider;

    private Provider<ChatDatabase> getChatRoomDatabaseProvider;

    private Provider<PlatformService> getPlatformServiceProvider;

    private Provider<Map<String, OutputCard>> mapOfStringAndOutputCardProvider;

    private Provider<NetworkChangeHandler> networkChangeHandlerProvider;

    private Provider<NowChat> nowChatProvider;

    private Provider<OkHttpClientProvider> okHttpClientProvider;

    private Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory> optionSelectViewSubcomponentFactoryProvider;

    private Provider<AccessibilityManager> provideAccessibilityManagerProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<JsonAdapter<Map<String, Object>>> provideMessageJsonAdapterProvider;

    private Provider<Boolean> provideNassLlmModeProvider;

    private Provider<StartSessionInformation> provideSessionStartMessageProvider;

    private Provider<StandardSearchResultRepo> standardSearchResultRepoProvider;

    private Provider<StreamingMessageRepo> streamingMessageRepoProvider;

    private Provider<ThemingManager> themingManagerProvider;

    private Provider<UrlUtils> urlUtilsProvider;

    /**
     * The component's wiring is split across numbered initialize methods that run in sequence.
     * Each factory captures the provider fields it is given at the moment create is called. A
     * field read here must already be assigned by an earlier step, or a null is captured and fails
     * only when the provider is first used.
     */
    private void initialize5(final BaseBinding aMBComponentParam, final NowChat nowChatArg,
        final Application applicationArg, final String sessionIdString,
        final Boolean llmModeParamBoolean, final NowChatLogging nowChatLoggingParam) {
      // Wrapping a factory in ScopedProvider.provider makes it hand out one shared instance for
      // the life of this component. Factories assigned without the wrapper build a new object on
      // every get().
      this.provideClipboardManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideClipboardManagerFactory.create(provideApplicationContextProvider));
      this.clipDataBuilderProxyProvider = DoubleCheck.provider(ClipDataBuilderProxy_Factory.create());
      // ClipboardHandler is unscoped, so each request builds a new handler. It still shares the
      // single scoped ClipboardManager and ClipDataBuilderProxy.
      this.clipboardHandlerProvider = ClipboardHandler_Factory.create(provideClipboardManagerProvider, clipDataBuilderProxyProvider);
      // The IO dispatcher factory is created inline at each use rather than held in a field. Every
      // consumer here gets its own factory object for the same dispatcher binding.
      this.feedbackServiceProvider = FeedbackService_Factory.create(getPlatformServiceProvider, ApplicationModule_ProvideIoDispatcherFactory.create());
      this.provideGuestSessionIdProvider = ChatServiceModule_ProvideGuestSessionIdFactory.create(provideSessionStartMessageProvider);
      // FeedbackUIHandler is scoped, so the unscoped FeedbackService and guest session id it
      // receives are resolved once, when the handler is first built. Later changes to the session
      // start message are not seen by that instance.
      this.feedbackUIHandlerProvider = DoubleCheck.provider(FeedbackUIHandler_Factory.create(ApplicationModule_ProvideIoDispatcherFactory.create(), feedbackServiceProvider, bindChatRepoProvider, provideGuestSessionIdProvider, provideResourcesProvider, nowChatProvider));
      this.longClickMenuManagerProvider = DoubleCheck.provider(LongClickMenuManager_Factory.create(clipboardConversationStringBuilderProvider, clipboardHandlerProvider, bindChatRepoProvider, ApplicationModule_ProvideIoDispatcherFactory.create(), feedbackUIHandlerProvider));
      // The Moshi factory is created inline at each use. Whether these calls share one Moshi
      // instance depends on NetModule, not on this component.
      this.synthesizedResponseTransformerProvider = DoubleCheck.provider(SynthesizedResponseTransformer_Factory.create(provideMessageJsonAdapterProvider, longClickMenuManagerProvider, standardSearchResultRepoProvider, NetModule_Companion_GetMoshiFactory.create(), provideNassLlmModeProvider));
      // ListPickerTransformer depends on the longClickMenuManager and
      // synthesizedResponseTransformer providers. Both must be assigned on the lines above before
      // this create call.
      this.listPickerTransformerProvider = DoubleCheck.provider(ListPickerTransformer_Factory.create(provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create(), urlUtilsProvider, provideMessageJsonAdapterProvider, mapOfStringAndOutputCardProvider, longClickMenuManagerProvider, synthesizedResponseTransformerProvider));
      this.outputCardTransformerProvider = DoubleCheck.provider(OutputCardTransformer_Factory.create(provideMessageJsonAdapterProvider, mapOfStringAndOutputCardProvider, fallbackOutputCardProvider));
      this.streamingResponseTransformerProvider = DoubleCheck.provider(StreamingResponseTransformer_Factory.create(streamingMessageRepoProvider, provideSessionContextDaoProvider));
      this.provideResConfigurationProvider = ApplicationModule_ProvideResConfigurationFactory.create(provideResourcesProvider);
      this.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider(TopicCategoryRepoImpl_Factory.create());
      // LLM mode is unscoped and derived from ChatService. Each get() asks ChatService again
      // instead of caching the first answer.
      this.provideLlmModeProvider = ApplicationModule_ProvideLlmModeFactory.create(chatServiceProvider);
      // The message delay interval is a pair of an amount and its TimeUnit, read from NowChat on
      // each get(). For example, (500, MILLISECONDS) means half a second.
      this.provideMessageDelayIntervalProvider = NowChatModule_ProvideMessageDelayIntervalFactory.create(nowChatProvider);
      this.providesContextProvider = ChatServiceModule_ProvidesContextFactory.create(applicationProvider);
      this.provideSpeechRecognizerProvider = ApplicationModule_ProvideSpeechRecognizerFactory.create(provideApplicationContextProvider);
      // The content resolver comes from the Application through applicationProvider. The speech
      // recognizer above comes from the application-context provider instead.
      this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationProvider));
      this.listPickerRepoProvider = DoubleCheck.provider(ListPickerRepo_Factory.create());
      this.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider(FileUploadUIActionRepoImpl_Factory.create());
      // TextToSpeechHelper is scoped, so the Context it is built with is fixed for the whole
      // component.
      this.textToSpeechHelperProvider = DoubleCheck.provider(TextToSpeechHelper_Factory.create(providesContextProvider));
      this.providesFileUploadRepoProvider = DoubleCheck.provider(ApplicationModule_ProvidesFileUploadRepoFactory.create());
      // Density is unscoped. Each get() reads it again from the context, so it can follow
      // configuration changes.
      this.providesDensityProvider = NowChatModule_ProvidesDensityFactory.create(providesContextProvider);
      this.fileOperationRepoImplProvider = FileOperationRepoImpl_Factory.create(nowChatProvider);
      // The interface binding wraps the unscoped impl factory. Callers asking for
      // FileOperationRepo share one instance, while FileOperationRepoImpl requested directly is
      // new each time.
      this.bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider(fileOperationRepoImplProvider);
    }

    private void initialize6(final BaseBinding aMBComponentParam, final NowChat nowChatArg,
        final Application applicationArg, final String sessionIdString,
        final Boolean llmModeParamBoolean, final NowChatLogging nowChatLoggingParam) {
      this.nowChatOperationRepoImplProvider = NowChatOperationRepoImpl_Factory.create(nowChatProvider);
      // This uses the same pattern as the file operation repo: NowChatOperationRepo is a single
      // shared instance, while NowChatOperationRepoImpl is unscoped.
      this.bindsNowChatOperationRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider(nowChatOperationRepoImplProvider);
      this.linkLauncherProvider = DoubleCheck.provider(LinkLauncher_Factory.create(urlUtilsProvider, nowChatProvider));
      this.scrollToBottomBroadcasterProvider = DoubleCheck.provider(ScrollToBottomBroadcaster_Factory.create(ApplicationModule_ProvideDefaultDispatcherFactory.create()));
      this.provideNowChatCallbackProvider = DoubleCheck.provider(ApplicationModule_ProvideNowChatCallbackFactory.create(nowChatProvider));
      this.provideAccessibilityManagerProvider = ApplicationModule_ProvideAccessibilityManagerFactory.create(provideApplicationContextProvider);
      this.accessibilityStateMonitorProvider = DoubleCheck.provider(AccessibilityStateMonitor_Factory.create(provideAccessibilityManagerProvider));
      this.contentExpandedManagerProvider = DoubleCheck.provider(ContentExpandedManager_Factory.create());
      this.themeColorsImplProvider = ThemeColorsImpl_Factory.create(themingManagerProvider);
      // ThemeColors is scoped over an unscoped impl. The colors object is built once from
      // ThemingManager and reused.
      this.bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider(themeColorsImplProvider);
      // The session context is unscoped and read from the chat database on every get().
      this.provideSessionContextProvider = ChatRepoModule_Companion_ProvideSessionContextFactory.create(getChatRoomDatabaseProvider);
    }

    /**
     * Members passed through ScopedProvider.lazy are created only on first use, so building
     * NowChat does not start the chat service, auth or networking. The chat database, theming
     * manager, sync monitor and poller are resolved eagerly here.
     */
    private NowChat injectNowChat(final NowChat instance) {
      NowChat_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      NowChat_MembersInjector.injectChatService(instance, DoubleCheck.lazy(chatServiceProvider));
      NowChat_MembersInjector.injectAuthManager(instance, DoubleCheck.lazy(authManagerProvider));
      NowChat_MembersInjector.injectNetworkChangeHandler(instance, DoubleCheck.lazy(networkChangeHandlerProvider));
      // get() here opens or creates the database while NowChat is being injected, not later on
      // first use.
      NowChat_MembersInjector.injectChatDatabase(instance, getChatRoomDatabaseProvider.get());
      NowChat_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      // messageSyncMonitor() calls chatServiceProvider.get(). This forces ChatService into
      // existence even though NowChat itself receives ChatService only lazily.
      NowChat_MembersInjector.injectMessageSyncMonitor(instance, messageSyncMonitor());
      NowChat_MembersInjector.injectUnreadMessageCountPoller(instance, unreadMessageCountPoller());
      NowChat_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
      NowChat_MembersInjector.injectStandardSearchResultRepo(instance, DoubleCheck.lazy(standardSearchResultRepoProvider));
      NowChat_MembersInjector.injectStreamingMessageRepo(instance, DoubleCheck.lazy(streamingMessageRepoProvider));
      NowChat_MembersInjector.injectOkHttpClientProvider(instance, DoubleCheck.lazy(okHttpClientProvider));
      return instance;
    }

    private StartLiveAgentHandshake injectStartLiveAgentHandshake(
        final StartLiveAgentHandshake instance) {
      // checkNotNull throws right away if the binding returns no client, instead of injecting a
      // null into the handshake.
      Handshake_MembersInjector.injectAmbClient(instance, Preconditions.checkNotNull(aMBComponent.ambClient()));
      // The channel and session id providers are passed through unresolved, so the handshake reads
      // the current values when it runs. The session context DAO, by contrast, is resolved now.
      Handshake_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
      Handshake_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
      Handshake_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
      Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifier());
      return instance;
    }

    private TopicCancel injectTopicCancel(final TopicCancel instance) {
      // This has the same injection rules as the live agent handshake but without a message
      // identifier.
      TopicCancel_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
      TopicCancel_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
      TopicCancel_MembersInjector.injectAmbClient(instance, Preconditions.checkNotNull(aMBComponent.ambClient()));
      TopicCancel_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
      return instance;
    }

    private JsonAdapter<Map<String, Object>> jsonAdapterOfMapOfStringAndObject() {
      return ChatServiceModule_ProvideMessageJsonAdapterFactory.provideMessageJsonAdapter(NetModule_Companion_GetMoshiFactory.getMoshi());
    }

    private List<ConnectionSpec> listOfConnectionSpec() {
      return NetModule.Companion.provideConnectionSpec(nowChatProvider);
    }

    /**
     * This map lets the dispatching Android injector find the subcomponent factory for each
     * injectable class. A class missing from these three entries cannot be injected through it.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Raw casts widen each subcomponent factory provider to the map's common value type.
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(3).put(ChatActivity.class, (inject.Provider) chatActivitySubcomponentFactoryProvider).put(PermissionsActivity.class, (inject.Provider) permissionsActivitySubcomponentFactoryProvider).put(OptionSelectView.class, (inject.Provider) optionSelectViewSubcomponentFactoryProvider).build();
    }

    private Map<MessageType, Map<String, Object>> mapOfMessageTypeAndMapOfStringAndObject() {
      // This is built again on each call from the assets and a fresh JSON adapter. Nothing here
      // caches the template map.
      return ChatServiceModule_ProvideMessageTemplateMapFactory.provideMessageTemplateMap(assetManager(), jsonAdapterOfMapOfStringAndObject());
    }

    private Map<String, OutputCard> mapOfStringAndOutputCard() {
      // Output cards are looked up by these string keys. "DefaultOutputCard" holds the fallback
      // card, which is also given separately to OutputCardTransformer. SkillCardNDS is constructed
      // directly, so each rebuild of this map creates a new one.
      return MapBuilder.<String, OutputCard>newMapBuilder(6).put("DefaultOutputCard", fallbackOutputCardProvider.get()).put("CatalogCardNDS", catalogCardNDSOutputCardProvider.get()).put("GAIQACardNDS", gAIQACardNDSOutputCardProvider.get()).put("QACardNDS", qACardNDSOutputCardProvider.get()).put("SkillCardNDS", new SkillCardNDSOutputCard()).put("RecordCardNDS", recordCardNDSOutputCardProvider.get()).build();
    }

    private MessageIdentifier messageIdentifier() {
      // Every call builds a new identifier and reloads its templates. Each injected handshake gets
      // its own copy.
      return new MessageIdentifier(mapOfMessageTypeAndMapOfStringAndObject());
    }

    private MessageSyncMonitor messageSyncMonitor() {
      // A new monitor is created per call, sharing the ChatService instance that the provider
      // returns.
      return new MessageSyncMonitor(chatServiceProvider.get());
    }

    private Context namedContext() {
      return ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(application);
    }

    private ImpersonateUtils okHttpClient() {
      // Each call builds a new OkHttpClientProvider before asking NetModule for the client.
      return NetModule_Companion_GetOkHttpClientFactory.getOkHttpClient(okHttpClientProvider());
    }

    private OkHttpClientProvider okHttpClientProvider() {
      // NowChat is passed lazily so building the HTTP setup does not require NowChat to be fully
      // created yet. The other arguments are resolved when this runs.
      return new OkHttpClientProvider(getAuthorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider), authTokenRepoProvider.get(), baseUrlProvider, provideCookieDirectorProvider.get(), provideMamOkHttpClientBuilderSetterProvider.get(), listOfConnectionSpec(), guestSessionInterceptor());
    }

    private PlatformService platformService() {
      // A new PlatformService is built from retrofit() on each call.
      return NetModule_Companion_GetPlatformServiceFactory.getPlatformService(retrofit());
    }
  }
}
