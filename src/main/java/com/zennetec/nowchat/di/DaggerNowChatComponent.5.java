package com.zennetec.nowchat.di;

import androidx.fragment.app.FragmentManager;
import app.permission.PermissionController;
import permission.PermissionController_Factory;
import app.permission.PermissionFacade;
import permission.PermissionFacade_Factory;
import com.zennetec.nowchat.helpers.RandomUUIDProvider_Factory;
import com.zennetec.nowchat.helpers.UnreadMessageHelper;
import com.zennetec.nowchat.helpers.UnreadMessageHelper_Factory;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.helpers.UrlUtils_Factory;
import com.zennetec.nowchat.network.ChatHistoryListRepository;
import com.zennetec.nowchat.network.ChatHistoryListRepository_Factory;
import com.zennetec.nowchat.network.ChatMessagePublisher;
import com.zennetec.nowchat.network.ChatMessagePublisher_Factory;
import com.zennetec.nowchat.network.ConversationHistory;
import com.zennetec.nowchat.network.ConversationHistory_Factory;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.PermissionHelper;
import com.zennetec.nowchat.network.PermissionHelper_Factory;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.InitialLoadingTracker;
import com.zennetec.nowchat.ui.InitialLoadingTracker_Factory;
import com.zennetec.nowchat.ui.SessionStateUIHandler;
import com.zennetec.nowchat.ui.SessionStateUIHandler_Factory;
import com.zennetec.nowchat.ui.TypingIndicatorProvider;
import com.zennetec.nowchat.ui.TypingIndicatorProvider_Factory;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.UIInteractionHandler_Factory;
import com.zennetec.nowchat.ui.ViewModelDelayQueue;
import com.zennetec.nowchat.ui.ViewModelDelayQueue_Factory;
import com.zennetec.nowchat.ui.ViewModelTransformer;
import com.zennetec.nowchat.ui.ViewModelTransformer_Factory;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControlFileHandler;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControlFileHandler_Factory;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CarouselViewModel;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CarouselViewModel_Factory;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerViewModel;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerViewModel_Factory;
import com.zennetec.nowchat.ui.models.TopicPickerDialogViewModel;
import com.zennetec.nowchat.ui.models.TopicPickerDialogViewModel_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.BooleanTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.CustomTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.DateTimeTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.DynamicLoaderTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.DynamicLoaderTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.FileUploadTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.HtmlTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.ImageOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.LinkTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.LinkTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiLinkTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputTextTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputTextTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.UnfurlingCardTransformer_Factory;
import com.zennetec.nowchat.utilities.ImageLoader;
import com.zennetec.nowchat.utilities.ImageLoader_Factory;
import com.zennetec.nowchat.utilities.MediaUploader;
import com.zennetec.nowchat.utilities.MediaUploader_Factory;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel_Factory;
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel;
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel_Factory;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.zennetec.nowchat.viewmodel.ViewModelFactory_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.InstanceFactory;
import ew.h;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.Map;

/**
 * Generated dependency graph for the chat SDK. Each provider field is a recipe for building an
 * object rather than the object itself, so assignment order matters: a factory captures whatever
 * provider field it is given at the moment it is created.
 */
public final class DaggerNowChatComponent {

  /**
   * Activity-scoped part of the graph. It is built for one ChatActivity and reaches app-wide
   * providers through nowChatComponentImpl.
   */
  private static final class ChatActivitySubcomponentImpl implements
      ActivityBuilder_BindChatActivity.ChatActivitySubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private Provider<ChatActivity> instanceProvider;

    private Provider<FragmentManager> provideFragmentManagerProvider;

    private Provider<TopicPickerTransformer> topicPickerTransformerProvider;

    private Provider<BooleanTransformer> booleanTransformerProvider;

    private Provider<CustomTransformer> customTransformerProvider;

    private Provider<TextInputTransformer> textInputTransformerProvider;

    private Provider<SystemErrorTransformer> systemErrorTransformerProvider;

    private Provider<MultiPartTransformer> multiPartTransformerProvider;

    private Provider<FileUploadTransformer> fileUploadTransformerProvider;

    private Provider<ImageOutputTransformer> imageOutputTransformerProvider;

    private Provider<OutputTextTransformer> outputTextTransformerProvider;

    private Provider<DynamicLoaderTransformer> dynamicLoaderTransformerProvider;

    private Provider<LinkTransformer> linkTransformerProvider;

    private Provider<TableOutputTransformer> tableOutputTransformerProvider;

    private Provider<SystemActionMessageTransformer> systemActionMessageTransformerProvider;

    private Provider<SeparatorTransformer> separatorTransformerProvider;

    private Provider<Map<MessageType, ItemTransformer>> mapOfMessageTypeAndItemTransformerProvider;

    private Provider<DateTimeTransformer> dateTimeTransformerProvider;

    private Provider<DisplayOrientationProvider> providesOrientationManagerProvider;

    private Provider<UnreadMessageHelper> unreadMessageHelperProvider;

    private Provider<UrlUtils> urlUtilsProvider;

    private Provider<ViewModelTransformer> viewModelTransformerProvider;

    private Provider<ConversationHistory> conversationHistoryProvider;

    private Provider<ChatHistoryListRepository> chatHistoryListRepositoryProvider;

    private Provider<TypingIndicatorProvider> typingIndicatorProvider;

    private Provider<ViewModelDelayQueue> viewModelDelayQueueProvider;

    private Provider<ChatMessagePublisher> chatMessagePublisherProvider;

    private Provider<MediaUploader> mediaUploaderProvider;

    private Provider<UIInteractionHandler> uIInteractionHandlerProvider;

    private Provider<PermissionFacade> permissionFacadeProvider;

    /**
     * Despite its name, this field holds the PermissionController. PermissionHelper is stored in
     * permissionHelperProvider2, which is a different type.
     */
    private Provider<PermissionController> permissionHelperProvider;

    private Provider<InitialLoadingTracker> initialLoadingTrackerProvider;

    private Provider<SessionStateUIHandler> sessionStateUIHandlerProvider;

    private Provider<ChatAndroidViewModel> chatAndroidViewModelProvider;

    private Provider<PermissionHelper> permissionHelperProvider2;

    private Provider<FileUploadControlFileHandler> fileUploadControlFileHandlerProvider;

    private Provider<FileUploadControl> fileUploadControlProvider;

    private Provider<FileTypeSelectionViewModel> fileTypeSelectionViewModelProvider;

    private Provider<ListPickerViewModel> listPickerViewModelProvider;

    private Provider<TopicPickerDialogViewModel> topicPickerDialogViewModelProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * The type is left raw because the map holds providers for several unrelated view model
     * classes.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Every field read here must already be assigned. The topic picker, boolean, custom, text
     * input, system error, multi-part, file upload, image output, date/time and
     * orientation-independent providers used in the map come from an earlier step. This method
     * must also finish before initialize3, which reads uIInteractionHandlerProvider,
     * urlUtilsProvider and chatAndroidViewModelProvider.
     */
    private void initialize2(final ChatActivity activity) {
      // The five transformers below must be assigned before the map is filled. Otherwise the map
      // would capture unset fields for their message types.
      this.outputTextTransformerProvider = OutputTextTransformer_Factory.create(nowChatComponentImpl.synthesizedResponseTransformerProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.provideNassLlmModeProvider);
      this.dynamicLoaderTransformerProvider = DynamicLoaderTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.linkTransformerProvider = LinkTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.tableOutputTransformerProvider = TableOutputTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.systemActionMessageTransformerProvider = SystemActionMessageTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.separatorTransformerProvider = SeparatorTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      // Fills the message-type to transformer map into its delegate provider.
      DelegateFactory.setDelegate(mapOfMessageTypeAndItemTransformerProvider, h.b(23).c(MessageType.TOPIC_PICKER_MESSAGE, topicPickerTransformerProvider).c(MessageType.BOOLEAN_CONTROL_MESSAGE, booleanTransformerProvider).c(MessageType.CUSTOM_CONTROL_MESSAGE, customTransformerProvider).c(MessageType.LIST_PICKER_CONTROL_MESSAGE, nowChatComponentImpl.listPickerTransformerProvider).c(MessageType.INPUT_TEXT_CONTROL_MESSAGE, textInputTransformerProvider).c(MessageType.SYSTEM_ERROR_CONTROL_MESSAGE, systemErrorTransformerProvider).c(MessageType.MULTI_PART_CONTROL_MESSAGE, multiPartTransformerProvider).c(MessageType.DATE_PICKER_CONTROL_MESSAGE, dateTimeTransformerProvider).c(MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE, dateTimeTransformerProvider).c(MessageType.TIME_PICKER_CONTROL_MESSAGE, dateTimeTransformerProvider).c(MessageType.FILE_UPLOAD_CONTROL_MESSAGE, fileUploadTransformerProvider).c(MessageType.IMAGE_OUTPUT_CONTROL_MESSAGE, imageOutputTransformerProvider).c(MessageType.OUTPUT_TEXT_CONTROL_MESSAGE, outputTextTransformerProvider).c(MessageType.DYNAMIC_LOADER_CONTROL_MESSAGE, dynamicLoaderTransformerProvider).c(MessageType.LINK_CONTROL_MESSAGE, linkTransformerProvider).c(MessageType.GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE, MultiLinkTransformer_Factory.create()).c(MessageType.OUTPUT_HTML_CONTROL_MESSAGE, HtmlTransformer_Factory.create()).c(MessageType.OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE, UnfurlingCardTransformer_Factory.create()).c(MessageType.OUTPUT_TABLE_CONTROL_MESSAGE, tableOutputTransformerProvider).c(MessageType.OUTPUT_CARD_CONTROL_MESSAGE, nowChatComponentImpl.outputCardTransformerProvider).c(MessageType.SYSTEM, systemActionMessageTransformerProvider).c(MessageType.SEPARATOR, separatorTransformerProvider).c(MessageType.STREAMING_MESSAGE, nowChatComponentImpl.streamingResponseTransformerProvider).b());
      // The map is sized for 23 entries and lists exactly 23 message types. Date, date-time and
      // time picker messages all share dateTimeTransformerProvider, so 23 keys map onto 21
      // distinct providers. If you add a MessageType, update both the entry and the size. The
      // multi-link, HTML and unfurling card transformers need no dependencies, so their factories
      // are created inline. Further down, ViewModelTransformer is built from this map provider, so
      // it must stay filled before that provider is first used.
      this.providesOrientationManagerProvider = SingleCheck.provider(ApplicationModule_ProvidesOrientationManagerFactory.create(nowChatComponentImpl.provideResConfigurationProvider));
      // The unread message helper takes the orientation provider assigned just above, so these two
      // lines must stay in this order.
      this.unreadMessageHelperProvider = UnreadMessageHelper_Factory.create(nowChatComponentImpl.provideSessionInfoDaoProvider, providesOrientationManagerProvider);
      this.urlUtilsProvider = UrlUtils_Factory.create(nowChatComponentImpl.baseUrlProvider);
      // The URL helper is assigned here because both this transformer and the image loader in
      // initialize3 depend on it.
      this.viewModelTransformerProvider = ViewModelTransformer_Factory.create(nowChatComponentImpl.provideSessionInfoDaoProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideResourcesProvider, mapOfMessageTypeAndItemTransformerProvider, unreadMessageHelperProvider, nowChatComponentImpl.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.longClickMenuManagerProvider, urlUtilsProvider);
      this.conversationHistoryProvider = ConversationHistory_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, nowChatComponentImpl.provideConsumerAccountIdProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.conversationHistoryTransformerProvider, nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.conversationRepositoryProvider);
      this.chatHistoryListRepositoryProvider = ChatHistoryListRepository_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, nowChatComponentImpl.provideConsumerAccountIdProvider);
      this.typingIndicatorProvider = TypingIndicatorProvider_Factory.create(nowChatComponentImpl.provideLlmModeProvider);
      // The delay queue wraps the view model transformer and the typing indicator, so both must be
      // assigned first.
      this.viewModelDelayQueueProvider = ViewModelDelayQueue_Factory.create(nowChatComponentImpl.bindChatRepoProvider, viewModelTransformerProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideNassLlmModeProvider, nowChatComponentImpl.provideLlmModeProvider, typingIndicatorProvider, nowChatComponentImpl.provideMessageDelayIntervalProvider, nowChatComponentImpl.providesContextProvider);
      this.chatMessagePublisherProvider = ChatMessagePublisher_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.provideChannelIdProvider, nowChatComponentImpl.provideSessionIdProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.chatServiceProvider);
      this.mediaUploaderProvider = MediaUploader_Factory.create(nowChatComponentImpl.getOkHttpClientProvider, nowChatComponentImpl.provideContentResolverProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.baseUrlProvider, nowChatComponentImpl.nowChatProvider);
      // The activity becomes the graph instance that the fragment manager provider reads. It must
      // be assigned before the next line captures it.
      this.instanceProvider = InstanceFactory.create(activity);
      this.provideFragmentManagerProvider = ChatActivityModule_ProvideFragmentManagerFactory.create(instanceProvider);
      // The interaction handler needs the publisher, the uploader and the fragment manager
      // assigned above. initialize3 reuses it for the file upload control.
      this.uIInteractionHandlerProvider = UIInteractionHandler_Factory.create(nowChatComponentImpl.bindChatRepoProvider, NetModule_Companion_GetMoshiFactory.create(), chatMessagePublisherProvider, nowChatComponentImpl.provideSessionContextDaoProvider, mediaUploaderProvider, nowChatComponentImpl.systemTopicStarterProvider, RandomUUIDProvider_Factory.create(), nowChatComponentImpl.chatServiceProvider, provideFragmentManagerProvider, nowChatComponentImpl.listPickerRepoProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider);
      this.permissionFacadeProvider = PermissionFacade_Factory.create(nowChatComponentImpl.providesContextProvider);
      // The controller is built over the context-backed facade. It is the permission object handed
      // to ChatAndroidViewModel.
      this.permissionHelperProvider = PermissionController_Factory.create(permissionFacadeProvider);
      this.initialLoadingTrackerProvider = InitialLoadingTracker_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.getAmbClientProvider);
      this.sessionStateUIHandlerProvider = SessionStateUIHandler_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, initialLoadingTrackerProvider, nowChatComponentImpl.provideResourcesProvider, ApplicationModule_ProvideIsDebugFlagFactory.create(), nowChatComponentImpl.getAmbClientProvider);
      // This is the largest consumer in the graph. Every activity-scoped provider it lists, from
      // the view model transformer to the session state handler, must be assigned by this point.
      this.chatAndroidViewModelProvider = ChatAndroidViewModel_Factory.create(nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.bindTopicRepoProvider, viewModelTransformerProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.nowChatProvider, conversationHistoryProvider, chatHistoryListRepositoryProvider, viewModelDelayQueueProvider, nowChatComponentImpl.provideSpeechRecognizerProvider, nowChatComponentImpl.chatServiceProvider, uIInteractionHandlerProvider, nowChatComponentImpl.contactSupportManagerProvider, nowChatComponentImpl.provideChatAgentStateRepositoryProvider, permissionHelperProvider, nowChatComponentImpl.textToSpeechHelperProvider, nowChatComponentImpl.listPickerRepoProvider, nowChatComponentImpl.provideNassLlmModeProvider, nowChatComponentImpl.actionMessageHandlerProvider, nowChatComponentImpl.provideSessionInfoDaoProvider, nowChatComponentImpl.networkChangeHandlerProvider, sessionStateUIHandlerProvider, nowChatComponentImpl.providesFileUploadRepoProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.unreadMessageCountRepoProvider, nowChatComponentImpl.standardSearchResultRepoProvider, nowChatComponentImpl.streamingMessageRepoProvider, nowChatComponentImpl.getAmbClientProvider, nowChatComponentImpl.providesDensityProvider);
    }

    /**
     * Runs after initialize2 and depends on providers set there.
     */
    private void initialize3(final ChatActivity activity) {
      // The file upload control receives this helper, built from the application context.
      // ChatAndroidViewModel instead receives the PermissionController.
      this.permissionHelperProvider2 = PermissionHelper_Factory.create(nowChatComponentImpl.provideApplicationContextProvider);
      this.fileUploadControlFileHandlerProvider = FileUploadControlFileHandler_Factory.create(nowChatComponentImpl.applicationProvider, nowChatComponentImpl.bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider);
      // The upload control shares uIInteractionHandlerProvider with ChatAndroidViewModel, so both
      // are wired to the same handler recipe.
      this.fileUploadControlProvider = FileUploadControl_Factory.create(uIInteractionHandlerProvider, permissionHelperProvider2, nowChatComponentImpl.providesFileUploadRepoProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.bindsNowChatOperationRepo$snowchat_android_sdk_noMamReleaseProvider, fileUploadControlFileHandlerProvider);
      this.fileTypeSelectionViewModelProvider = FileTypeSelectionViewModel_Factory.create(fileUploadControlProvider);
      this.listPickerViewModelProvider = ListPickerViewModel_Factory.create(nowChatComponentImpl.listPickerRepoProvider, nowChatComponentImpl.getPlatformServiceProvider, ApplicationModule_ProvideIoDispatcherFactory.create());
      this.topicPickerDialogViewModelProvider = TopicPickerDialogViewModel_Factory.create(nowChatComponentImpl.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider);
      this.imageLoaderProvider = ImageLoader_Factory.create(nowChatComponentImpl.provideConfiguredPicassoProvider, urlUtilsProvider, nowChatComponentImpl.provideResourcesProvider);
      // Five view model classes fill the map, which is sized for 5. Add a class and the size
      // changes with it. CarouselViewModel has no dependencies, so its factory is created inline.
      // ViewModelFactory can only supply classes listed here.
      this.mapOfClassOfAndProviderOfViewModelProvider = ew.i.b(5).c(ChatAndroidViewModel.class, chatAndroidViewModelProvider).c(FileTypeSelectionViewModel.class, fileTypeSelectionViewModelProvider).c(ListPickerViewModel.class, listPickerViewModelProvider).c(TopicPickerDialogViewModel.class, topicPickerDialogViewModelProvider).c(CarouselViewModel.class, CarouselViewModel_Factory.create()).b();
      // Built last because it takes the completed view model map.
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
    }
  }
}
