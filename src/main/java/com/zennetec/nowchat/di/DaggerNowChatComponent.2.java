package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.helpers.DateFormatUtils_Factory;
import com.zennetec.nowchat.helpers.RandomUUIDProvider_Factory;
import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationHistoryTransformer_Factory;
import com.zennetec.nowchat.network.ConversationRepository;
import com.zennetec.nowchat.network.ConversationRepository_Factory;
import com.zennetec.nowchat.network.GuestSessionInterceptor;
import com.zennetec.nowchat.network.GuestSessionInterceptor_Factory;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer_Factory;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.network.MessageIdentifier_Factory;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.RichControlHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler_Factory;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake_Factory;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.network.handshake.TopicCancel_Factory;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import com.zennetec.nowchat.repo.AuthTokenRepo_Factory;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ChatRepoImpl;
import com.zennetec.nowchat.repo.ChatRepoImpl_Factory;
import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.PlatformRepo_Factory;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.utilities.LocationUtils;
import com.zennetec.nowchat.utilities.LocationUtils_Factory;
import com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultLocaleFactory;
import com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDeviceTimezoneFactory;
import com.squareup.moshi.JsonAdapter;

import http.ConnectionSpec;
import http.HttpClient;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import java.util.List;
import java.util.Map;

import binding.BaseBinding;

import rest.RestClient;

import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

public final class DaggerNowChatComponent {
  private static final class NowChatComponentImpl implements NowChatComponent {
    /**
     * Self-reference handed to each subcomponent factory so that subcomponents resolve their
     * bindings from this component's providers.
     */
    private final NowChatComponentImpl nowChatComponentImpl = this;

    /**
     * Provider fields are assigned once, in initialize and then initialize2. A provider passed to
     * a factory before its field is assigned would be passed as null, so the order of assignments
     * matters.
     */
    private Provider<Application> applicationProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<ChatDatabase> getChatRoomDatabaseProvider;

    private Provider<ConversationItemDao> provideConversationItemDaoProvider;

    private Provider<Map<MessageType, Map<String, Object>>> provideMessageTemplateMapProvider;

    private Provider<MessageIdentifier> messageIdentifierProvider;

    private Provider<RichControlHandler> richControlHandlerProvider;

    private Provider<SessionContextDao> provideSessionContextDaoProvider;

    private Provider<IncomingMessageHandler> provideRichControlMessageHandlerProvider;

    private Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

    private Provider<IncomingMessageHandler> provideLiveAgentMessageHandlerProvider;

    private Provider<String> baseUrlProvider;

    private Provider<SessionInformationDao> provideSessionInfoDaoProvider;

    private Provider<StartSessionInformation> provideSessionStartMessageProvider;

    private Provider<String> provideSessionIdProvider;

    private Provider<String> provideChannelIdProvider;

    private Provider<TopicCancel> topicCancelProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<AMBClient> getAmbClientProvider;

    private Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;

    private Provider<PlatformService> getPlatformServiceProvider;

    private Provider<PlatformRepo> platformRepoProvider;

    private Provider<NowChat> nowChatProvider;

    private Provider<String> getAuthorizationHeaderProvider;

    private Provider<AuthTokenRepo> authTokenRepoProvider;

    private Provider<CookieDirector> provideCookieDirectorProvider;

    private Provider<OkHttpClientBuilderSetter> provideMamOkHttpClientBuilderSetterProvider;

    private Provider<List<ConnectionSpec>> provideConnectionSpecProvider;

    private Provider<GuestSessionInterceptor> guestSessionInterceptorProvider;

    private Provider<OkHttpClientProvider> okHttpClientProvider;

    private Provider<HttpClient> getOkHttpClientProvider;

    private Provider<RestClient> getRetrofitProvider;

    private Provider<SharedPreferences> provideSharedPrefs$snowchat_android_sdk_noMamReleaseProvider;

    private Provider<String> provideDeviceIdProvider;

    private Provider<JsonAdapter<Map<String, Object>>> provideMessageJsonAdapterProvider;

    private Provider<LocationUtils> locationUtilsProvider;

    private Provider<Boolean> provideNassLlmModeProvider;

    private Provider<String> provideNassChannelTypeProvider;

    private Provider<String> provideNassChannelIdProvider;

    private Provider<ConversationDao> provideConversationDaoProvider;

    private Provider<ConversationRepository> conversationRepositoryProvider;

    private Provider<DateFormatUtils> dateFormatUtilsProvider;

    private Provider<ChatAgentStateRepository> provideChatAgentStateRepositoryProvider;

    private Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

    private Provider<ConversationHistoryTransformer> conversationHistoryTransformerProvider;

    private Provider<ChatRepoImpl> chatRepoImplProvider;

    private Provider<AssetManager> providesAssetManagerProvider;

    private Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory> permissionsActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory> optionSelectViewSubcomponentFactoryProvider;

    // Wires the subcomponent factories, the HTTP stack and the platform repository.
    @SuppressWarnings("unchecked")
    private void initialize(final BaseBinding baseBindingParam, final NowChat nowChatParam,
        final Application applicationParam, final String chatUrlParam, Boolean logNassNames,
        NowChatLogging logging) {
      // Each get() builds a new factory bound to this component, rather than returning a shared
      // instance. The two providers below follow the same pattern.
      this.chatActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory get() {
          return new ChatActivitySubcomponentFactory(nowChatComponentImpl);
        }
      };
      this.permissionsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory get(
            ) {
          return new PermissionsActivitySubcomponentFactory(nowChatComponentImpl);
        }
      };
      this.optionSelectViewSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory>() {
        @Override
        public ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory get() {
          return new OptionSelectViewSubcomponentFactory(nowChatComponentImpl);
        }
      };
      // The chat URL given at build time is used as the base URL for the cookie-aware interceptor,
      // the HTTP client, the Retrofit-style client, the platform repository and the chat
      // repository. Those consumers all see this same value.
      this.baseUrlProvider = InstanceFactory.create(chatUrlParam);
      // The token repository is scoped. The authorization header provider, the HTTP client
      // provider and anything built on them therefore read from one shared repository.
      this.authTokenRepoProvider = DoubleCheck.provider(AuthTokenRepo_Factory.create());
      // Must be assigned after authTokenRepoProvider. The header factory captures that provider
      // when it is created here.
      this.getAuthorizationHeaderProvider = NetModule_Companion_GetAuthorizationHeaderFactory.create(authTokenRepoProvider);
      this.nowChatProvider = InstanceFactory.create(nowChatParam);
      // The cookie director and the HTTP builder setter are scoped. The guest-session interceptor
      // and the HTTP client provider receive the same wrapped providers, so they can share one
      // director.
      this.provideCookieDirectorProvider = DoubleCheck.provider(ApplicationModule_ProvideCookieDirectorFactory.create(nowChatProvider));
      this.provideMamOkHttpClientBuilderSetterProvider = DoubleCheck.provider(ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory.create(nowChatProvider));
      this.provideConnectionSpecProvider = NetModule_Companion_ProvideConnectionSpecFactory.create(nowChatProvider);
      // Needs the header, NowChat, cookie director and base URL providers already assigned above.
      // Moving this line earlier would hand it nulls.
      this.guestSessionInterceptorProvider = GuestSessionInterceptor_Factory.create(getAuthorizationHeaderProvider, nowChatProvider, provideCookieDirectorProvider, baseUrlProvider);
      // Gathers every network dependency into one provider: auth header, token repo, base URL,
      // cookies, builder setter, connection specs and guest interceptor. Any provider it takes
      // must be assigned before this line.
      this.okHttpClientProvider = OkHttpClientProvider_Factory.create(getAuthorizationHeaderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProvider, provideCookieDirectorProvider, provideMamOkHttpClientBuilderSetterProvider, provideConnectionSpecProvider, guestSessionInterceptorProvider);
      this.getOkHttpClientProvider = NetModule_Companion_GetOkHttpClientFactory.create(okHttpClientProvider);
      // A fresh Moshi factory is created here and again for the message JSON adapter and the
      // message transformer. These three sites do not share one factory object.
      this.getRetrofitProvider = NetModule_Companion_GetRetrofitFactory.create(NetModule_Companion_GetMoshiFactory.create(), baseUrlProvider, getOkHttpClientProvider);
      this.getPlatformServiceProvider = NetModule_Companion_GetPlatformServiceFactory.create(getRetrofitProvider);
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Shared preferences come from the Application and are scoped. The device id derived from
      // them on the next line uses one preferences provider throughout.
      this.provideSharedPrefs$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory.create(applicationProvider));
      // Scoped, so the device id is resolved through a single provider for the component's
      // lifetime. The random UUID factory is passed alongside the preferences for that resolution.
      this.provideDeviceIdProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceIdFactory.create(provideSharedPrefs$snowchat_android_sdk_noMamReleaseProvider, RandomUUIDProvider_Factory.create()));
      // Also used in initialize2 by the message template map. It must be assigned here, before
      // initialize2 runs.
      this.provideMessageJsonAdapterProvider = ChatServiceModule_ProvideMessageJsonAdapterFactory.create(NetModule_Companion_GetMoshiFactory.create());
      this.locationUtilsProvider = LocationUtils_Factory.create(applicationProvider);
      this.provideNassLlmModeProvider = ApplicationModule_ProvideNassLlmModeFactory.create(nowChatProvider);
      this.provideNassChannelTypeProvider = ApplicationModule_ProvideNassChannelTypeFactory.create(nowChatProvider);
      this.provideNassChannelIdProvider = ApplicationModule_ProvideNassChannelIdFactory.create(nowChatProvider);
      // The platform repository draws on the service, device id, NowChat, JSON adapter, location,
      // base URL and the three NASS settings. All nine providers are assigned earlier in this
      // method.
      this.platformRepoProvider = PlatformRepo_Factory.create(getPlatformServiceProvider, provideDeviceIdProvider, nowChatProvider, provideMessageJsonAdapterProvider, locationUtilsProvider, baseUrlProvider, provideNassLlmModeProvider, provideNassChannelTypeProvider, provideNassChannelIdProvider);
      // The AMB client comes from the BaseBinding passed in. initialize2 relies on this field for
      // the topic-cancel and live-agent handshake providers, so initialize must run first.
      this.getAmbClientProvider = new GetAmbClientProvider(baseBindingParam);
    }

    // Wires the database, message handlers, handshakes and the chat repository.
    @SuppressWarnings("unchecked")
    private void initialize2(final BaseBinding baseBindingParam, final NowChat nowChatParam,
        final Application applicationParam, final String chatUrlParam, Boolean logNassNames,
        NowChatLogging logging) {
      // This method reads applicationProvider, provideMessageJsonAdapterProvider,
      // getAmbClientProvider and baseUrlProvider from initialize. Calling it first would pass
      // nulls into the factories below.
      this.provideApplicationContextProvider = ApplicationModule_ProvideApplicationContextFactory.create(applicationProvider);
      // The database is scoped, and every DAO provider below is built from this one database
      // provider.
      this.getChatRoomDatabaseProvider = DoubleCheck.provider(ChatRepoModule_Companion_GetChatRoomDatabaseFactory.create(provideApplicationContextProvider));
      this.provideConversationItemDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideConversationItemDaoFactory.create(getChatRoomDatabaseProvider));
      // The session context DAO is shared by the handlers, topic cancel, the handshake, the
      // conversation repository, the transformer and the chat repository. It must stay assigned
      // before all of them.
      this.provideSessionContextDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideSessionContextDaoFactory.create(getChatRoomDatabaseProvider));
      this.liveAgentMessageHandlerProvider = LiveAgentMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider);
      this.provideLiveAgentMessageHandlerProvider = ChatServiceModule_ProvideLiveAgentMessageHandlerFactory.create(liveAgentMessageHandlerProvider);
      this.providesAssetManagerProvider = ApplicationModule_ProvidesAssetManagerFactory.create(applicationProvider);
      // The message template map is built from app assets plus the JSON adapter. MessageIdentifier
      // then reads the templates from this map.
      this.provideMessageTemplateMapProvider = ChatServiceModule_ProvideMessageTemplateMapFactory.create(providesAssetManagerProvider, provideMessageJsonAdapterProvider);
      this.messageIdentifierProvider = MessageIdentifier_Factory.create(provideMessageTemplateMapProvider);
      this.richControlHandlerProvider = RichControlHandler_Factory.create(provideConversationItemDaoProvider, messageIdentifierProvider, provideSessionContextDaoProvider);
      this.provideRichControlMessageHandlerProvider = ChatServiceModule_ProvideRichControlMessageHandlerFactory.create(richControlHandlerProvider);
      this.provideSessionInfoDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideSessionInfoDaoFactory.create(getChatRoomDatabaseProvider));
      // Session id and channel id both derive from the session start message. That message in turn
      // comes from the session info DAO, which therefore has to be assigned first.
      this.provideSessionStartMessageProvider = ChatServiceModule_ProvideSessionStartMessageFactory.create(provideSessionInfoDaoProvider);
      this.provideSessionIdProvider = ChatServiceModule_ProvideSessionIdFactory.create(provideSessionStartMessageProvider);
      this.provideChannelIdProvider = NetModule_Companion_ProvideChannelIdFactory.create(provideSessionStartMessageProvider);
      // Needs the session id, channel id, AMB client and session context providers already in
      // place.
      this.topicCancelProvider = TopicCancel_Factory.create(provideSessionContextDaoProvider, provideSessionIdProvider, getAmbClientProvider, provideChannelIdProvider);
      this.provideResourcesProvider = ApplicationModule_ProvideResourcesFactory.create(provideApplicationContextProvider);
      this.startLiveAgentHandshakeProvider = StartLiveAgentHandshake_Factory.create(provideResourcesProvider, getAmbClientProvider, provideChannelIdProvider, provideSessionIdProvider, provideSessionContextDaoProvider, messageIdentifierProvider);
      this.provideConversationDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideConversationDaoFactory.create(getChatRoomDatabaseProvider));
      this.conversationRepositoryProvider = ConversationRepository_Factory.create(provideSessionContextDaoProvider, provideConversationDaoProvider);
      // Date formatting is bound to the default locale and the device timezone supplied by the
      // date-time module.
      this.dateFormatUtilsProvider = DateFormatUtils_Factory.create(DateTimeModule_Companion_ProvideDefaultLocaleFactory.create(), DateTimeModule_Companion_ProvideDeviceTimezoneFactory.create());
      // The agent state repository is scoped, so the message transformer works with a single
      // repository through this provider.
      this.provideChatAgentStateRepositoryProvider = DoubleCheck.provider(ChatServiceModule_ProvideChatAgentStateRepositoryFactory.create());
      this.messageDataToConversationItemTransformerProvider = MessageDataToConversationItemTransformer_Factory.create(provideResourcesProvider, messageIdentifierProvider, NetModule_Companion_GetMoshiFactory.create(), dateFormatUtilsProvider, provideSessionContextDaoProvider, provideChatAgentStateRepositoryProvider);
      this.conversationHistoryTransformerProvider = ConversationHistoryTransformer_Factory.create(messageIdentifierProvider, messageDataToConversationItemTransformerProvider);
      // The chat repository is scoped and is the last binding wired. It depends on the DAOs, base
      // URL, conversation repository and history transformer, plus a current-milliseconds clock
      // and an IO dispatcher.
      this.chatRepoImplProvider = DoubleCheck.provider(ChatRepoImpl_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, provideSessionInfoDaoProvider, baseUrlProvider, conversationRepositoryProvider, conversationHistoryTransformerProvider, ApplicationModule_ProvideCurrentMillisecondsFactory.create(), ApplicationModule_ProvideIoDispatcherFactory.create()));
    }
  }
}
