package com.zennetec.nowchat.di;

import amb.AMBComponent;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.speech.SpeechRecognizer;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.unit.Density;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatCallback;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.ColorHelper;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier;
import com.zennetec.nowchat.helpers.TextToSpeechHelper;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.models.ThemeColorsImpl;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.BrandSettingManager;
import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationRepository;
import com.zennetec.nowchat.network.DefaultColorsAndStrings;
import com.zennetec.nowchat.network.GuestSessionInterceptor;
import com.zennetec.nowchat.network.IncomingMessageDispatcher;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.network.MessageSyncService;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.providers.StringProviderImpl;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;
import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.FileOperationRepo;
import com.zennetec.nowchat.repo.FileOperationRepoImpl;
import com.zennetec.nowchat.repo.FileUploadActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.repo.NowChatOperationRepo;
import com.zennetec.nowchat.repo.NowChatOperationRepoImpl;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.zennetec.nowchat.repo.StreamingMessageRepo;
import com.zennetec.nowchat.repo.TopicCategoryRepo;
import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CatalogCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.GAIQACardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.QACardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.RecordCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager;
import com.zennetec.nowchat.ui.menu.ClipDataBuilderProxy;
import com.zennetec.nowchat.ui.menu.ClipboardConversationStringBuilder;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackService;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.ui.viewmodeltransformers.ListPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputCardTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.StreamingResponseTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseTransformer;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.ClipboardHandler;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.LocationUtils;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster;
import com.squareup.moshi.JsonAdapter;
import com.squareup.picasso.Picasso;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import theme.ThemeColors;

/**
 * The private constructor keeps this holder from being instantiated; it is used only through
 * builder().
 */
public final class DaggerNowChatComponent {
    private DaggerNowChatComponent() {
    }

    /**
     * Each call returns a fresh builder, so separate components built from it share no provider
     * state.
     */
    public static NowChatComponent.Builder builder() {
        return new Builder();
    }

    /**
     * This is the single component instance returned by the builder. It owns every provider field,
     * and the ones created with scoping hand out one shared instance for the component's lifetime.
     */
    private static final class NowChatComponentImpl implements NowChatComponent {
        private Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

        private Provider<ActionMessageHandler> actionMessageHandlerProvider;

        private Provider<Application> applicationProvider;

        private Provider<AuthManager> authManagerProvider;

        private Provider<AuthTokenRepo> authTokenRepoProvider;

        private Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider;

        private Provider<String> baseUrlProvider;

        private Provider<ChatRepo> bindChatRepoProvider;

        private Provider<TopicRepo> bindTopicRepoProvider;

        private Provider<FileOperationRepo> bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<FileUploadUIActionRepo> bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<NowChatOperationRepo> bindsNowChatOperationRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<ThemeColors> bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<TopicCategoryRepo> bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<BrandSettingManager> brandSettingManagerProvider;

        private Provider<CatalogCardNDSOutputCard> catalogCardNDSOutputCardProvider;

        private Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

        private Provider<ChatRepoImpl> chatRepoImplProvider;

        private Provider<ChatService> chatServiceProvider;

        private Provider<ClipDataBuilderProxy> clipDataBuilderProxyProvider;

        private Provider<ClipboardConversationStringBuilder> clipboardConversationStringBuilderProvider;

        private Provider<ClipboardHandler> clipboardHandlerProvider;

        private Provider<ColorHelper> colorHelperProvider;

        private Provider<ContactSupportManager> contactSupportManagerProvider;

        private Provider<ContentExpandedManager> contentExpandedManagerProvider;

        private Provider<ConversationHistoryTransformer> conversationHistoryTransformerProvider;

        private Provider<ConversationRepository> conversationRepositoryProvider;

        private Provider<DateFormatUtils> dateFormatUtilsProvider;

        private Provider<DefaultColorsAndStrings> defaultColorsAndStringsProvider;

        private Provider<Boolean> disableServerBrandingProvider;

        private Provider<FallbackOutputCard> fallbackOutputCardProvider;

        private Provider<FeedbackService> feedbackServiceProvider;

        private Provider<FeedbackUIHandler> feedbackUIHandlerProvider;

        private Provider<FileOperationRepoImpl> fileOperationRepoImplProvider;

        private Provider<GAIQACardNDSOutputCard> gAIQACardNDSOutputCardProvider;

        private Provider<AMBClient> getAmbClientProvider;

        private Provider<String> getAuthorizationHeaderProvider;

        private Provider<ChatDatabase> getChatRoomDatabaseProvider;

        private Provider<OkHttpClient> getOkHttpClientProvider;

        private Provider<PlatformService> getPlatformServiceProvider;

        private Provider<Retrofit> getRetrofitProvider;

        private Provider<GuestSessionInterceptor> guestSessionInterceptorProvider;

        private Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider;

        private Provider<LinkLauncher> linkLauncherProvider;

        private Provider<ListPickerRepo> listPickerRepoProvider;

        private Provider<ListPickerTransformer> listPickerTransformerProvider;

        private Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

        private Provider<LocationUtils> locationUtilsProvider;

        private Provider<LongClickMenuManager> longClickMenuManagerProvider;

        private Provider<Map<String, OutputCard>> mapOfStringAndOutputCardProvider;

        private Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

        private Provider<MessageIdentifier> messageIdentifierProvider;

        private Provider<MessageSyncService> messageSyncServiceProvider;

        private Provider<NetworkChangeHandler> networkChangeHandlerProvider;

        private Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

        private Provider<NowChatOperationRepoImpl> nowChatOperationRepoImplProvider;

        private Provider<NowChat> nowChatProvider;

        private Provider<OkHttpClientProvider> okHttpClientProvider;

        private Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory> optionSelectViewSubcomponentFactoryProvider;

        private Provider<OutputCardTransformer> outputCardTransformerProvider;

        private Provider<ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory> permissionsActivitySubcomponentFactoryProvider;

        private Provider<PlatformRepo> platformRepoProvider;

        private Provider<IncomingMessageHandler> provideAMBReflectMessageHandlerProvider;

        private Provider<AccessibilityManager> provideAccessibilityManagerProvider;

        private Provider<IncomingMessageHandler> provideActionMessageHandlerProvider;

        private Provider<Context> provideApplicationContextProvider;

        private Provider<IncomingMessageHandler> provideAuxiliaryMessageHandlerProvider;

        private Provider<String> provideAuxiluaryChannelIdProvider;

        private Provider<BrandingSettingsDao> provideBrandingSettingsDaoProvider;

        private Provider<BrandingSettings> provideBrandingSettingsProvider;

        private Provider<String> provideChannelIdProvider;

        private Provider<ChatAgentStateRepository> provideChatAgentStateRepositoryProvider;

        private Provider<ClipboardManager> provideClipboardManagerProvider;

        private Provider<Picasso> provideConfiguredPicassoProvider;

        private Provider<List<ConnectionSpec>> provideConnectionSpecProvider;

        private Provider<String> provideConsumerAccountIdProvider;

        private Provider<ContentResolver> provideContentResolverProvider;

        private Provider<ConversationDao> provideConversationDaoProvider;

        private Provider<ConversationItemDao> provideConversationItemDaoProvider;

        private Provider<CookieDirector> provideCookieDirectorProvider;

        private Provider<String> provideDeviceIdProvider;

        private Provider<String> provideGuestSessionIdProvider;

        private Provider<IncomingMessageHandler> provideLiveAgentMessageHandlerProvider;

        private Provider<Boolean> provideLlmModeProvider;

        private Provider<OkHttpClientBuilderSetter> provideMamOkHttpClientBuilderSetterProvider;

        private Provider<Pair<Long, TimeUnit>> provideMessageDelayIntervalProvider;

        private Provider<JsonAdapter<Map<String, Object>>> provideMessageJsonAdapterProvider;

        private Provider<Map<MessageType, Map<String, Object>>> provideMessageTemplateMapProvider;

        private Provider<String> provideNassChannelIdProvider;

        private Provider<String> provideNassChannelTypeProvider;

        private Provider<Boolean> provideNassLlmModeProvider;

        private Provider<NowChatCallback> provideNowChatCallbackProvider;

        private Provider<com.squareup.picasso.d> providePicassoCacheProvider;

        private Provider<Configuration> provideResConfigurationProvider;

        private Provider<Resources> provideResourcesProvider;

        private Provider<IncomingMessageHandler> provideRichControlMessageHandlerProvider;

        private Provider<SessionContextDao> provideSessionContextDaoProvider;

        private Provider<SessionContext> provideSessionContextProvider;

        private Provider<String> provideSessionIdProvider;

        private Provider<SessionInformationDao> provideSessionInfoDaoProvider;

        private Provider<StartSessionInformation> provideSessionStartMessageProvider;

        private Provider<IncomingMessageHandler> provideSetTopActionHandlerProvider;

        private Provider<SharedPreferences> provideSharedPrefs$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<SpeechRecognizer> provideSpeechRecognizerProvider;

        private Provider<IncomingMessageHandler> provideStreamingMessageHandlerProvider;

        private Provider<IncomingMessageHandler> provideSystemErrorHandlerProvider;

        private Provider<IncomingMessageHandler> provideUnknownRichControlHandlerProvider;

        private Provider<AssetManager> providesAssetManagerProvider;

        private Provider<Context> providesContextProvider;

        private Provider<Density> providesDensityProvider;

        private Provider<FileUploadActionRepo> providesFileUploadRepoProvider;

        private Provider<QACardNDSOutputCard> qACardNDSOutputCardProvider;

        private Provider<RecordCardNDSOutputCard> recordCardNDSOutputCardProvider;

        private Provider<RichControlHandler> richControlHandlerProvider;

        private Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider;

        private Provider<Set<IncomingMessageHandler>> setOfIncomingMessageHandlerProvider;

        private Provider<SetTopActionHandler> setTopActionHandlerProvider;

        private Provider<StandardSearchResultRepo> standardSearchResultRepoProvider;

        private Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;

        private Provider<StreamingMessageHandler> streamingMessageHandlerProvider;

        private Provider<StreamingMessageRepo> streamingMessageRepoProvider;

        private Provider<StreamingResponseTransformer> streamingResponseTransformerProvider;

        private Provider<StringProviderImpl> stringProviderImplProvider;

        private Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider;

        private Provider<SystemErrorHandler> systemErrorHandlerProvider;

        private Provider<SystemTopicStarter> systemTopicStarterProvider;

        private Provider<TextToSpeechHelper> textToSpeechHelperProvider;

        private Provider<ThemeColorsImpl> themeColorsImplProvider;

        private Provider<ThemingManager> themingManagerProvider;

        private Provider<TopicCancel> topicCancelProvider;

        private Provider<TopicRepoImpl> topicRepoImplProvider;

        private Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider;

        private Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

        private Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider;

        private Provider<UrlUtils> urlUtilsProvider;

        /**
         * This self-reference lets nested subcomponent implementations reach back into this
         * component's providers.
         */
        private final NowChatComponentImpl nowChatComponentImpl = this;

        private final NowChat nowChat;

        private final Application application;

        private final NowChatLogging logger;

        private final String baseUrl;

        private final AMBComponent aMBComponent;

        /**
         * The inputs are stored in fields before the initialize steps, so the helper methods below
         * can read application and the other values even when they are called while providers are
         * still being wired.
         */
        private NowChatComponentImpl(AMBComponent aMBComponent, NowChat nowChat, Application application,
                String baseUrl, Boolean disableServerBranding, NowChatLogging logger) {
            this.nowChat = nowChat;
            this.application = application;
            this.logger = logger;
            this.baseUrl = baseUrl;
            this.aMBComponent = aMBComponent;

            // Provider setup is split across several initialize steps.
            initialize(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            // The initialize steps must run in this order, because providers built in a later step
            // are wired from provider fields assigned in an earlier one; calling a later step
            // first would capture null fields.
            initialize2(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            initialize3(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            initialize4(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            initialize5(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            initialize6(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
        }

        private AssetManager assetManager() {
            // No provider field backs this method, so the module method runs again on every call,
            // with application as its only input.
            return ApplicationModule_ProvidesAssetManagerFactory.providesAssetManager(application);
        }

        private ChatRepo chatRepo() {
            // This method takes the implementation from its provider on each call and exposes it
            // as the ChatRepo interface. Whether that is the same instance each time depends on
            // how chatRepoImplProvider was set up in the initialize steps.
            return ApplicationModule_BindChatRepoFactory.bindChatRepo(chatRepoImplProvider.get());
        }

        private Context context() {
            // As with assetManager(), the module method runs on every call, and the Context comes
            // only from application.
            return ChatServiceModule_ProvidesContextFactory.providesContext(application);
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // The injector is keyed only by class. The string-keyed map is always empty, so only
            // the activity and view subcomponent factories registered by class can inject.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.emptyMap());
        }

        private GuestSessionInterceptor guestSessionInterceptor() {
            // Passing the header, NowChat and base-URL providers lets the interceptor read those
            // values when it needs them rather than at construction, and DoubleCheck.lazy resolves
            // NowChat at most once, on first use. Only the cookie director is resolved right here.
            return new GuestSessionInterceptor(getAuthorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider),
                    provideCookieDirectorProvider.get(), baseUrlProvider);
        }
    }

    /**
     * The builder collects the six required inputs. Each setter rejects null at once, and build()
     * rejects any input that was never set.
     */
    private static final class Builder implements NowChatComponent.Builder {
        private AMBComponent aMBComponent;

        private Application application;

        private String baseUrl;

        private Boolean disableServerBranding;

        private NowChatLogging logger;

        private NowChat nowChat;

        @Override
        public Builder ambComponent(AMBComponent ambComponent) {
            // A null component fails here, at the setter, rather than at build time.
            this.aMBComponent = Preconditions.checkNotNull(ambComponent);
            return this;
        }

        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder baseUrl(String baseUrl) {
            // The base URL is only checked for null. An empty string passes both this check and
            // the one in build().
            this.baseUrl = Preconditions.checkNotNull(baseUrl);
            return this;
        }

        @Override
        public Builder disableServerBranding(boolean disableServerBranding) {
            // The primitive is autoboxed before the null check, so this check never fails. The
            // field is a Boolean so that build() can still detect a builder where this setter was
            // never called.
            this.disableServerBranding = Preconditions.checkNotNull(disableServerBranding);
            return this;
        }

        @Override
        public Builder logger(NowChatLogging logger) {
            this.logger = Preconditions.checkNotNull(logger);
            return this;
        }

        @Override
        public Builder nowChat(NowChat nowChat) {
            this.nowChat = Preconditions.checkNotNull(nowChat);
            return this;
        }

        @Override
        public NowChatComponent build() {
            // Each required input is checked here, so a builder with any setter skipped fails at
            // build() with the missing type named, not later inside a provider. The order of these
            // checks only decides which missing input gets reported first.
            Preconditions.checkBuilderRequirement(nowChat, NowChat.class);
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(baseUrl, String.class);
            Preconditions.checkBuilderRequirement(disableServerBranding, Boolean.class);
            Preconditions.checkBuilderRequirement(logger, NowChatLogging.class);
            Preconditions.checkBuilderRequirement(aMBComponent, AMBComponent.class);
            return new NowChatComponentImpl(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
        }
    }
}
