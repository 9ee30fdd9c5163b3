package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.UnreadMessageCountPoller_Factory;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.ColorHelper;
import com.zennetec.nowchat.helpers.ColorHelper_Factory;
import com.zennetec.nowchat.helpers.ColorResolver_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.helpers.NetworkChangeHandler_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier_Factory;
import com.zennetec.nowchat.helpers.UrlUtils_Factory;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.AuthManager_Factory;
import com.zennetec.nowchat.network.BrandSettingManager;
import com.zennetec.nowchat.network.BrandSettingManager_Factory;
import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ChatService_Factory;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ContactSupportManager_Factory;
import com.zennetec.nowchat.network.DefaultColorsAndStrings;
import com.zennetec.nowchat.network.DefaultColorsAndStrings_Factory;
import com.zennetec.nowchat.network.IncomingMessageDispatcher;
import com.zennetec.nowchat.network.IncomingMessageDispatcher_Factory;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.network.MessageSyncService;
import com.zennetec.nowchat.network.MessageSyncService_Factory;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.network.SystemTopicStarter_Factory;
import com.zennetec.nowchat.network.ThemingManager_Factory;
import com.zennetec.nowchat.network.handlers.AMBAckHandler_Factory;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler;
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler_Factory;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler_Factory;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler_Factory;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.providers.StringProviderImpl;
import com.zennetec.nowchat.providers.StringProviderImpl_Factory;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.zennetec.nowchat.repo.StandardSearchResultRepo_Factory;
import com.zennetec.nowchat.repo.StreamingMessageRepo;
import com.zennetec.nowchat.repo.StreamingMessageRepo_Factory;
import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl_Factory;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CatalogCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CatalogCardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.GAIQACardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.GAIQACardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.QACardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.RecordCardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.SkillCardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.menu.ClipboardConversationStringBuilder;
import com.zennetec.nowchat.ui.menu.ClipboardConversationStringBuilder_Factory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.picasso.Picasso;

import e20.a0_2;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import ew.h;
import dagger.internal.Provider;
import ew.m;
import java.util.Map;
import java.util.Set;

import jd.a_2;

/**
 * Holds the generated dependency graph for the chat component, built as a set of provider fields
 * wired together at construction time.
 */
public final class DaggerNowChatComponent {

  /**
   * Each field is assigned once, during the initializeN methods, and every provider created
   * afterwards holds the value that field had when it was created. A field read before it is
   * assigned is passed as null, so the order of the assignments is part of the wiring.
   */
  private static final class NowChatComponentImpl implements NowChatComponent {

    private Provider<Application> applicationProvider;

    private Provider<String> baseUrlProvider;

    private Provider<Boolean> disableServerBrandingProvider;

    private Provider<Boolean> provideNassLlmModeProvider;

    private Provider<String> provideChannelIdProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<String> provideConsumerAccountIdProvider;

    private Provider<String> provideDeviceIdProvider;

    private Provider<SessionContextDao> provideSessionContextDaoProvider;

    private Provider<AuthTokenRepo> authTokenRepoProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

    private Provider<MessageIdentifier> messageIdentifierProvider;

    private Provider<JsonAdapter<Map<String, Object>>> provideMessageJsonAdapterProvider;

    private Provider<StartSessionInformation> provideSessionStartMessageProvider;

    private Provider<String> provideAuxiluaryChannelIdProvider;

    private Provider<PlatformService> getPlatformServiceProvider;

    private Provider<ColorHelper> colorHelperProvider;

    private Provider<AMBClient> getAmbClientProvider;

    private Provider<ChatDatabase> getChatRoomDatabaseProvider;

    private Provider<ConversationItemDao> provideConversationItemDaoProvider;

    private Provider<BrandingSettingsDao> provideBrandingSettingsDaoProvider;

    private Provider<BrandingSettings> provideBrandingSettingsProvider;

    private Provider<StringProviderImpl> stringProviderImplProvider;

    private Provider<DefaultColorsAndStrings> defaultColorsAndStringsProvider;

    private Provider<BrandSettingManager> brandSettingManagerProvider;

    private Provider<a0_2> getOkHttpClientProvider;

    private Provider<ChatAgentStateRepository> provideChatAgentStateRepositoryProvider;

    private Provider<IncomingMessageHandler> provideLiveAgentMessageHandlerProvider;

    private Provider<SetTopActionHandler> setTopActionHandlerProvider;

    private Provider<IncomingMessageHandler> provideSetTopActionHandlerProvider;

    private Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider;

    private Provider<CatalogCardNDSOutputCard> catalogCardNDSOutputCardProvider;

    private Provider<GAIQACardNDSOutputCard> gAIQACardNDSOutputCardProvider;

    private Provider<MessageSyncService> messageSyncServiceProvider;

    private Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider;

    private Provider<Set<IncomingMessageHandler>> setOfIncomingMessageHandlerProvider;

    private Provider<StandardSearchResultRepo> standardSearchResultRepoProvider;

    private Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

    private Provider<SystemTopicStarter> systemTopicStarterProvider;

    private Provider<SystemErrorHandler> systemErrorHandlerProvider;

    private Provider<IncomingMessageHandler> provideSystemErrorHandlerProvider;

    private Provider<StreamingMessageHandler> streamingMessageHandlerProvider;

    private Provider<StreamingMessageRepo> streamingMessageRepoProvider;

    private Provider<IncomingMessageHandler> provideStreamingMessageHandlerProvider;

    private Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider;

    private Provider<IncomingMessageHandler> provideUnknownRichControlHandlerProvider;

    private Provider<ActionMessageHandler> actionMessageHandlerProvider;

    private Provider<IncomingMessageHandler> provideAMBReflectMessageHandlerProvider;

    private Provider<IncomingMessageHandler> provideActionMessageHandlerProvider;

    private Provider<IncomingMessageHandler> provideAuxiliaryMessageHandlerProvider;

    private Provider<ChatRepo> bindChatRepoProvider;

    private Provider<TopicRepo> bindTopicRepoProvider;

    private Provider<ChatRepoImpl> chatRepoImplProvider;

    private Provider<ChatService> chatServiceProvider;

    private Provider<ClipboardConversationStringBuilder> clipboardConversationStringBuilderProvider;

    private Provider<ContactSupportManager> contactSupportManagerProvider;

    private Provider<FallbackOutputCard> fallbackOutputCardProvider;

    private Provider<Map<String, OutputCard>> mapOfStringAndOutputCardProvider;

    private Provider<NetworkChangeHandler> networkChangeHandlerProvider;

    private Provider<NowChat> nowChatProvider;

    private Provider<PlatformRepo> platformRepoProvider;

    private Provider<Picasso> provideConfiguredPicassoProvider;

    private Provider<IncomingMessageHandler> provideRichControlMessageHandlerProvider;

    private Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;

    private Provider<TopicCancel> topicCancelProvider;

    /**
     * Builds the message handlers, the dispatcher and the branding providers.
     * brandSettingManagerProvider is set here and read again in initialize4, so this method must
     * run first.
     */
    private void initialize3(a_2 viewBinding, final NowChat nowChat,
        Application application, String knowledgePoolId, Boolean disableServerBranding,
        NowChatLogging logger) {
      // This must come before the next line, which passes bindChatRepoProvider into
      // SystemTopicStarter. If it ran later, the starter would receive null.
      this.bindChatRepoProvider = ApplicationModule_BindChatRepoFactory.create(chatRepoImplProvider);
      // topicCancelProvider, startLiveAgentHandshakeProvider and provideSessionContextDaoProvider
      // must already be assigned here. Only their current values are handed to the factory.
      this.systemTopicStarterProvider = SystemTopicStarter_Factory.create(provideSessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, bindChatRepoProvider);
      // systemTopicStarterProvider from the line above is shared by this handler and by the
      // unknown rich control handler below.
      this.provideSystemErrorHandlerProvider = ChatServiceModule_ProvideSystemErrorHandlerFactory.create(systemErrorHandlerProvider = SystemErrorHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider));
      // The streaming repo provider is assigned inline, so it is also kept in its own field. The
      // handler and the field both refer to the same provider object.
      this.provideStreamingMessageHandlerProvider = ChatServiceModule_ProvideStreamingMessageHandlerFactory.create(streamingMessageHandlerProvider = StreamingMessageHandler_Factory.create(streamingMessageRepoProvider = DoubleCheck.provider(StreamingMessageRepo_Factory.create()), provideConversationItemDaoProvider));
      // The same Moshi factory call also appears for the action handler. Each call site creates
      // its own factory instance.
      this.provideSetTopActionHandlerProvider = ChatServiceModule_ProvideSetTopActionHandlerFactory.create(setTopActionHandlerProvider = SetTopActionHandler_Factory.create(provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create()));
      this.provideUnknownRichControlHandlerProvider = ChatServiceModule_ProvideUnknownRichControlHandlerFactory.create(unknownRichControlHandlerProvider = UnknownRichControlHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider));
      this.provideAMBReflectMessageHandlerProvider = ChatServiceModule_ProvideAMBReflectMessageHandlerFactory.create(AMBAckHandler_Factory.create());
      // ApplicationModule_ProvideCurrentMillisecondsFactory supplies the handler's clock as a
      // provider rather than a fixed value.
      this.provideActionMessageHandlerProvider = ChatServiceModule_ProvideActionMessageHandlerFactory.create(actionMessageHandlerProvider = DoubleCheck.provider(ActionMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create(), provideChatAgentStateRepositoryProvider, ApplicationModule_ProvideCurrentMillisecondsFactory.create())));
      // This must be assigned before the auxiliary handler on the next line, which takes it as a
      // dependency.
      this.standardSearchResultRepoProvider = DoubleCheck.provider(StandardSearchResultRepo_Factory.create());
      this.auxiliaryMessageHandlerProvider = DoubleCheck.provider(AuxiliaryMessageHandler_Factory.create(provideMessageJsonAdapterProvider, standardSearchResultRepoProvider));
      this.provideAuxiliaryMessageHandlerProvider = ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory.create(auxiliaryMessageHandlerProvider);
      // Nine handlers go into the set, and the first argument is also 9. Adding or removing a
      // handler means changing both together. Every handler provider listed must already be
      // assigned at this point. The live agent and rich control providers are not set in this
      // method.
      this.incomingMessageDispatcherProvider = IncomingMessageDispatcher_Factory.create(setOfIncomingMessageHandlerProvider = m.<IncomingMessageHandler>a(9, 0).a(provideLiveAgentMessageHandlerProvider).a(provideRichControlMessageHandlerProvider).a(provideSystemErrorHandlerProvider).a(provideStreamingMessageHandlerProvider).a(provideSetTopActionHandlerProvider).a(provideUnknownRichControlHandlerProvider).a(provideAMBReflectMessageHandlerProvider).a(provideActionMessageHandlerProvider).a(provideAuxiliaryMessageHandlerProvider).b(), messageIdentifierProvider, provideSessionContextDaoProvider);
      // This must precede provideBrandingSettingsProvider, which reads this DAO provider.
      // ChatService in initialize4 also reads it.
      this.provideBrandingSettingsDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory.create(getChatRoomDatabaseProvider));
      // This is derived from the session start message provider, which must already be assigned.
      this.provideAuxiluaryChannelIdProvider = NetModule_Companion_ProvideAuxiluaryChannelIdFactory.create(provideSessionStartMessageProvider);
      this.provideBrandingSettingsProvider = ChatServiceModule_ProvideBrandingSettingsFactory.create(provideBrandingSettingsDaoProvider);
      // The string provider must exist before the defaults on the next line, and those defaults
      // must exist before the brand setting manager.
      this.stringProviderImplProvider = DoubleCheck.provider(StringProviderImpl_Factory.create(provideResourcesProvider));
      this.defaultColorsAndStringsProvider = DoubleCheck.provider(DefaultColorsAndStrings_Factory.create(provideApplicationContextProvider, stringProviderImplProvider));
      // This depends on the two lines above. ThemingManager, GAIQACardNDSOutputCard and
      // ContactSupportManager in initialize4 all read this field.
      this.brandSettingManagerProvider = DoubleCheck.provider(BrandSettingManager_Factory.create(provideBrandingSettingsProvider, defaultColorsAndStringsProvider));
    }

    /**
     * Builds services, theming, image loading, topic lookup and the output card map. It reads
     * providers assigned in initialize3.
     */
    private void initialize4(a_2 viewBinding, final NowChat nowChat,
        Application application, String knowledgePoolId, Boolean disableServerBranding,
        NowChatLogging logger) {
      // This reads brandSettingManagerProvider, which is assigned in initialize3. If that method
      // had not run, the provider passed here would be null.
      this.contactSupportManagerProvider = DoubleCheck.provider(ContactSupportManager_Factory.create(provideSessionInfoDaoProvider, getAmbClientProvider, brandSettingManagerProvider, provideResourcesProvider, provideApplicationContextProvider));
      // The caller's disableServerBranding value is wrapped as it was given, and later passed to
      // ChatService.
      this.disableServerBrandingProvider = InstanceFactory.create(disableServerBranding);
      // The poller starts as a delegate: AuthManager needs it before its repo, which needs AuthManager, exists.
      this.unreadMessageCountPollerProvider = new DelegateFactory<>();
      // AuthManager receives the poller delegate before the poller itself is created.
      this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(authTokenRepoProvider, unreadMessageCountPollerProvider));
      // The repo needs authManagerProvider, so it can only be built after the line above. This is
      // the cycle the delegate breaks.
      this.unreadMessageCountRepoProvider = UnreadMessageCountRepo_Factory.create(getPlatformServiceProvider, authManagerProvider, nowChatProvider, provideNassLlmModeProvider);

      UnreadMessageCountPoller_Factory localPollerFactory = UnreadMessageCountPoller_Factory.create(unreadMessageCountRepoProvider, ChatServiceModule_ProvideMainThreadHandlerFactory.create());

      // This binds the delegate to the real poller factory. It must happen after the repo exists
      // and before anything asks the delegate for a value.
      DelegateFactory.setDelegate(unreadMessageCountPollerProvider, localPollerFactory);
      // MessageSyncService gets the same delegate as AuthManager, so both see one poller.
      this.messageSyncServiceProvider = MessageSyncService_Factory.create(provideSessionInfoDaoProvider, provideSessionContextDaoProvider, getPlatformServiceProvider, messageDataToConversationItemTransformerProvider, bindChatRepoProvider, unreadMessageCountPollerProvider);
      // This needs the dispatcher, contact support manager, branding DAO, disable flag and message
      // sync service. All of them are assigned above it.
      this.chatServiceProvider = DoubleCheck.provider(ChatService_Factory.create(platformRepoProvider, getAmbClientProvider, incomingMessageDispatcherProvider, provideSessionInfoDaoProvider, provideBrandingSettingsDaoProvider, provideSessionContextDaoProvider, provideChannelIdProvider, provideAuxiluaryChannelIdProvider, contactSupportManagerProvider, disableServerBrandingProvider, bindChatRepoProvider, messageSyncServiceProvider, provideNassLlmModeProvider));
      this.networkChangeNotifierProvider = NetworkChangeNotifier_Factory.create(provideApplicationContextProvider);
      // This depends on chatServiceProvider, which must be assigned on the line before.
      this.networkChangeHandlerProvider = DoubleCheck.provider(NetworkChangeHandler_Factory.create(networkChangeNotifierProvider, provideSessionContextDaoProvider, chatServiceProvider));
      this.colorHelperProvider = ColorHelper_Factory.create(ColorResolver_Factory.create());
      // This reads colorHelperProvider from the line above and branding providers from
      // initialize3.
      this.themingManagerProvider = DoubleCheck.provider(ThemingManager_Factory.create(colorHelperProvider, brandSettingManagerProvider, defaultColorsAndStringsProvider));
      this.providePicassoCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidePicassoCacheFactory.create(applicationProvider));
      // The Picasso cache provider must be assigned first. The OkHttp client provider is expected
      // to be set already.
      this.provideConfiguredPicassoProvider = DoubleCheck.provider(NetModule_Companion_ProvideConfiguredPicassoFactory.create(provideApplicationContextProvider, getOkHttpClientProvider, providePicassoCacheProvider));
      this.provideConsumerAccountIdProvider = ChatServiceModule_ProvideConsumerAccountIdFactory.create(provideSessionStartMessageProvider);
      // The consumer account id from the line above, the device id and the platform service
      // provider feed topic lookups.
      this.topicRepoImplProvider = TopicRepoImpl_Factory.create(getPlatformServiceProvider, provideConsumerAccountIdProvider, provideDeviceIdProvider, nowChatProvider);
      this.bindTopicRepoProvider = ApplicationModule_BindTopicRepoFactory.create(topicRepoImplProvider);
      this.urlUtilsProvider = UrlUtils_Factory.create(baseUrlProvider);
      this.fallbackOutputCardProvider = DoubleCheck.provider(FallbackOutputCard_Factory.create(provideResourcesProvider));
      this.catalogCardNDSOutputCardProvider = DoubleCheck.provider(CatalogCardNDSOutputCard_Factory.create());
      // This needs themingManagerProvider, which is assigned earlier in this method.
      this.gAIQACardNDSOutputCardProvider = DoubleCheck.provider(GAIQACardNDSOutputCard_Factory.create(themingManagerProvider));
      this.qACardNDSOutputCardProvider = DoubleCheck.provider(QACardNDSOutputCard_Factory.create());
      this.recordCardNDSOutputCardProvider = DoubleCheck.provider(RecordCardNDSOutputCard_Factory.create());
      // There are six entries, and the first argument is also 6. Keys are fixed strings, and
      // "DefaultOutputCard" maps to the fallback card. SkillCardNDS is the only entry passed its
      // factory directly rather than through a stored field.
      this.mapOfStringAndOutputCardProvider = h.<String, OutputCard>b(6).c("DefaultOutputCard", (Provider) fallbackOutputCardProvider).c("CatalogCardNDS", (Provider) catalogCardNDSOutputCardProvider).c("GAIQACardNDS", (Provider) gAIQACardNDSOutputCardProvider).c("QACardNDS", (Provider) qACardNDSOutputCardProvider).c("SkillCardNDS", (Provider) SkillCardNDSOutputCard_Factory.create()).c("RecordCardNDS", (Provider) recordCardNDSOutputCardProvider).b();
      // This takes the conversation item DAO provider, which is also used by the streaming and
      // action handlers.
      this.clipboardConversationStringBuilderProvider = ClipboardConversationStringBuilder_Factory.create(provideConversationItemDaoProvider);
    }
  }
}
