/*
 * Assembles the chat SDK's object graph with Dagger. A root component is built from six required
 * inputs, one subcomponent is created per injected ChatActivity, and one more per injected
 * fragment, dialog or OptionSelectView. The root fills its provider fields in six initialize steps
 * and the activity subcomponent does so in three. Later steps hand fields set by earlier steps to
 * factories that capture them at once, so the order of the steps matters. Inject methods then copy
 * values into their targets, mixing DoubleCheck singletons shared across the graph with helpers
 * built new on each call. Fragments and dialogs find their injectors through the activity's
 * class-keyed DispatchingAndroidInjector map.
 */
package com.zennetec.nowchat.di;

import ambcomponent.AmbComponent;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import app.permission.PermissionController;
import app.permission.PermissionFacade;
import com.squareup.moshi.JsonAdapter;
import com.squareup.picasso.Picasso;
import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatCallback;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.NowChat_MembersInjector;
import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.UnreadMessageCountPoller_Factory;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.ColorHelper;
import com.zennetec.nowchat.helpers.ColorHelper_Factory;
import com.zennetec.nowchat.helpers.ColorResolver_Factory;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.helpers.DateFormatUtils_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.helpers.NetworkChangeHandler_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier_Factory;
import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.nowchat.helpers.RandomUUIDProvider_Factory;
import com.zennetec.nowchat.helpers.TextToSpeechHelper;
import com.zennetec.nowchat.helpers.TextToSpeechHelper_Factory;
import com.zennetec.nowchat.helpers.UnreadMessageHelper;
import com.zennetec.nowchat.helpers.UnreadMessageHelper_Factory;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.helpers.UrlUtils_Factory;
import com.zennetec.nowchat.models.ThemeColorsImpl;
import com.zennetec.nowchat.models.ThemeColorsImpl_Factory;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.AuthManager_Factory;
import com.zennetec.nowchat.network.BrandSettingManager;
import com.zennetec.nowchat.network.BrandSettingManager_Factory;
import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.network.ChatHistoryListRepository;
import com.zennetec.nowchat.network.ChatHistoryListRepository_Factory;
import com.zennetec.nowchat.network.ChatMessagePublisher;
import com.zennetec.nowchat.network.ChatMessagePublisher_Factory;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ChatService_Factory;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ContactSupportManager_Factory;
import com.zennetec.nowchat.network.ConversationHistory;
import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationHistoryTransformer_Factory;
import com.zennetec.nowchat.network.ConversationHistory_Factory;
import com.zennetec.nowchat.network.ConversationRepository;
import com.zennetec.nowchat.network.ConversationRepository_Factory;
import com.zennetec.nowchat.network.DefaultColorsAndStrings;
import com.zennetec.nowchat.network.DefaultColorsAndStrings_Factory;
import com.zennetec.nowchat.network.GuestSessionInterceptor;
import com.zennetec.nowchat.network.GuestSessionInterceptor_Factory;
import com.zennetec.nowchat.network.IncomingMessageDispatcher;
import com.zennetec.nowchat.network.IncomingMessageDispatcher_Factory;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer_Factory;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.network.MessageIdentifier_Factory;
import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.network.MessageSyncService;
import com.zennetec.nowchat.network.MessageSyncService_Factory;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.PermissionHelper;
import com.zennetec.nowchat.network.PermissionHelper_Factory;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.network.SystemTopicStarter_Factory;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.ThemingManager_Factory;
import com.zennetec.nowchat.network.handlers.AMBAckHandler_Factory;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler;
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.RichControlHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler_Factory;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler_Factory;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler_Factory;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler_Factory;
import com.zennetec.nowchat.network.handshake.Handshake_MembersInjector;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake_Factory;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.network.handshake.TopicCancel_Factory;
import com.zennetec.nowchat.network.handshake.TopicCancel_MembersInjector;
import com.zennetec.nowchat.providers.StringProviderImpl;
import com.zennetec.nowchat.providers.StringProviderImpl_Factory;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import com.zennetec.nowchat.repo.AuthTokenRepo_Factory;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;
import com.zennetec.nowchat.repo.ChatRepoImpl_Factory;
import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.ConversationItemDao;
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
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.PlatformRepo_Factory;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.zennetec.nowchat.repo.StandardSearchResultRepo_Factory;
import com.zennetec.nowchat.repo.StreamingMessageRepo;
import com.zennetec.nowchat.repo.StreamingMessageRepo_Factory;
import com.zennetec.nowchat.repo.TopicCategoryRepo;
import com.zennetec.nowchat.repo.TopicCategoryRepoImpl_Factory;
import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;
import com.zennetec.nowchat.repo.TopicRepoImpl_Factory;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo_Factory;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.ChatActivity_MembersInjector;
import com.zennetec.nowchat.ui.ChatFragment;
import com.zennetec.nowchat.ui.ChatFragment_MembersInjector;
import com.zennetec.nowchat.ui.ChatHistoryFragment;
import com.zennetec.nowchat.ui.ChatHistoryFragment_MembersInjector;
import com.zennetec.nowchat.ui.ChatScrollHelper;
import com.zennetec.nowchat.ui.ConversationAdapter;
import com.zennetec.nowchat.ui.ConversationUiHelper;
import com.zennetec.nowchat.ui.ErrorDialogFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.InitialLoadingTracker;
import com.zennetec.nowchat.ui.InitialLoadingTracker_Factory;
import com.zennetec.nowchat.ui.InlineTopicPickerListAdapter;
import com.zennetec.nowchat.ui.KeyboardShownHelper;
import com.zennetec.nowchat.ui.KeyboardShownScrollToBottomHelper;
import com.zennetec.nowchat.ui.NewMessagesViewController;
import com.zennetec.nowchat.ui.PermissionsActivity;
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
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.PickerAnchoredButtonsControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DynamicLoaderControl;
import com.zennetec.nowchat.ui.controls.inline.DynamicLoaderControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControlFileHandler;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControlFileHandler_Factory;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.InlineControl;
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
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl;
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.BottomSheetLauncher;
import com.zennetec.nowchat.ui.controls.inline.outputCard.BottomSheetLauncher_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardCarouselInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CarouselViewModel;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CarouselViewModel_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CatalogCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CatalogCardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment_MembersInjector;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment_MembersInjector;
import com.zennetec.nowchat.ui.controls.inline.outputCard.GAIQACardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.GAIQACardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardControl;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCardControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.QACardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.QACardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.RecordCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.RecordCardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.SkillCardNDSOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.SkillCardNDSOutputCard_Factory;
import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager;
import com.zennetec.nowchat.ui.controls.inline.synthesized.ContentExpandedManager_Factory;
import com.zennetec.nowchat.ui.controls.inline.synthesized.NBAInlineControl;
import com.zennetec.nowchat.ui.controls.inline.synthesized.NBAInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedResponseInlineControl;
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedResponseInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.StreamingResponseComposable;
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.StreamingResponseComposable_Factory;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment_MembersInjector;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerViewModel;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerViewModel_Factory;
import com.zennetec.nowchat.ui.menu.ClipDataBuilderProxy;
import com.zennetec.nowchat.ui.menu.ClipDataBuilderProxy_Factory;
import com.zennetec.nowchat.ui.menu.ClipboardConversationStringBuilder;
import com.zennetec.nowchat.ui.menu.ClipboardConversationStringBuilder_Factory;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager_Factory;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackService;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackService_Factory;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler_Factory;
import com.zennetec.nowchat.ui.models.TopicPickerDialogViewModel;
import com.zennetec.nowchat.ui.models.TopicPickerDialogViewModel_Factory;
import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment;
import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerListAdapter;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerListAdapter;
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
import com.zennetec.nowchat.ui.viewmodeltransformers.ListPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.ListPickerTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiLinkTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputCardTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputCardTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputTextTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputTextTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.StreamingResponseTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.StreamingResponseTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.UnfurlingCardTransformer_Factory;
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment;
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.OptionSelectViewAdapter;
import com.zennetec.nowchat.ui.views.OptionSelectViewAdapter_Factory;
import com.zennetec.nowchat.ui.views.OptionSelectView_MembersInjector;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory_Impl;
import com.zennetec.nowchat.ui.views.ProgressViewProvider_Factory;
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment;
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment_MembersInjector;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor_Factory;
import com.zennetec.nowchat.utilities.ClipboardHandler;
import com.zennetec.nowchat.utilities.ClipboardHandler_Factory;
import com.zennetec.nowchat.utilities.ImageLoader;
import com.zennetec.nowchat.utilities.ImageLoader_Factory;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.LinkLauncher_Factory;
import com.zennetec.nowchat.utilities.LocationUtils;
import com.zennetec.nowchat.utilities.LocationUtils_Factory;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import com.zennetec.nowchat.utilities.MarkdownUtils_Factory;
import com.zennetec.nowchat.utilities.MediaUploader;
import com.zennetec.nowchat.utilities.MediaUploader_Factory;
import com.zennetec.nowchat.utilities.MenuHider;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster_Factory;
import com.zennetec.nowchat.utilities.SearchUrlResolver;
import com.zennetec.nowchat.utilities.WebViewLinkResolver;
import com.zennetec.nowchat.utilities.WebViewLinkResolver_Factory;
import com.zennetec.nowchat.utilities.WebViewMarkwonPlugin;
import com.zennetec.nowchat.utilities.WebViewMarkwonPlugin_Factory;
import com.zennetec.nowchat.utilities.date.DateFormatter;
import com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultLocaleFactory;
import com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultZoneIdFactory;
import com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDeviceTimezoneFactory;
import com.zennetec.nowchat.utilities.date.LocaleProvider;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel_Factory;
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel;
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel_Factory;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.zennetec.nowchat.viewmodel.ViewModelFactory_Factory;
import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerDialogFragment;
import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerMembersInjector;
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerDialogFragment;
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerMembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.BooleanTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.CustomTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.FileUploadTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.ImageOutputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.DateTimeTransformer_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.SetFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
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
import app.permission.PermissionController_Factory;
import app.permission.PermissionFacade_Factory;
import retrofit2.Retrofit;
import theme.ThemeColors;

/**
 * Holds no state of its own. Callers reach the graph through builder(), and all component state
 * lives in the private nested classes, so build() on the returned builder is the only way to get
 * an implementation.
 */
public final class DaggerNowChatComponent {
    /**
     * Private, so the holder class cannot be instantiated; it serves only as a namespace for
     * builder() and the nested implementations.
     */
    private DaggerNowChatComponent() {
    }

    /**
     * Returns a new Builder on each call, so two callers never share half-filled builder state. A
     * component exists only once build() has checked all six inputs.
     */
    public static NowChatComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Root component. It keeps one Provider field per binding, filled by the constructor's six
     * initialize steps, plus the raw constructor inputs used by direct helper methods that build
     * objects without going through a provider. Subcomponents hold a reference to this instance
     * and read its provider fields directly, so a field left null by a reordered step also shows
     * up as a failure inside a subcomponent.
     */
    private static final class NowChatComponentImpl implements NowChatComponent {
        private Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

        private Provider<ActionMessageHandler> actionMessageHandlerProvider;

        /**
         * Wraps the Application passed to the builder. Shared prefs, location utilities, the asset
         * manager, the Picasso cache, the content resolver and the application context all derive
         * from it.
         */
        private Provider<Application> applicationProvider;

        /**
         * Singleton AuthManager, built in initialize4 over the unread-count poller delegate, so
         * NowChat's lazy handle and the unread-count repository receive the same instance.
         */
        private Provider<AuthManager> authManagerProvider;

        /**
         * Singleton token store. The authorization-header provider, the OkHttpClientProvider
         * factory and AuthManager all take this one provider, so they work against a single
         * repository object.
         */
        private Provider<AuthTokenRepo> authTokenRepoProvider;

        private Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider;

        /**
         * Wraps the base URL from the builder. Retrofit, the chat repository, both URL-utility
         * providers, the media uploader and the HTML controls take this same provider.
         */
        private Provider<String> baseUrlProvider;

        /**
         * ChatRepo binding drawn from the chatRepoImplProvider singleton. The binding itself is
         * not wrapped in DoubleCheck, but the implementation it is built from is cached.
         */
        private Provider<ChatRepo> bindChatRepoProvider;

        private Provider<TopicRepo> bindTopicRepoProvider;

        /**
         * DoubleCheck over an unscoped FileOperationRepoImpl factory, so the file-upload control
         * and its file handler share one repository instance.
         */
        private Provider<FileOperationRepo> bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<FileUploadUIActionRepo> bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<NowChatOperationRepo> bindsNowChatOperationRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<ThemeColors> bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<TopicCategoryRepo> bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider;

        private Provider<BrandSettingManager> brandSettingManagerProvider;

        private Provider<CatalogCardNDSOutputCard> catalogCardNDSOutputCardProvider;

        /**
         * Each get returns a new factory object holding this component. DispatchingAndroidInjector
         * asks that factory for a ChatActivity subcomponent whenever a ChatActivity is injected.
         */
        private Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

        private Provider<ChatRepoImpl> chatRepoImplProvider;

        /**
         * Singleton ChatService wired in initialize4 from thirteen providers. The LLM-mode
         * provider, the network-change handler, the message sync monitor, the message publisher
         * and the activity's view model all reach this same instance.
         */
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

        /**
         * Wraps the boxed branding flag from the builder. In the shown wiring only ChatService
         * consumes it.
         */
        private Provider<Boolean> disableServerBrandingProvider;

        private Provider<FallbackOutputCard> fallbackOutputCardProvider;

        private Provider<FeedbackService> feedbackServiceProvider;

        private Provider<FeedbackUIHandler> feedbackUIHandlerProvider;

        private Provider<FileOperationRepoImpl> fileOperationRepoImplProvider;

        private Provider<GAIQACardNDSOutputCard> gAIQACardNDSOutputCardProvider;

        /**
         * Reads the AMB client from the AmbComponent each time get is called. No DoubleCheck wraps
         * it, so whether the same client comes back depends on the AmbComponent.
         */
        private Provider<AMBClient> getAmbClientProvider;

        /**
         * Not cached here: each get asks the module for a header built from the token repository
         * singleton, so the value is rebuilt on every get rather than frozen at injection time.
         */
        private Provider<String> getAuthorizationHeaderProvider;

        /**
         * Singleton database. The five DAO providers and the session-context provider all derive
         * from it, so they work against one database object.
         */
        private Provider<ChatDatabase> getChatRoomDatabaseProvider;

        /**
         * Not cached: each get goes through okHttpClientProvider again, which is itself unscoped,
         * so holders of this provider such as the media uploader may obtain more than one client.
         * Picasso, a singleton from initialize4, takes a client once.
         */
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

        /**
         * Output-card renderers keyed by template name. This is a MapFactory, so each get builds a
         * new map by calling the six card providers; five of them are DoubleCheck singletons and
         * SkillCardNDS comes from a plain factory.
         */
        private Provider<Map<String, OutputCard>> mapOfStringAndOutputCardProvider;

        private Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

        private Provider<MessageIdentifier> messageIdentifierProvider;

        private Provider<MessageSyncService> messageSyncServiceProvider;

        private Provider<NetworkChangeHandler> networkChangeHandlerProvider;

        private Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

        private Provider<NowChatOperationRepoImpl> nowChatOperationRepoImplProvider;

        /**
         * Wraps the NowChat instance. Many factories take this provider rather than the instance,
         * and the direct helpers wrap it in DoubleCheck.lazy.
         */
        private Provider<NowChat> nowChatProvider;

        /**
         * Unscoped OkHttpClientProvider factory fed eight dependencies. NowChat receives a Lazy
         * over it, and getOkHttpClientProvider derives clients from it.
         */
        private Provider<OkHttpClientProvider> okHttpClientProvider;

        private Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory> optionSelectViewSubcomponentFactoryProvider;

        private Provider<OutputCardTransformer> outputCardTransformerProvider;

        private Provider<ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory> permissionsActivitySubcomponentFactoryProvider;

        private Provider<PlatformRepo> platformRepoProvider;

        private Provider<IncomingMessageHandler> provideAMBReflectMessageHandlerProvider;

        private Provider<AccessibilityManager> provideAccessibilityManagerProvider;

        private Provider<IncomingMessageHandler> provideActionMessageHandlerProvider;

        /**
         * Application context, resolved again on each get. Resources, the database, the clipboard
         * manager, the speech recognizer and the accessibility manager derive from it.
         */
        private Provider<Context> provideApplicationContextProvider;

        private Provider<IncomingMessageHandler> provideAuxiliaryMessageHandlerProvider;

        private Provider<String> provideAuxiluaryChannelIdProvider;

        private Provider<BrandingSettingsDao> provideBrandingSettingsDaoProvider;

        private Provider<BrandingSettings> provideBrandingSettingsProvider;

        /**
         * Channel id derived from the session start information. It is passed as a Provider to the
         * handshakes, the message publisher and ChatService, so the value is fetched when they
         * call get, not when they are built.
         */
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

        /**
         * LLM mode derived from the ChatService singleton, so the first get forces ChatService to
         * be built. It is separate from provideNassLlmModeProvider, which derives from NowChat.
         */
        private Provider<Boolean> provideLlmModeProvider;

        private Provider<OkHttpClientBuilderSetter> provideMamOkHttpClientBuilderSetterProvider;

        /**
         * A pair of a length and a TimeUnit taken from NowChat; the view-model delay queue in the
         * activity subcomponent reads it.
         */
        private Provider<Pair<Long, TimeUnit>> provideMessageDelayIntervalProvider;

        private Provider<JsonAdapter<Map<String, Object>>> provideMessageJsonAdapterProvider;

        /**
         * Message template map built through the asset manager and the JSON adapter. It is not
         * cached here, so each MessageIdentifier built from this provider triggers another module
         * call.
         */
        private Provider<Map<MessageType, Map<String, Object>>> provideMessageTemplateMapProvider;

        private Provider<String> provideNassChannelIdProvider;

        private Provider<String> provideNassChannelTypeProvider;

        private Provider<Boolean> provideNassLlmModeProvider;

        private Provider<NowChatCallback> provideNowChatCallbackProvider;

        private Provider<com.squareup.picasso.Cache> providePicassoCacheProvider;

        private Provider<Configuration> provideResConfigurationProvider;

        private Provider<Resources> provideResourcesProvider;

        private Provider<IncomingMessageHandler> provideRichControlMessageHandlerProvider;

        private Provider<SessionContextDao> provideSessionContextDaoProvider;

        private Provider<SessionContext> provideSessionContextProvider;

        private Provider<String> provideSessionIdProvider;

        private Provider<SessionInformationDao> provideSessionInfoDaoProvider;

        /**
         * Session start information from the session-info DAO, not cached here. The session id,
         * channel id, auxiliary channel id, consumer account id and guest session id providers all
         * derive from it, so each of their gets calls this provider again.
         */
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

        /**
         * Set of the nine incoming-message handlers built in initialize3.
         * IncomingMessageDispatcher receives it together with the message identifier and the
         * session-context DAO; nothing here fixes the iteration order of the set.
         */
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

        /**
         * Starts as an empty DelegateFactory and gets its target in initialize4; a get before that
         * throws IllegalStateException. The target it forwards to is not wrapped in DoubleCheck
         * here.
         */
        private Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

        private Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider;

        private Provider<UrlUtils> urlUtilsProvider;

        /**
         * Self reference handed to the subcomponent factories. Inside the anonymous Provider
         * classes in initialize, this would mean the Provider, so this field is how they name the
         * component.
         */
        private final NowChatComponentImpl nowChatComponentImpl = this;

        /**
         * The raw constructor inputs below serve direct helpers and inject methods that need
         * values rather than providers, such as provideLogger, provideApplication and the AMB
         * client checks in the handshake injectors.
         */
        private final NowChat nowChat;

        private final Application application;

        private final NowChatLogging logger;

        private final String baseUrl;

        private final AmbComponent aMBComponent;

        /**
         * Stores the raw inputs first so direct helpers can use them, then fills the provider
         * fields. Singletons wrapped in DoubleCheck are built on their first get, not here.
         */
        private NowChatComponentImpl(AmbComponent aMBComponent, NowChat nowChat, Application application,
                String baseUrl, Boolean disableServerBranding, NowChatLogging logger) {
            this.nowChat = nowChat;
            this.application = application;
            this.logger = logger;
            this.baseUrl = baseUrl;
            this.aMBComponent = aMBComponent;

            // Provider setup is split across several initialize steps.
            initialize(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            // initialize2 reads applicationProvider, baseUrlProvider,
            // provideMessageJsonAdapterProvider and getAmbClientProvider, which initialize sets.
            // Run earlier, those fields would still be null and its factories would capture null.
            initialize2(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            // initialize3 needs chatRepoImplProvider, the DAO providers, topicCancelProvider,
            // startLiveAgentHandshakeProvider and messageIdentifierProvider from initialize2.
            initialize3(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            // initialize4 needs incomingMessageDispatcherProvider, brandSettingManagerProvider,
            // bindChatRepoProvider and the branding DAO from initialize3, and platformRepoProvider
            // and getPlatformServiceProvider from initialize.
            initialize4(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            // initialize5 needs chatServiceProvider, urlUtilsProvider, the output-card map and
            // clipboardConversationStringBuilderProvider from initialize4.
            initialize5(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
            // initialize6 needs themingManagerProvider and urlUtilsProvider from initialize4 and
            // getChatRoomDatabaseProvider from initialize2. Nothing in this constructor reads its
            // fields afterwards, but subcomponents and inject methods do.
            initialize6(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
        }

        /**
         * Calls the module method directly with the stored Application instead of going through
         * providesAssetManagerProvider; the direct template-map helper uses it.
         */
        private AssetManager assetManager() {
            return ApplicationModule_ProvidesAssetManagerFactory.providesAssetManager(application);
        }

        /**
         * Goes through provideApplicationContextProvider on each call. The image loaders, the
         * conversation adapter and the view model transformers' resources all come from here or
         * from the matching provider.
         */
        private Resources resources() {
            return ApplicationModule_ProvideResourcesFactory.provideResources(provideApplicationContextProvider.get());
        }

        /**
         * Resolves ChatRepo against the chatRepoImplProvider singleton. The activity subcomponent
         * calls this when it builds a message publisher or UI handler directly.
         */
        private ChatRepo chatRepo() {
            return ApplicationModule_BindChatRepoFactory.bindChatRepo(chatRepoImplProvider.get());
        }

        /**
         * Plain Context from the stored Application. The chat fragment's DateFormatter takes it.
         */
        private Context context() {
            return ChatServiceModule_ProvidesContextFactory.providesContext(application);
        }

        /**
         * Root-level injector with three class keys (ChatActivity, PermissionsActivity,
         * OptionSelectView) and no string keys. NowChat receives this one, while fragments inside
         * ChatActivity go through the activity's eighteen-entry map instead.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.emptyMap());
        }

        /**
         * Builds a new interceptor on each call. Unlike the factory path in initialize, it hands
         * the interceptor a Lazy over NowChat and an already resolved CookieDirector, while the
         * header and base-URL dependencies are passed as providers.
         */
        private GuestSessionInterceptor guestSessionInterceptor() {
            return new GuestSessionInterceptor(getAuthorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider),
                    provideCookieDirectorProvider.get(), baseUrlProvider);
        }

    // Wires the subcomponent factories, the HTTP stack and the platform repository.
    @SuppressWarnings("unchecked")
    private void initialize(final AmbComponent baseBindingParam, final NowChat nowChatParam,
        final Application applicationParam, final String chatUrlParam, Boolean logNassNames,
        NowChatLogging logging) {
      // Anonymous Provider, not cached. Each get returns a new ChatActivitySubcomponentFactory
      // whose only state is the component reference.
      this.chatActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory get() {
          return new ChatActivitySubcomponentFactory(nowChatComponentImpl);
        }
      };
      // Same pattern for PermissionsActivity, whose subcomponent injects no members.
      this.permissionsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory get(
            ) {
          return new PermissionsActivitySubcomponentFactory(nowChatComponentImpl);
        }
      };
      // Same pattern for OptionSelectView, whose subcomponent builds a markdown chain and an
      // adapter for each view it injects.
      this.optionSelectViewSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory>() {
        @Override
        public ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory get() {
          return new OptionSelectViewSubcomponentFactory(nowChatComponentImpl);
        }
      };
      // InstanceFactory.create rejects null, but Builder.build has already required a non-null
      // URL, so this cannot fail here.
      this.baseUrlProvider = InstanceFactory.create(chatUrlParam);
      // DoubleCheck makes the token repository a lazily built, thread-safe singleton for the
      // component's lifetime.
      this.authTokenRepoProvider = DoubleCheck.provider(AuthTokenRepo_Factory.create());
      // Takes the token repository provider, not the repository, so creating the header provider
      // does not build the repository; its first get does.
      this.getAuthorizationHeaderProvider = NetModule_Companion_GetAuthorizationHeaderFactory.create(authTokenRepoProvider);
      // NowChat is exposed as a provider so factories such as the cookie director, connection
      // specs, platform repo and the three Nass providers can take it as an input.
      this.nowChatProvider = InstanceFactory.create(nowChatParam);
      // Singleton cookie director built from NowChat. The interceptor and OkHttpClientProvider
      // receive this same provider, so DoubleCheck gives them one shared instance.
      this.provideCookieDirectorProvider = DoubleCheck.provider(ApplicationModule_ProvideCookieDirectorFactory.create(nowChatProvider));
      // Singleton hook for configuring the OkHttp builder, created from NowChat on first use.
      this.provideMamOkHttpClientBuilderSetterProvider = DoubleCheck.provider(ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory.create(nowChatProvider));
      // Not cached: connection specs come from NowChat again each time OkHttpClientProvider
      // resolves its inputs through this provider.
      this.provideConnectionSpecProvider = NetModule_Companion_ProvideConnectionSpecFactory.create(nowChatProvider);
      // Factory for the guest-session interceptor. It receives the same four dependencies as
      // guestSessionInterceptor() but all as providers.
      this.guestSessionInterceptorProvider = GuestSessionInterceptor_Factory.create(getAuthorizationHeaderProvider, nowChatProvider, provideCookieDirectorProvider, baseUrlProvider);
      // The factory takes eight providers and nothing here caches it, so each get yields a new
      // OkHttpClientProvider; the singletons among its inputs (token repo, cookie director,
      // builder setter) still resolve to shared instances.
      this.okHttpClientProvider = OkHttpClientProvider_Factory.create(getAuthorizationHeaderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProvider, provideCookieDirectorProvider, provideMamOkHttpClientBuilderSetterProvider, provideConnectionSpecProvider, guestSessionInterceptorProvider);
      // Client provider derived from the OkHttpClientProvider provider. Retrofit, Picasso and the
      // media uploader reach their clients through it.
      this.getOkHttpClientProvider = NetModule_Companion_GetOkHttpClientFactory.create(okHttpClientProvider);
      // Retrofit built from a Moshi factory, the base URL and the client provider. It is not
      // cached here, so each get on getPlatformServiceProvider goes through this provider again.
      this.getRetrofitProvider = NetModule_Companion_GetRetrofitFactory.create(NetModule_Companion_GetMoshiFactory.create(), baseUrlProvider, getOkHttpClientProvider);
      // PlatformService derived from Retrofit. The platform, topic, unread-count, feedback,
      // history, publisher and list-picker code all take this provider.
      this.getPlatformServiceProvider = NetModule_Companion_GetPlatformServiceFactory.create(getRetrofitProvider);
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Singleton SharedPreferences from the Application; the device id provider reads it.
      this.provideSharedPrefs$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_noMamReleaseFactory.create(applicationProvider));
      // Device id computed once per component from the shared prefs and a random UUID provider, so
      // the platform repo and topic repo see one value for the component's lifetime.
      this.provideDeviceIdProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceIdFactory.create(provideSharedPrefs$snowchat_android_sdk_noMamReleaseProvider, RandomUUIDProvider_Factory.create()));
      // JSON adapter for string-keyed maps built from Moshi. The template map, the platform repo,
      // the auxiliary handler and several transformers take it.
      this.provideMessageJsonAdapterProvider = ChatServiceModule_ProvideMessageJsonAdapterFactory.create(NetModule_Companion_GetMoshiFactory.create());
      // LocationUtils over the Application; only PlatformRepo takes it in the shown wiring.
      this.locationUtilsProvider = LocationUtils_Factory.create(applicationProvider);
      // The three Nass providers derive from NowChat and are not cached, so each get reads NowChat
      // again. The platform repo, unread counts, ChatService and several transformers and controls
      // take the LLM-mode one.
      this.provideNassLlmModeProvider = ApplicationModule_ProvideNassLlmModeFactory.create(nowChatProvider);
      this.provideNassChannelTypeProvider = ApplicationModule_ProvideNassChannelTypeFactory.create(nowChatProvider);
      this.provideNassChannelIdProvider = ApplicationModule_ProvideNassChannelIdFactory.create(nowChatProvider);
      // Platform repository fed nine providers; ChatService consumes it in initialize4.
      this.platformRepoProvider = PlatformRepo_Factory.create(getPlatformServiceProvider, provideDeviceIdProvider, nowChatProvider, provideMessageJsonAdapterProvider, locationUtilsProvider, baseUrlProvider, provideNassLlmModeProvider, provideNassChannelTypeProvider, provideNassChannelIdProvider);
      // The AMB client comes from the AmbComponent passed in. initialize2 relies on this field for
      // the topic-cancel and live-agent handshake providers, so initialize must run first.
      this.getAmbClientProvider = new GetAmbClientProvider(baseBindingParam);
    }

    // Wires the database, message handlers, handshakes and the chat repository.
    @SuppressWarnings("unchecked")
    private void initialize2(final AmbComponent baseBindingParam, final NowChat nowChatParam,
        final Application applicationParam, final String chatUrlParam, Boolean logNassNames,
        NowChatLogging logging) {
      // Application context from the Application. The database singleton on the next line and the
      // resources provider below are built over it.
      this.provideApplicationContextProvider = ApplicationModule_ProvideApplicationContextFactory.create(applicationProvider);
      // Database singleton. Each DAO provider below wraps its own DoubleCheck around a module call
      // on this provider, so there is one object per DAO type.
      this.getChatRoomDatabaseProvider = DoubleCheck.provider(ChatRepoModule_Companion_GetChatRoomDatabaseFactory.create(provideApplicationContextProvider));
      this.provideConversationItemDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideConversationItemDaoFactory.create(getChatRoomDatabaseProvider));
      this.provideSessionContextDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideSessionContextDaoFactory.create(getChatRoomDatabaseProvider));
      // Live-agent handler built from the item and context DAOs. The next line exposes it as an
      // IncomingMessageHandler so it can join the dispatcher's set in initialize3.
      this.liveAgentMessageHandlerProvider = LiveAgentMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider);
      this.provideLiveAgentMessageHandlerProvider = ChatServiceModule_ProvideLiveAgentMessageHandlerFactory.create(liveAgentMessageHandlerProvider);
      // Asset manager provider for the message template map. ChatFragment's HTML WebView client
      // takes it too.
      this.providesAssetManagerProvider = ApplicationModule_ProvidesAssetManagerFactory.create(applicationProvider);
      // Template map built from the assets and the JSON adapter. The MessageIdentifier on the next
      // line is built over it.
      this.provideMessageTemplateMapProvider = ChatServiceModule_ProvideMessageTemplateMapFactory.create(providesAssetManagerProvider, provideMessageJsonAdapterProvider);
      this.messageIdentifierProvider = MessageIdentifier_Factory.create(provideMessageTemplateMapProvider);
      // The rich-control handler needs the message identifier alongside the item and context DAOs.
      this.richControlHandlerProvider = RichControlHandler_Factory.create(provideConversationItemDaoProvider, messageIdentifierProvider, provideSessionContextDaoProvider);
      this.provideRichControlMessageHandlerProvider = ChatServiceModule_ProvideRichControlMessageHandlerFactory.create(richControlHandlerProvider);
      // Session-info DAO singleton. The session start information, unread helpers, typing
      // indicators, ChatRepoImpl and ChatService read through it.
      this.provideSessionInfoDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideSessionInfoDaoFactory.create(getChatRoomDatabaseProvider));
      this.provideSessionStartMessageProvider = ChatServiceModule_ProvideSessionStartMessageFactory.create(provideSessionInfoDaoProvider);
      // Session id and channel id both derive from the same start-information provider, so they
      // are always fetched from the same source.
      this.provideSessionIdProvider = ChatServiceModule_ProvideSessionIdFactory.create(provideSessionStartMessageProvider);
      this.provideChannelIdProvider = NetModule_Companion_ProvideChannelIdFactory.create(provideSessionStartMessageProvider);
      // TopicCancel receives the AMB client provider set at the end of initialize, plus the
      // session and channel id providers.
      this.topicCancelProvider = TopicCancel_Factory.create(provideSessionContextDaoProvider, provideSessionIdProvider, getAmbClientProvider, provideChannelIdProvider);
      // Resources provider that resolves the application context on each get. Transformers,
      // handshakes, card renderers and several controls take it.
      this.provideResourcesProvider = ApplicationModule_ProvideResourcesFactory.create(provideApplicationContextProvider);
      // The live-agent handshake takes six providers, including the message identifier and the
      // session-context DAO.
      this.startLiveAgentHandshakeProvider = StartLiveAgentHandshake_Factory.create(provideResourcesProvider, getAmbClientProvider, provideChannelIdProvider, provideSessionIdProvider, provideSessionContextDaoProvider, messageIdentifierProvider);
      // Conversation DAO singleton. In the shown wiring only the conversation repository below
      // takes it.
      this.provideConversationDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideConversationDaoFactory.create(getChatRoomDatabaseProvider));
      this.conversationRepositoryProvider = ConversationRepository_Factory.create(provideSessionContextDaoProvider, provideConversationDaoProvider);
      // Date formatting uses the default-locale and device-timezone factories. The date, time and
      // date-time picker controls in ChatFragment all take this provider.
      this.dateFormatUtilsProvider = DateFormatUtils_Factory.create(DateTimeModule_Companion_ProvideDefaultLocaleFactory.create(), DateTimeModule_Companion_ProvideDeviceTimezoneFactory.create());
      // Singleton agent-state repository with no dependencies. The message transformer, the action
      // handler and the chat view model share it.
      this.provideChatAgentStateRepositoryProvider = DoubleCheck.provider(ChatServiceModule_ProvideChatAgentStateRepositoryFactory.create());
      // Maps raw message data to conversation items using resources, the identifier, Moshi, date
      // utilities, the session-context DAO and the agent-state repository.
      this.messageDataToConversationItemTransformerProvider = MessageDataToConversationItemTransformer_Factory.create(provideResourcesProvider, messageIdentifierProvider, NetModule_Companion_GetMoshiFactory.create(), dateFormatUtilsProvider, provideSessionContextDaoProvider, provideChatAgentStateRepositoryProvider);
      // The history transformer layers the identifier over the item transformer. ChatRepoImpl and
      // ConversationHistory take it.
      this.conversationHistoryTransformerProvider = ConversationHistoryTransformer_Factory.create(messageIdentifierProvider, messageDataToConversationItemTransformerProvider);
      // ChatRepoImpl singleton with eight inputs, including a current-milliseconds source and an
      // IO dispatcher. initialize3 binds ChatRepo to it.
      this.chatRepoImplProvider = DoubleCheck.provider(ChatRepoImpl_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, provideSessionInfoDaoProvider, baseUrlProvider, conversationRepositoryProvider, conversationHistoryTransformerProvider, ApplicationModule_ProvideCurrentMillisecondsFactory.create(), ApplicationModule_ProvideIoDispatcherFactory.create()));
    }

    /**
     * Builds the nine incoming-message handlers, the dispatcher that receives them, and the
     * branding chain. Several handler providers are assigned inside argument lists, so one
     * statement sets both the raw handler field and its IncomingMessageHandler wrapper.
     */
    private void initialize3(AmbComponent viewBinding, final NowChat nowChat,
        Application application, String knowledgePoolId, Boolean disableServerBranding,
        NowChatLogging logger) {
      // Binds ChatRepo over the ChatRepoImpl singleton from initialize2. The topic starter, sync
      // service, ChatService, feedback handler and long-click menu take this binding.
      this.bindChatRepoProvider = ApplicationModule_BindChatRepoFactory.create(chatRepoImplProvider);
      // The system topic starter combines topic cancel, the live-agent handshake and the chat
      // repo. The error handler, the unknown-control handler and the UI handler take it.
      this.systemTopicStarterProvider = SystemTopicStarter_Factory.create(provideSessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, bindChatRepoProvider);
      // Assigns systemErrorHandlerProvider inline and wraps it for the dispatcher set; the raw
      // field stays set for other callers.
      this.provideSystemErrorHandlerProvider = ChatServiceModule_ProvideSystemErrorHandlerFactory.create(systemErrorHandlerProvider = SystemErrorHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider));
      // Also creates the streaming repo singleton inline. streamingMessageRepoProvider is reused
      // by the streaming transformer, NowChat and the chat view model, so they share one repo.
      this.provideStreamingMessageHandlerProvider = ChatServiceModule_ProvideStreamingMessageHandlerFactory.create(streamingMessageHandlerProvider = StreamingMessageHandler_Factory.create(streamingMessageRepoProvider = DoubleCheck.provider(StreamingMessageRepo_Factory.create()), provideConversationItemDaoProvider));
      // The set-top action handler needs only the context DAO and Moshi.
      this.provideSetTopActionHandlerProvider = ChatServiceModule_ProvideSetTopActionHandlerFactory.create(setTopActionHandlerProvider = SetTopActionHandler_Factory.create(provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create()));
      // The unknown rich-control handler reuses the system topic starter from above.
      this.provideUnknownRichControlHandlerProvider = ChatServiceModule_ProvideUnknownRichControlHandlerFactory.create(unknownRichControlHandlerProvider = UnknownRichControlHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider));
      // The ack handler has no dependencies; it is wrapped as an IncomingMessageHandler like the
      // other eight.
      this.provideAMBReflectMessageHandlerProvider = ChatServiceModule_ProvideAMBReflectMessageHandlerFactory.create(AMBAckHandler_Factory.create());
      // The action handler is a singleton, so the dispatcher's set and the chat view model hold
      // the same instance.
      this.provideActionMessageHandlerProvider = ChatServiceModule_ProvideActionMessageHandlerFactory.create(actionMessageHandlerProvider = DoubleCheck.provider(ActionMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create(), provideChatAgentStateRepositoryProvider, ApplicationModule_ProvideCurrentMillisecondsFactory.create())));
      // Search results repo singleton shared by the auxiliary handler, the synthesized
      // transformer, NowChat and StandardSearchResultsFragment.
      this.standardSearchResultRepoProvider = DoubleCheck.provider(StandardSearchResultRepo_Factory.create());
      // Auxiliary handler singleton; StandardSearchResultsFragment gets this exact instance.
      this.auxiliaryMessageHandlerProvider = DoubleCheck.provider(AuxiliaryMessageHandler_Factory.create(provideMessageJsonAdapterProvider, standardSearchResultRepoProvider));
      this.provideAuxiliaryMessageHandlerProvider = ChatServiceModule_ProvideAuxiliaryMessageHandlerFactory.create(auxiliaryMessageHandlerProvider);
      // SetFactory.builder(9, 0) reserves nine single-element providers and no collection
      // providers, matching the nine addProvider calls. Each get of the set calls all nine
      // providers, and those not wrapped in DoubleCheck here are not cached. The dispatcher then
      // takes the set, the message identifier and the context DAO.
      this.incomingMessageDispatcherProvider = IncomingMessageDispatcher_Factory.create(setOfIncomingMessageHandlerProvider = SetFactory.<IncomingMessageHandler>builder(9, 0).addProvider(provideLiveAgentMessageHandlerProvider).addProvider(provideRichControlMessageHandlerProvider).addProvider(provideSystemErrorHandlerProvider).addProvider(provideStreamingMessageHandlerProvider).addProvider(provideSetTopActionHandlerProvider).addProvider(provideUnknownRichControlHandlerProvider).addProvider(provideAMBReflectMessageHandlerProvider).addProvider(provideActionMessageHandlerProvider).addProvider(provideAuxiliaryMessageHandlerProvider).build(), messageIdentifierProvider, provideSessionContextDaoProvider);
      // Branding DAO singleton from the database. ChatService and the branding-settings provider
      // both take it.
      this.provideBrandingSettingsDaoProvider = DoubleCheck.provider(ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory.create(getChatRoomDatabaseProvider));
      // Auxiliary channel id derived from the start information, like the main channel id;
      // ChatService takes both.
      this.provideAuxiluaryChannelIdProvider = NetModule_Companion_ProvideAuxiluaryChannelIdFactory.create(provideSessionStartMessageProvider);
      this.provideBrandingSettingsProvider = ChatServiceModule_ProvideBrandingSettingsFactory.create(provideBrandingSettingsDaoProvider);
      // String provider singleton over resources; the defaults singleton below uses it.
      this.stringProviderImplProvider = DoubleCheck.provider(StringProviderImpl_Factory.create(provideResourcesProvider));
      // Defaults singleton over the app context and string provider; brand settings and theming
      // take it.
      this.defaultColorsAndStringsProvider = DoubleCheck.provider(DefaultColorsAndStrings_Factory.create(provideApplicationContextProvider, stringProviderImplProvider));
      // Brand settings manager combining stored branding with defaults. Contact support and
      // theming take it.
      this.brandSettingManagerProvider = DoubleCheck.provider(BrandSettingManager_Factory.create(provideBrandingSettingsProvider, defaultColorsAndStringsProvider));
    }

    /**
     * Builds ChatService and the cyclic AuthManager and unread-count wiring, then theming,
     * Picasso, the topic repos and the output-card map.
     */
    private void initialize4(AmbComponent viewBinding, final NowChat nowChat,
        Application application, String knowledgePoolId, Boolean disableServerBranding,
        NowChatLogging logger) {
      // Contact support singleton over session info, the AMB client, branding, resources and the
      // app context.
      this.contactSupportManagerProvider = DoubleCheck.provider(ContactSupportManager_Factory.create(provideSessionInfoDaoProvider, getAmbClientProvider, brandSettingManagerProvider, provideResourcesProvider, provideApplicationContextProvider));
      // Boxed flag from the builder, non-null because build checked it.
      this.disableServerBrandingProvider = InstanceFactory.create(disableServerBranding);
      // The poller starts as a delegate: AuthManager needs it before its repo, which needs AuthManager, exists.
      this.unreadMessageCountPollerProvider = new DelegateFactory<>();
      // AuthManager takes the poller delegate before it has a target. This works because
      // DoubleCheck defers construction to the first get, and no get happens in these initialize
      // steps.
      this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(authTokenRepoProvider, unreadMessageCountPollerProvider));
      // The unread-count repo needs AuthManager, closing the cycle back to the poller.
      this.unreadMessageCountRepoProvider = UnreadMessageCountRepo_Factory.create(getPlatformServiceProvider, authManagerProvider, nowChatProvider, provideNassLlmModeProvider);

      // Plain factory for the poller over the repo and a main-thread handler; it becomes the
      // delegate's target below.
      UnreadMessageCountPoller_Factory localPollerFactory = UnreadMessageCountPoller_Factory.create(unreadMessageCountRepoProvider, ChatServiceModule_ProvideMainThreadHandlerFactory.create());

      // A DelegateFactory takes its delegate once; after this, get on the poller provider forwards
      // to the local factory.
      DelegateFactory.setDelegate(unreadMessageCountPollerProvider, localPollerFactory);
      // The sync service takes the poller provider, which now has its target.
      this.messageSyncServiceProvider = MessageSyncService_Factory.create(provideSessionInfoDaoProvider, provideSessionContextDaoProvider, getPlatformServiceProvider, messageDataToConversationItemTransformerProvider, bindChatRepoProvider, unreadMessageCountPollerProvider);
      // ChatService singleton, read by many later providers. It is built on first get, which the
      // NowChat injector triggers through messageSyncMonitor().
      this.chatServiceProvider = DoubleCheck.provider(ChatService_Factory.create(platformRepoProvider, getAmbClientProvider, incomingMessageDispatcherProvider, provideSessionInfoDaoProvider, provideBrandingSettingsDaoProvider, provideSessionContextDaoProvider, provideChannelIdProvider, provideAuxiluaryChannelIdProvider, contactSupportManagerProvider, disableServerBrandingProvider, bindChatRepoProvider, messageSyncServiceProvider, provideNassLlmModeProvider));
      // Notifier over the app context; not cached, but the handler below is a singleton, so it
      // asks for one notifier.
      this.networkChangeNotifierProvider = NetworkChangeNotifier_Factory.create(provideApplicationContextProvider);
      // Network handler singleton tied to ChatService. NowChat gets it lazily and the chat view
      // model takes its provider.
      this.networkChangeHandlerProvider = DoubleCheck.provider(NetworkChangeHandler_Factory.create(networkChangeNotifierProvider, provideSessionContextDaoProvider, chatServiceProvider));
      this.colorHelperProvider = ColorHelper_Factory.create(ColorResolver_Factory.create());
      // Theming manager singleton built from colors, brand settings and defaults. Most fragments,
      // dialogs and controls receive this one instance.
      this.themingManagerProvider = DoubleCheck.provider(ThemingManager_Factory.create(colorHelperProvider, brandSettingManagerProvider, defaultColorsAndStringsProvider));
      // Picasso cache singleton from the Application.
      this.providePicassoCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidePicassoCacheFactory.create(applicationProvider));
      // Picasso singleton combining the app context, the client provider and the cache. Image
      // loaders, carousels and the search and citations screens share it.
      this.provideConfiguredPicassoProvider = DoubleCheck.provider(NetModule_Companion_ProvideConfiguredPicassoFactory.create(provideApplicationContextProvider, getOkHttpClientProvider, providePicassoCacheProvider));
      // Consumer account id from the start information; the topic repo and the history
      // repositories take it.
      this.provideConsumerAccountIdProvider = ChatServiceModule_ProvideConsumerAccountIdFactory.create(provideSessionStartMessageProvider);
      // Topic repo over the platform service, account id, device id and NowChat; the binding on
      // the next line exposes it as TopicRepo.
      this.topicRepoImplProvider = TopicRepoImpl_Factory.create(getPlatformServiceProvider, provideConsumerAccountIdProvider, provideDeviceIdProvider, nowChatProvider);
      this.bindTopicRepoProvider = ApplicationModule_BindTopicRepoFactory.create(topicRepoImplProvider);
      // Root-level URL utilities over the base URL. The activity subcomponent builds its own
      // urlUtilsProvider separately over the same base URL.
      this.urlUtilsProvider = UrlUtils_Factory.create(baseUrlProvider);
      // The fallback card takes resources. Besides its place in the map, it is passed on its own
      // to the transformers and controls that need a default card.
      this.fallbackOutputCardProvider = DoubleCheck.provider(FallbackOutputCard_Factory.create(provideResourcesProvider));
      this.catalogCardNDSOutputCardProvider = DoubleCheck.provider(CatalogCardNDSOutputCard_Factory.create());
      this.gAIQACardNDSOutputCardProvider = DoubleCheck.provider(GAIQACardNDSOutputCard_Factory.create(themingManagerProvider));
      this.qACardNDSOutputCardProvider = DoubleCheck.provider(QACardNDSOutputCard_Factory.create());
      this.recordCardNDSOutputCardProvider = DoubleCheck.provider(RecordCardNDSOutputCard_Factory.create());
      // MapFactory.builder(6) with six string keys; raw casts let the concrete card providers sit
      // in a map of OutputCard values. A key not among these six gives null from the built map,
      // which is why consumers also receive fallbackOutputCardProvider.
      this.mapOfStringAndOutputCardProvider = MapFactory.<String, OutputCard>builder(6).put("DefaultOutputCard", (Provider) fallbackOutputCardProvider).put("CatalogCardNDS", (Provider) catalogCardNDSOutputCardProvider).put("GAIQACardNDS", (Provider) gAIQACardNDSOutputCardProvider).put("QACardNDS", (Provider) qACardNDSOutputCardProvider).put("SkillCardNDS", (Provider) SkillCardNDSOutputCard_Factory.create()).put("RecordCardNDS", (Provider) recordCardNDSOutputCardProvider).build();
      // The clipboard string builder reads through the conversation item DAO; the long-click menu
      // in initialize5 takes it.
      this.clipboardConversationStringBuilderProvider = ClipboardConversationStringBuilder_Factory.create(provideConversationItemDaoProvider);
    }

    /**
     * Wires clipboard, feedback and the long-click menu, then the transformers that depend on
     * them, then device services. longClickMenuManagerProvider must be set before the synthesized
     * and list-picker transformers that take it.
     */
    private void initialize5(final AmbComponent aMBComponentParam, final NowChat nowChatArg,
        final Application applicationArg, final String sessionIdString,
        final Boolean llmModeParamBoolean, final NowChatLogging nowChatLoggingParam) {
      // Clipboard manager singleton from the app context.
      this.provideClipboardManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideClipboardManagerFactory.create(provideApplicationContextProvider));
      this.clipDataBuilderProxyProvider = DoubleCheck.provider(ClipDataBuilderProxy_Factory.create());
      // The clipboard handler is not cached; each get pairs the singleton manager with the
      // singleton clip-data proxy.
      this.clipboardHandlerProvider = ClipboardHandler_Factory.create(provideClipboardManagerProvider, clipDataBuilderProxyProvider);
      // Feedback service over the platform service and the IO dispatcher.
      this.feedbackServiceProvider = FeedbackService_Factory.create(getPlatformServiceProvider, ApplicationModule_ProvideIoDispatcherFactory.create());
      this.provideGuestSessionIdProvider = ChatServiceModule_ProvideGuestSessionIdFactory.create(provideSessionStartMessageProvider);
      // Feedback UI handler singleton with six inputs, including the guest session id provider.
      this.feedbackUIHandlerProvider = DoubleCheck.provider(FeedbackUIHandler_Factory.create(ApplicationModule_ProvideIoDispatcherFactory.create(), feedbackServiceProvider, bindChatRepoProvider, provideGuestSessionIdProvider, provideResourcesProvider, nowChatProvider));
      // Long-click menu singleton combining the clipboard string builder, clipboard handler, chat
      // repo, IO dispatcher and feedback handler. Many controls and fragments share it.
      this.longClickMenuManagerProvider = DoubleCheck.provider(LongClickMenuManager_Factory.create(clipboardConversationStringBuilderProvider, clipboardHandlerProvider, bindChatRepoProvider, ApplicationModule_ProvideIoDispatcherFactory.create(), feedbackUIHandlerProvider));
      // Synthesized response transformer singleton; the list-picker and output-text transformers
      // both take it.
      this.synthesizedResponseTransformerProvider = DoubleCheck.provider(SynthesizedResponseTransformer_Factory.create(provideMessageJsonAdapterProvider, longClickMenuManagerProvider, standardSearchResultRepoProvider, NetModule_Companion_GetMoshiFactory.create(), provideNassLlmModeProvider));
      // List-picker transformer singleton taking the output-card map and the synthesized
      // transformer.
      this.listPickerTransformerProvider = DoubleCheck.provider(ListPickerTransformer_Factory.create(provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create(), urlUtilsProvider, provideMessageJsonAdapterProvider, mapOfStringAndOutputCardProvider, longClickMenuManagerProvider, synthesizedResponseTransformerProvider));
      // The output-card transformer receives both the card map and the fallback card.
      this.outputCardTransformerProvider = DoubleCheck.provider(OutputCardTransformer_Factory.create(provideMessageJsonAdapterProvider, mapOfStringAndOutputCardProvider, fallbackOutputCardProvider));
      // The streaming transformer shares the streaming repo created inline in initialize3.
      this.streamingResponseTransformerProvider = DoubleCheck.provider(StreamingResponseTransformer_Factory.create(streamingMessageRepoProvider, provideSessionContextDaoProvider));
      // Configuration derived from resources; the activity's orientation provider reads it.
      this.provideResConfigurationProvider = ApplicationModule_ProvideResConfigurationFactory.create(provideResourcesProvider);
      // Raw cast because DoubleCheck wraps a factory typed to the implementation while the field
      // is typed to TopicCategoryRepo.
      this.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider((Provider) TopicCategoryRepoImpl_Factory.create());
      // Reading this provider forces ChatService to be built, since it derives from the
      // ChatService singleton.
      this.provideLlmModeProvider = ApplicationModule_ProvideLlmModeFactory.create(chatServiceProvider);
      // Delay interval from NowChat, feeding the view-model delay queue.
      this.provideMessageDelayIntervalProvider = NowChatModule_ProvideMessageDelayIntervalFactory.create(nowChatProvider);
      this.providesContextProvider = ChatServiceModule_ProvidesContextFactory.create(applicationProvider);
      // Speech recognizer from the app context, not cached here; the chat view model takes the
      // provider.
      this.provideSpeechRecognizerProvider = ApplicationModule_ProvideSpeechRecognizerFactory.create(provideApplicationContextProvider);
      // Content resolver singleton; the media uploader reads it.
      this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationProvider));
      // List-picker repo singleton shared by the UI handler, the view models, the bottom sheet and
      // the option-select adapter.
      this.listPickerRepoProvider = DoubleCheck.provider(ListPickerRepo_Factory.create());
      // Raw cast for the same reason as the topic-category binding above.
      this.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider((Provider) FileUploadUIActionRepoImpl_Factory.create());
      // Text-to-speech helper singleton over a plain context.
      this.textToSpeechHelperProvider = DoubleCheck.provider(TextToSpeechHelper_Factory.create(providesContextProvider));
      // File-upload repo singleton with no dependencies.
      this.providesFileUploadRepoProvider = DoubleCheck.provider(ApplicationModule_ProvidesFileUploadRepoFactory.create());
      // Density from the plain context provider, not cached.
      this.providesDensityProvider = NowChatModule_ProvidesDensityFactory.create(providesContextProvider);
      this.fileOperationRepoImplProvider = FileOperationRepoImpl_Factory.create(nowChatProvider);
      // DoubleCheck over the unscoped factory above; consumers take this field rather than
      // fileOperationRepoImplProvider, so they share one instance.
      this.bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider((Provider) fileOperationRepoImplProvider);
    }

    /**
     * Final wiring step: operation repo, link launcher, scroll broadcaster, callback,
     * accessibility, content expansion, theme colors and session context. Subcomponents and
     * injectors read these fields.
     */
    private void initialize6(final AmbComponent aMBComponentParam, final NowChat nowChatArg,
        final Application applicationArg, final String sessionIdString,
        final Boolean llmModeParamBoolean, final NowChatLogging nowChatLoggingParam) {
      this.nowChatOperationRepoImplProvider = NowChatOperationRepoImpl_Factory.create(nowChatProvider);
      // DoubleCheck over the unscoped operation-repo factory, so the file-upload control shares
      // one instance.
      this.bindsNowChatOperationRepo$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider((Provider) nowChatOperationRepoImplProvider);
      // Link launcher singleton over URL utilities and NowChat. Controls, carousels, search
      // results and the citations sheet share it.
      this.linkLauncherProvider = DoubleCheck.provider(LinkLauncher_Factory.create(urlUtilsProvider, nowChatProvider));
      // Scroll broadcaster singleton on the default dispatcher. The image output, streaming and
      // NBA controls and the scroll helper use it.
      this.scrollToBottomBroadcasterProvider = DoubleCheck.provider(ScrollToBottomBroadcaster_Factory.create(ApplicationModule_ProvideDefaultDispatcherFactory.create()));
      // Callback singleton from NowChat; the progress view providers take it.
      this.provideNowChatCallbackProvider = DoubleCheck.provider(ApplicationModule_ProvideNowChatCallbackFactory.create(nowChatProvider));
      this.provideAccessibilityManagerProvider = ApplicationModule_ProvideAccessibilityManagerFactory.create(provideApplicationContextProvider);
      // Accessibility monitor singleton over an unscoped accessibility manager provider.
      this.accessibilityStateMonitorProvider = DoubleCheck.provider(AccessibilityStateMonitor_Factory.create(provideAccessibilityManagerProvider));
      // Content-expansion singleton shared by the streaming composable and the synthesized and NBA
      // controls.
      this.contentExpandedManagerProvider = DoubleCheck.provider(ContentExpandedManager_Factory.create());
      this.themeColorsImplProvider = ThemeColorsImpl_Factory.create(themingManagerProvider);
      // ThemeColors binding, a singleton over the theming manager. The date and time picker
      // dialogs receive it.
      this.bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider = DoubleCheck.provider((Provider) themeColorsImplProvider);
      // Session context derived from the database, not cached. StandardSearchResultsFragment
      // receives this provider itself.
      this.provideSessionContextProvider = ChatRepoModule_Companion_ProvideSessionContextFactory.create(getChatRoomDatabaseProvider);
    }

    /**
     * Entry point NowChat calls on itself; it delegates to injectNowChat.
     */
    @Override
    public void inject(NowChat nowChat) {
      injectNowChat(nowChat);
    }

    /**
     * Returns the logger stored at construction; no provider wraps it.
     */
    @Override
    public NowChatLogging provideLogger() {
      return logger;
    }

    /**
     * Returns the Application stored at construction, the same object applicationProvider wraps.
     */
    @Override
    public Application provideApplication() {
      return application;
    }

    /**
     * Fills NowChat's members in the order shown. Lazy handles defer ChatService, AuthManager, the
     * network handler, OkHttpClientProvider and the two repos. The database, Moshi, sync monitor,
     * poller and theming manager are resolved now, so injection itself builds ChatService through
     * messageSyncMonitor().
     */
    private NowChat injectNowChat(final NowChat instance) {
      NowChat_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      NowChat_MembersInjector.injectChatService(instance, DoubleCheck.lazy(chatServiceProvider));
      NowChat_MembersInjector.injectAuthManager(instance, DoubleCheck.lazy(authManagerProvider));
      NowChat_MembersInjector.injectNetworkChangeHandler(instance, DoubleCheck.lazy(networkChangeHandlerProvider));
      // Eager get: the database singleton is created during injection.
      NowChat_MembersInjector.injectChatDatabase(instance, getChatRoomDatabaseProvider.get());
      NowChat_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      // Before messageSyncMonitor(): building ChatService makes the AMB client, which asks the
      // chat's callbacks for this provider's OkHttp builder.
      NowChat_MembersInjector.injectOkHttpClientProvider(instance, DoubleCheck.lazy(okHttpClientProvider));
      // Calls chatServiceProvider.get(). Because that provider is a DoubleCheck, the Lazy injected
      // above later returns this same ChatService.
      NowChat_MembersInjector.injectMessageSyncMonitor(instance, messageSyncMonitor());
      // Goes through the poller delegate set in initialize4.
      NowChat_MembersInjector.injectUnreadMessageCountPoller(instance, unreadMessageCountPoller());
      NowChat_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
      // DoubleCheck.lazy over a DoubleCheck hands back the same singleton the search fragment
      // receives.
      NowChat_MembersInjector.injectStandardSearchResultRepo(instance, DoubleCheck.lazy(standardSearchResultRepoProvider));
      NowChat_MembersInjector.injectStreamingMessageRepo(instance, DoubleCheck.lazy(streamingMessageRepoProvider));
      return instance;
    }

    /**
     * Fills handshake members. The AMB client is fetched and checked now, while channel and
     * session ids stay as providers; the message identifier is built new with its own template
     * map.
     */
    private StartLiveAgentHandshake injectStartLiveAgentHandshake(
        final StartLiveAgentHandshake instance) {
      // checkNotNull throws NullPointerException if the AmbComponent returns no client, so
      // injection fails instead of later use.
      Handshake_MembersInjector.injectAmbClient(instance, Preconditions.checkNotNull(aMBComponent.ambClient()));
      Handshake_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
      Handshake_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
      Handshake_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
      Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifier());
      return instance;
    }

    /**
     * Same pattern as the handshake injector, without the message identifier.
     */
    private TopicCancel injectTopicCancel(final TopicCancel instance) {
      TopicCancel_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
      TopicCancel_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
      TopicCancel_MembersInjector.injectAmbClient(instance, Preconditions.checkNotNull(aMBComponent.ambClient()));
      TopicCancel_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
      return instance;
    }

    /**
     * Direct path to the JSON adapter using the static Moshi accessor.
     */
    private JsonAdapter<Map<String, Object>> jsonAdapterOfMapOfStringAndObject() {
      return ChatServiceModule_ProvideMessageJsonAdapterFactory.provideMessageJsonAdapter(NetModule_Companion_GetMoshiFactory.getMoshi());
    }

    /**
     * Passes the NowChat provider itself, not the NowChat value, to the module.
     */
    private List<ConnectionSpec> listOfConnectionSpec() {
      return NetModule.Companion.provideConnectionSpec(nowChatProvider);
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Raw casts widen each subcomponent factory provider to the map's common value type.
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(3).put(ChatActivity.class, (javax.inject.Provider) chatActivitySubcomponentFactoryProvider).put(PermissionsActivity.class, (javax.inject.Provider) permissionsActivitySubcomponentFactoryProvider).put(OptionSelectView.class, (javax.inject.Provider) optionSelectViewSubcomponentFactoryProvider).build();
    }

    /**
     * Builds the template map directly from assets on each call; messageIdentifier() uses it.
     */
    private Map<MessageType, Map<String, Object>> mapOfMessageTypeAndMapOfStringAndObject() {
      return ChatServiceModule_ProvideMessageTemplateMapFactory.provideMessageTemplateMap(assetManager(), jsonAdapterOfMapOfStringAndObject());
    }

    /**
     * Eager map: resolves the five singleton cards and creates a new SkillCardNDS card on each
     * call. FullScreenCarouselFragment's card carousel receives one such map.
     */
    private Map<String, OutputCard> mapOfStringAndOutputCard() {
      return MapBuilder.<String, OutputCard>newMapBuilder(6).put("DefaultOutputCard", fallbackOutputCardProvider.get()).put("CatalogCardNDS", catalogCardNDSOutputCardProvider.get()).put("GAIQACardNDS", gAIQACardNDSOutputCardProvider.get()).put("QACardNDS", qACardNDSOutputCardProvider.get()).put("SkillCardNDS", new SkillCardNDSOutputCard()).put("RecordCardNDS", recordCardNDSOutputCardProvider.get()).build();
    }

    /**
     * New identifier with a newly built template map on each call.
     */
    private MessageIdentifier messageIdentifier() {
      return new MessageIdentifier(mapOfMessageTypeAndMapOfStringAndObject());
    }

    /**
     * Monitor over the ChatService singleton; this get forces ChatService to be built.
     */
    private MessageSyncMonitor messageSyncMonitor() {
      return new MessageSyncMonitor(chatServiceProvider.get());
    }

    /**
     * Application context through the module, bypassing the provider.
     */
    private Context namedContext() {
      return ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(application);
    }

    /**
     * Builds a client from a newly made OkHttpClientProvider.
     */
    private OkHttpClient okHttpClient() {
      return NetModule_Companion_GetOkHttpClientFactory.getOkHttpClient(okHttpClientProvider());
    }

    /**
     * Direct counterpart of the factory: singletons are resolved now, connection specs and the
     * interceptor are built new, and the header and base URL stay providers.
     */
    private OkHttpClientProvider okHttpClientProvider() {
      return new OkHttpClientProvider(getAuthorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider), authTokenRepoProvider.get(), baseUrlProvider, provideCookieDirectorProvider.get(), provideMamOkHttpClientBuilderSetterProvider.get(), listOfConnectionSpec(), guestSessionInterceptor());
    }

    /**
     * Platform service through retrofit(), which reads the Retrofit provider.
     */
    private PlatformService platformService() {
      return NetModule_Companion_GetPlatformServiceFactory.getPlatformService(retrofit());
    }

    /**
     * Delegates to the Retrofit provider, which is not cached here.
     */
    private Retrofit retrofit() {
      return getRetrofitProvider.get();
    }

    /**
     * Resolves the topic-starter provider, which is not cached here, so a caller may get a
     * separate instance.
     */
    private SystemTopicStarter systemTopicStarter() {
      return systemTopicStarterProvider.get();
    }

    /**
     * Streaming handler through its provider; ChatActivity's injector uses this.
     */
    private StreamingMessageHandler streamingMessageHandler() {
      return streamingMessageHandlerProvider.get();
    }

    /**
     * Poller through the delegate; this throws IllegalStateException if called before initialize4.
     */
    private UnreadMessageCountPoller unreadMessageCountPoller() {
      return unreadMessageCountPollerProvider.get();
    }

    /**
     * Adapter that exposes the AmbComponent's client as a Provider, so factories can take it like
     * any other binding.
     */
    private static final class GetAmbClientProvider implements Provider<AMBClient> {
      private final AmbComponent ambComponent;

      GetAmbClientProvider(AmbComponent ambComponent) {
        this.ambComponent = ambComponent;
      }

      @Override
      public AMBClient get() {
        // Throws NullPointerException with Dagger's component-method message when ambClient()
        // returns null.
        return Preconditions.checkNotNullFromComponent(ambComponent.ambClient());
      }
    }
    }

    /**
     * Collects the six inputs; each setter rejects null at once, and build rejects any input that
     * was never set.
     */
    private static final class Builder implements NowChatComponent.Builder {
        private AmbComponent aMBComponent;

        private Application application;

        private String baseUrl;

        private Boolean disableServerBranding;

        private NowChatLogging logger;

        private NowChat nowChat;

        @Override
        public Builder ambComponent(AmbComponent ambComponent) {
            // Null throws here, at the setter, rather than at build.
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
            this.baseUrl = Preconditions.checkNotNull(baseUrl);
            return this;
        }

        @Override
        public Builder disableServerBranding(boolean disableServerBranding) {
            // The primitive is boxed before the check, so this setter cannot fail. build still
            // requires it to have been called, because the field starts as null.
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

        /**
         * Checks run in the order shown and stop at the first missing input, so with nothing set
         * the error names NowChat. Each failure is an IllegalStateException naming the missing
         * type.
         */
        @Override
        public NowChatComponent build() {
            Preconditions.checkBuilderRequirement(nowChat, NowChat.class);
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(baseUrl, String.class);
            Preconditions.checkBuilderRequirement(disableServerBranding, Boolean.class);
            Preconditions.checkBuilderRequirement(logger, NowChatLogging.class);
            Preconditions.checkBuilderRequirement(aMBComponent, AmbComponent.class);
            // Arguments follow the constructor's parameter order, not the order of the checks
            // above.
            return new NowChatComponentImpl(aMBComponent, nowChat, application, baseUrl, disableServerBranding, logger);
        }
    }

  /**
   * Per-activity subcomponent. It keeps the activity, builds transformers, view-model providers
   * and fragment factories in three initialize steps, and offers direct helpers that fragment
   * subcomponents call for new UI handlers, image loaders, URL utilities and view-model factories.
   */
  private static final class ChatActivitySubcomponentImpl implements
      ActivityBuilder_BindChatActivity.ChatActivitySubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    /**
     * The injected ChatActivity. The chat and history fragments receive it as their activity.
     */
    private final ChatActivity instance2;

    /**
     * Self reference passed into fragment factories from the anonymous providers.
     */
    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl = this;

    private ChatActivitySubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        ChatActivity instance2Param) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.instance2 = instance2Param;
      // initialize must run first: it creates the transformer map's DelegateFactory and the
      // transformers that initialize2 puts into it.
      initialize(instance2Param);
      // initialize2 sets uIInteractionHandlerProvider and chatAndroidViewModelProvider, which
      // initialize3 and the fragment subcomponents use.
      initialize2(instance2Param);
      // initialize3 builds the view-model map and factory; ChatFragment's card carousel and
      // synthesized controls take viewModelFactoryProvider.
      initialize3(instance2Param);
    }

    /**
     * The fragment subcomponent factories and the transformers that the message type map of
     * initialize2 is filled from. The map is a DelegateFactory here because the multi-part
     * transformer reads the map it belongs to.
     */
    private void initialize(final ChatActivity activity) {
      // Like the root's anonymous providers, each get returns a new factory holding both
      // components.
      this.categoryTopicPickerDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory get() {
          return new CategoryTopicPickerDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.chatClosePromptDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent.Factory get() {
          return new ChatClosePromptDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      // The chat fragment's factory; its subcomponent builds the inline control map and the
      // conversation adapter.
      this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory get() {
          return new ChatFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.chatHistoryFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent.Factory get() {
          return new ChatHistoryFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.citationsBottomSheetFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent.Factory get() {
          return new CitationsBottomSheetFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.errorDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory get() {
          return new ErrorDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.fileTypeSelectionDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent.Factory get() {
          return new FileTypeSelectionDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.fullScreenCarouselFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent.Factory get() {
          return new FullScreenCarouselFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.largeImagePreviewDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory get() {
          return new LargeImagePreviewDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.listPickerBottomSheetFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent.Factory get() {
          return new ListPickerBottomSheetFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.standardSearchResultsFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent.Factory get() {
          return new StandardSearchResultsFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.startNewConversationWarningDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent.Factory get() {
          return new StartNewConversationWarningDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.themeableDatePickerDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent.Factory get() {
          return new ThemeableDatePickerDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.themeableTimePickerDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent.Factory get() {
          return new ThemeableTimePickerDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.topicPickerDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory get() {
          return new TopicPickerDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      // Empty until initialize2 sets its delegate; getting the map earlier throws
      // IllegalStateException.
      this.mapOfMessageTypeAndItemTransformerProvider = new DelegateFactory<>();
      // Topic-picker transformer over resources and Moshi.
      this.topicPickerTransformerProvider = TopicPickerTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.booleanTransformerProvider = BooleanTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.customTransformerProvider = CustomTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.textInputTransformerProvider = TextInputTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.systemErrorTransformerProvider = SystemErrorTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      // Takes the map provider, not the map, so the multi-part transformer can reach its sibling
      // transformers once the delegate is set.
      this.multiPartTransformerProvider = MultiPartTransformer_Factory.create(mapOfMessageTypeAndItemTransformerProvider, nowChatComponentImpl.provideResourcesProvider);
      this.fileUploadTransformerProvider = FileUploadTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.imageOutputTransformerProvider = ImageOutputTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      // One provider serves the date, date-time and time picker message types in the map.
      this.dateTimeTransformerProvider = DateTimeTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
    }

    @Override
    public void inject(ChatActivity arg0) {
      injectChatActivity(arg0);
    }

    /**
     * FragmentManager from the activity instance itself, not from the instance provider.
     */
    private FragmentManager fragmentManager() {
      return ChatActivityModule_ProvideFragmentManagerFactory.provideFragmentManager(instance2);
    }

    /**
     * New publisher on each call. ChatService and the platform service are resolved now, while the
     * channel and session ids stay providers.
     */
    private ChatMessagePublisher chatMessagePublisher() {
      return ChatMessagePublisher_Factory.newInstance(nowChatComponentImpl.getPlatformServiceProvider.get(), NetModule_Companion_GetMoshiFactory.getMoshi(), nowChatComponentImpl.chatRepo(), nowChatComponentImpl.provideChannelIdProvider, nowChatComponentImpl.provideSessionIdProvider, DoubleCheck.lazy(nowChatComponentImpl.nowChatProvider), nowChatComponentImpl.chatServiceProvider.get());
    }

    /**
     * New image loader on each call, sharing the Picasso singleton.
     */
    private ImageLoader imageLoader() {
      return ImageLoader_Factory.newInstance(nowChatComponentImpl.provideConfiguredPicassoProvider.get(), urlUtils(), nowChatComponentImpl.resources());
    }

    /**
     * Eighteen entries: the root's three plus fifteen fragment and dialog types. Injecting a class
     * not listed makes the injector's inject throw IllegalArgumentException.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The activity wrapped as a provider. The fragment-manager provider, the geolocation control
     * and the WebChrome client take it.
     */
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

    /**
     * DelegateFactory-backed map from message type to transformer. The view-model transformer and
     * the multi-part transformer share it.
     */
    private Provider<Map<MessageType, ItemTransformer>> mapOfMessageTypeAndItemTransformerProvider;

    private Provider<DateTimeTransformer> dateTimeTransformerProvider;

    /**
     * SingleCheck caches the first value without locking, so the orientation provider is built
     * once per activity subcomponent unless two threads race on the first get.
     */
    private Provider<DisplayOrientationProvider> providesOrientationManagerProvider;

    private Provider<UnreadMessageHelper> unreadMessageHelperProvider;

    /**
     * Activity-level URL utilities over the same base-URL provider the root uses.
     */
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
     * Holds a PermissionController, built over PermissionFacade; the chat view model takes it.
     */
    private Provider<PermissionController> permissionHelperProvider;

    private Provider<InitialLoadingTracker> initialLoadingTrackerProvider;

    private Provider<SessionStateUIHandler> sessionStateUIHandlerProvider;

    private Provider<ChatAndroidViewModel> chatAndroidViewModelProvider;

    /**
     * PermissionHelper over the app context; the file-upload control takes it.
     */
    private Provider<PermissionHelper> permissionHelperProvider2;

    private Provider<FileUploadControlFileHandler> fileUploadControlFileHandlerProvider;

    private Provider<FileUploadControl> fileUploadControlProvider;

    private Provider<FileTypeSelectionViewModel> fileTypeSelectionViewModelProvider;

    private Provider<ListPickerViewModel> listPickerViewModelProvider;

    private Provider<TopicPickerDialogViewModel> topicPickerDialogViewModelProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * Declared raw; it holds the MapProviderFactory built in initialize3.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Unscoped: each get builds a new ViewModelFactory over the provider map.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Second activity step. It creates the remaining transformers, sets the 23-entry
     * type-to-transformer delegate, then builds what the chat view model needs. The instance
     * provider must be set before the fragment-manager provider that wraps it.
     */
    private void initialize2(final ChatActivity activity) {
      // The output-text transformer reuses the root's synthesized-transformer singleton.
      this.outputTextTransformerProvider = OutputTextTransformer_Factory.create(nowChatComponentImpl.synthesizedResponseTransformerProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.provideNassLlmModeProvider);
      this.dynamicLoaderTransformerProvider = DynamicLoaderTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.linkTransformerProvider = LinkTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.tableOutputTransformerProvider = TableOutputTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.systemActionMessageTransformerProvider = SystemActionMessageTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.separatorTransformerProvider = SeparatorTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      // Fills the message-type to transformer map into its delegate provider.
      DelegateFactory.setDelegate(mapOfMessageTypeAndItemTransformerProvider, MapFactory.<MessageType, ItemTransformer>builder(23).put(MessageType.TOPIC_PICKER_MESSAGE, (Provider) topicPickerTransformerProvider).put(MessageType.BOOLEAN_CONTROL_MESSAGE, (Provider) booleanTransformerProvider).put(MessageType.CUSTOM_CONTROL_MESSAGE, (Provider) customTransformerProvider).put(MessageType.LIST_PICKER_CONTROL_MESSAGE, (Provider) nowChatComponentImpl.listPickerTransformerProvider).put(MessageType.INPUT_TEXT_CONTROL_MESSAGE, (Provider) textInputTransformerProvider).put(MessageType.SYSTEM_ERROR_CONTROL_MESSAGE, (Provider) systemErrorTransformerProvider).put(MessageType.MULTI_PART_CONTROL_MESSAGE, (Provider) multiPartTransformerProvider).put(MessageType.DATE_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider).put(MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider).put(MessageType.TIME_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider).put(MessageType.FILE_UPLOAD_CONTROL_MESSAGE, (Provider) fileUploadTransformerProvider).put(MessageType.IMAGE_OUTPUT_CONTROL_MESSAGE, (Provider) imageOutputTransformerProvider).put(MessageType.OUTPUT_TEXT_CONTROL_MESSAGE, (Provider) outputTextTransformerProvider).put(MessageType.DYNAMIC_LOADER_CONTROL_MESSAGE, (Provider) dynamicLoaderTransformerProvider).put(MessageType.LINK_CONTROL_MESSAGE, (Provider) linkTransformerProvider).put(MessageType.GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE, (Provider) MultiLinkTransformer_Factory.create()).put(MessageType.OUTPUT_HTML_CONTROL_MESSAGE, (Provider) HtmlTransformer_Factory.create()).put(MessageType.OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE, (Provider) UnfurlingCardTransformer_Factory.create()).put(MessageType.OUTPUT_TABLE_CONTROL_MESSAGE, (Provider) tableOutputTransformerProvider).put(MessageType.OUTPUT_CARD_CONTROL_MESSAGE, (Provider) nowChatComponentImpl.outputCardTransformerProvider).put(MessageType.SYSTEM, (Provider) systemActionMessageTransformerProvider).put(MessageType.SEPARATOR, (Provider) separatorTransformerProvider).put(MessageType.STREAMING_MESSAGE, (Provider) nowChatComponentImpl.streamingResponseTransformerProvider).build());
      // Orientation comes from the root's configuration provider, cached per activity
      // subcomponent.
      this.providesOrientationManagerProvider = SingleCheck.provider(ApplicationModule_ProvidesOrientationManagerFactory.create(nowChatComponentImpl.provideResConfigurationProvider));
      // The unread helper combines session info with orientation.
      this.unreadMessageHelperProvider = UnreadMessageHelper_Factory.create(nowChatComponentImpl.provideSessionInfoDaoProvider, providesOrientationManagerProvider);
      this.urlUtilsProvider = UrlUtils_Factory.create(nowChatComponentImpl.baseUrlProvider);
      // The view-model transformer uses the transformer map, unread helper, topic categories,
      // long-click menu and URL utilities.
      this.viewModelTransformerProvider = ViewModelTransformer_Factory.create(nowChatComponentImpl.provideSessionInfoDaoProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideResourcesProvider, mapOfMessageTypeAndItemTransformerProvider, unreadMessageHelperProvider, nowChatComponentImpl.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.longClickMenuManagerProvider, urlUtilsProvider);
      // The history loader takes seven root providers, including the conversation repository.
      this.conversationHistoryProvider = ConversationHistory_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, nowChatComponentImpl.provideConsumerAccountIdProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.conversationHistoryTransformerProvider, nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.conversationRepositoryProvider);
      this.chatHistoryListRepositoryProvider = ChatHistoryListRepository_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, nowChatComponentImpl.provideConsumerAccountIdProvider);
      // The typing indicator reads LLM mode derived from ChatService.
      this.typingIndicatorProvider = TypingIndicatorProvider_Factory.create(nowChatComponentImpl.provideLlmModeProvider);
      // The delay queue combines the chat repo, view-model transformer, both LLM-mode providers,
      // the typing indicator, the delay interval and a context.
      this.viewModelDelayQueueProvider = ViewModelDelayQueue_Factory.create(nowChatComponentImpl.bindChatRepoProvider, viewModelTransformerProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideNassLlmModeProvider, nowChatComponentImpl.provideLlmModeProvider, typingIndicatorProvider, nowChatComponentImpl.provideMessageDelayIntervalProvider, nowChatComponentImpl.providesContextProvider);
      // Factory path of chatMessagePublisher(); here NowChat stays a provider.
      this.chatMessagePublisherProvider = ChatMessagePublisher_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.provideChannelIdProvider, nowChatComponentImpl.provideSessionIdProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.chatServiceProvider);
      // Factory path of the media uploader, with NowChat as a provider.
      this.mediaUploaderProvider = MediaUploader_Factory.create(nowChatComponentImpl.getOkHttpClientProvider, nowChatComponentImpl.provideContentResolverProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.baseUrlProvider, nowChatComponentImpl.nowChatProvider);
      // InstanceFactory rejects a null activity, though the subcomponent factory already checked
      // it.
      this.instanceProvider = InstanceFactory.create(activity);
      this.provideFragmentManagerProvider = ChatActivityModule_ProvideFragmentManagerFactory.create((Provider) instanceProvider);
      // Eleven providers. ChatFragment's controls take this provider, while dialogs call
      // uIInteractionHandler() instead.
      this.uIInteractionHandlerProvider = UIInteractionHandler_Factory.create(nowChatComponentImpl.bindChatRepoProvider, NetModule_Companion_GetMoshiFactory.create(), chatMessagePublisherProvider, nowChatComponentImpl.provideSessionContextDaoProvider, mediaUploaderProvider, nowChatComponentImpl.systemTopicStarterProvider, RandomUUIDProvider_Factory.create(), nowChatComponentImpl.chatServiceProvider, provideFragmentManagerProvider, nowChatComponentImpl.listPickerRepoProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider);
      this.permissionFacadeProvider = PermissionFacade_Factory.create(nowChatComponentImpl.providesContextProvider);
      this.permissionHelperProvider = PermissionController_Factory.create(permissionFacadeProvider);
      // The loading tracker watches the session-context DAO and the AMB client.
      this.initialLoadingTrackerProvider = InitialLoadingTracker_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.getAmbClientProvider);
      // The session-state handler adds resources and a debug flag to the tracker.
      this.sessionStateUIHandlerProvider = SessionStateUIHandler_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, initialLoadingTrackerProvider, nowChatComponentImpl.provideResourcesProvider, ApplicationModule_ProvideIsDebugFlagFactory.create(), nowChatComponentImpl.getAmbClientProvider);
      // Chat view model factory with twenty-eight providers; initialize3 registers it under
      // ChatAndroidViewModel.class.
      this.chatAndroidViewModelProvider = ChatAndroidViewModel_Factory.create(nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.bindTopicRepoProvider, viewModelTransformerProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.nowChatProvider, conversationHistoryProvider, chatHistoryListRepositoryProvider, viewModelDelayQueueProvider, nowChatComponentImpl.provideSpeechRecognizerProvider, nowChatComponentImpl.chatServiceProvider, uIInteractionHandlerProvider, nowChatComponentImpl.contactSupportManagerProvider, nowChatComponentImpl.provideChatAgentStateRepositoryProvider, permissionHelperProvider, nowChatComponentImpl.textToSpeechHelperProvider, nowChatComponentImpl.listPickerRepoProvider, nowChatComponentImpl.provideNassLlmModeProvider, nowChatComponentImpl.actionMessageHandlerProvider, nowChatComponentImpl.provideSessionInfoDaoProvider, nowChatComponentImpl.networkChangeHandlerProvider, sessionStateUIHandlerProvider, nowChatComponentImpl.providesFileUploadRepoProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.unreadMessageCountRepoProvider, nowChatComponentImpl.standardSearchResultRepoProvider, nowChatComponentImpl.streamingMessageRepoProvider, nowChatComponentImpl.getAmbClientProvider, nowChatComponentImpl.providesDensityProvider);
    }

    /**
     * Third activity step: the file-upload control chain, the remaining view models, the image
     * loader and the view-model factory.
     */
    private void initialize3(final ChatActivity activity) {
      this.permissionHelperProvider2 = PermissionHelper_Factory.create(nowChatComponentImpl.provideApplicationContextProvider);
      // File handler over the Application, the file-operations repo and the file-upload UI repo.
      this.fileUploadControlFileHandlerProvider = FileUploadControlFileHandler_Factory.create(nowChatComponentImpl.applicationProvider, nowChatComponentImpl.bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider);
      // File-upload control from seven providers. ChatFragment's inline control map also exposes
      // this provider.
      this.fileUploadControlProvider = FileUploadControl_Factory.create(uIInteractionHandlerProvider, permissionHelperProvider2, nowChatComponentImpl.providesFileUploadRepoProvider, nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.bindsFileOpeationsRepo$snowchat_android_sdk_noMamReleaseProvider, nowChatComponentImpl.bindsNowChatOperationRepo$snowchat_android_sdk_noMamReleaseProvider, fileUploadControlFileHandlerProvider);
      // The file-type view model wraps the file-upload control provider.
      this.fileTypeSelectionViewModelProvider = FileTypeSelectionViewModel_Factory.create(fileUploadControlProvider);
      // The list-picker view model runs on the platform service and the IO dispatcher.
      this.listPickerViewModelProvider = ListPickerViewModel_Factory.create(nowChatComponentImpl.listPickerRepoProvider, nowChatComponentImpl.getPlatformServiceProvider, ApplicationModule_ProvideIoDispatcherFactory.create());
      this.topicPickerDialogViewModelProvider = TopicPickerDialogViewModel_Factory.create(nowChatComponentImpl.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider);
      // Provider path for the image loaders used by ChatFragment controls.
      this.imageLoaderProvider = ImageLoader_Factory.create(nowChatComponentImpl.provideConfiguredPicassoProvider, urlUtilsProvider, nowChatComponentImpl.provideResourcesProvider);
      // Five entries; CarouselViewModel uses a plain factory with no dependencies here.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5).put(ChatAndroidViewModel.class, (Provider) chatAndroidViewModelProvider).put(FileTypeSelectionViewModel.class, (Provider) fileTypeSelectionViewModelProvider).put(ListPickerViewModel.class, (Provider) listPickerViewModelProvider).put(TopicPickerDialogViewModel.class, (Provider) topicPickerDialogViewModelProvider).put(CarouselViewModel.class, (Provider) CarouselViewModel_Factory.create()).build();
      // View-model factory over the provider map.
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
    }

        /**
         * The fifteen fragment-factory fields are set in initialize and read by the eighteen-entry
         * injector map.
         */
        private Provider<ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory> categoryTopicPickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent.Factory> chatClosePromptDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent.Factory> chatHistoryFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent.Factory> citationsBottomSheetFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory> errorDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent.Factory> fileTypeSelectionDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent.Factory> fullScreenCarouselFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory> largeImagePreviewDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent.Factory> listPickerBottomSheetFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent.Factory> standardSearchResultsFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent.Factory> startNewConversationWarningDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent.Factory> themeableDatePickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent.Factory> themeableTimePickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory> topicPickerDialogFragmentSubcomponentFactoryProvider;

        /**
         * Direct uploader; it passes the NowChat value, where the factory path passes a provider.
         */
        private MediaUploader mediaUploader() {
            return new MediaUploader(nowChatComponentImpl.getOkHttpClientProvider, (ContentResolver) nowChatComponentImpl.provideContentResolverProvider.get(), NetModule_Companion_GetMoshiFactory.getMoshi(), nowChatComponentImpl.baseUrlProvider, nowChatComponentImpl.nowChat);
        }

        /**
         * Builds a new UIInteractionHandler with a new publisher, uploader and UUID provider on
         * each call. Dialogs that call it do not share the activity's handler instance, only the
         * singletons passed in.
         */
        private UIInteractionHandler uIInteractionHandler() {
            return new UIInteractionHandler(nowChatComponentImpl.chatRepo(), NetModule_Companion_GetMoshiFactory.getMoshi(), chatMessagePublisher(), (SessionContextDao) nowChatComponentImpl.provideSessionContextDaoProvider.get(), mediaUploader(), nowChatComponentImpl.systemTopicStarter(), new RandomUUIDProvider(), (ChatService) nowChatComponentImpl.chatServiceProvider.get(), fragmentManager(), (ListPickerRepo) nowChatComponentImpl.listPickerRepoProvider.get(), (FileUploadUIActionRepo) nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider.get());
        }

        /**
         * The view-model factory, image loader and UI handler are built new for the activity; the
         * rest come from root singletons.
         */
        private ChatActivity injectChatActivity(ChatActivity instance) {
            ChatActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            ChatActivity_MembersInjector.injectImageLoader(instance, imageLoader());
            ChatActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            ChatActivity_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            ChatActivity_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
            ChatActivity_MembersInjector.injectUiInteractionHandler(instance, uIInteractionHandler());
            ChatActivity_MembersInjector.injectContactSupportManager(instance, nowChatComponentImpl.contactSupportManagerProvider.get());
            ChatActivity_MembersInjector.injectLongClickMenuManager(instance, nowChatComponentImpl.longClickMenuManagerProvider.get());
            ChatActivity_MembersInjector.injectFeedbackUiHandler(instance, nowChatComponentImpl.feedbackUIHandlerProvider.get());
            // Passes the provider, so the activity reads the flag when it calls get.
            ChatActivity_MembersInjector.injectNassLlmModeProvider(instance, nowChatComponentImpl.provideNassLlmModeProvider);
            ChatActivity_MembersInjector.injectStreamingMessageHandler(instance, nowChatComponentImpl.streamingMessageHandler());
            return instance;
        }

        /**
         * New UrlUtils over the shared base-URL provider.
         */
        private UrlUtils urlUtils() {
            return new UrlUtils(nowChatComponentImpl.baseUrlProvider);
        }

        // Raw casts let providers of concrete types sit in maps keyed by their supertype.
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                ) {
            // Direct map with the same five entries as initialize3's provider map.
            return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(5).put(ChatAndroidViewModel.class, (Provider) chatAndroidViewModelProvider).put(FileTypeSelectionViewModel.class, (Provider) fileTypeSelectionViewModelProvider).put(ListPickerViewModel.class, (Provider) listPickerViewModelProvider).put(TopicPickerDialogViewModel.class, (Provider) topicPickerDialogViewModelProvider).put(CarouselViewModel.class, (Provider) CarouselViewModel_Factory.create()).build();
        }

        /**
         * New factory on each call, so each fragment that calls this gets its own factory object.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Builds the eighteen-entry map on each call.
         */
        private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
                ) {
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(18).put(ChatActivity.class, (Provider) nowChatComponentImpl.chatActivitySubcomponentFactoryProvider).put(PermissionsActivity.class, (Provider) nowChatComponentImpl.permissionsActivitySubcomponentFactoryProvider).put(OptionSelectView.class, (Provider) nowChatComponentImpl.optionSelectViewSubcomponentFactoryProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider).put(ChatHistoryFragment.class, (Provider) chatHistoryFragmentSubcomponentFactoryProvider).put(FileTypeSelectionDialogFragment.class, (Provider) fileTypeSelectionDialogFragmentSubcomponentFactoryProvider).put(DatePickerDialogFragment.class, (Provider) themeableDatePickerDialogFragmentSubcomponentFactoryProvider).put(TimePickerDialogFragment.class, (Provider) themeableTimePickerDialogFragmentSubcomponentFactoryProvider).put(LargeImagePreviewDialogFragment.class, (Provider) largeImagePreviewDialogFragmentSubcomponentFactoryProvider).put(ListPickerBottomSheetFragment.class, (Provider) listPickerBottomSheetFragmentSubcomponentFactoryProvider).put(CitationsBottomSheetFragment.class, (Provider) citationsBottomSheetFragmentSubcomponentFactoryProvider).put(FullScreenCarouselFragment.class, (Provider) fullScreenCarouselFragmentSubcomponentFactoryProvider).put(ErrorDialogFragment.class, (Provider) errorDialogFragmentSubcomponentFactoryProvider).put(StartNewConversationWarningDialogFragment.class, (Provider) startNewConversationWarningDialogFragmentSubcomponentFactoryProvider).put(ChatClosePromptDialogFragment.class, (Provider) chatClosePromptDialogFragmentSubcomponentFactoryProvider).put(CategoryTopicPickerDialogFragment.class, (Provider) categoryTopicPickerDialogFragmentSubcomponentFactoryProvider).put(TopicPickerDialogFragment.class, (Provider) topicPickerDialogFragmentSubcomponentFactoryProvider).put(StandardSearchResultsFragment.class, (Provider) standardSearchResultsFragmentSubcomponentFactoryProvider).build();
        }
  }

    /**
     * Injects the close-prompt dialog with the activity's injector, a new UI handler, the theming
     * singleton and NowChat.
     */
    private static final class ChatClosePromptDialogFragmentSubcomponentImpl implements ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent {
        private final ChatClosePromptDialogFragmentSubcomponentImpl chatClosePromptDialogFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        /**
         * The fragment argument is not stored; all values come from the two parent components.
         */
        private ChatClosePromptDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                ChatClosePromptDialogFragment chatClosePromptDialogFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(ChatClosePromptDialogFragment fragment) {
            injectChatClosePromptDialogFragment(fragment);
        }

    /**
     * The UI handler comes from uIInteractionHandler(), so it is separate from the activity's
     * handler.
     */
    private ChatClosePromptDialogFragment injectChatClosePromptDialogFragment(ChatClosePromptDialogFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ChatClosePromptDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
      ChatClosePromptDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      ChatClosePromptDialogFragment_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
      return instance;
    }
    }

    /**
     * Category topic picker dialog: a new adapter over theming, a new UI handler and a new
     * view-model factory.
     */
    private static final class CategoryTopicPickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent {
        private final CategoryTopicPickerDialogFragmentSubcomponentImpl categoryTopicPickerDialogFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        private CategoryTopicPickerDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                CategoryTopicPickerDialogFragment categoryTopicPickerDialogFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(CategoryTopicPickerDialogFragment fragment) {
            injectCategoryTopicPickerDialogFragment(fragment);
        }

        /**
         * New adapter per injection, themed by the shared theming manager.
         */
        private CategoryTopicPickerListAdapter categoryTopicPickerListAdapter() {
            return new CategoryTopicPickerListAdapter(nowChatComponentImpl.themingManagerProvider.get());
        }

        private CategoryTopicPickerDialogFragment injectCategoryTopicPickerDialogFragment(
                CategoryTopicPickerDialogFragment instance) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            CategoryTopicPickerDialogFragment_MembersInjector.injectTopicPickerListAdapter(instance, categoryTopicPickerListAdapter());
            CategoryTopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            CategoryTopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
            CategoryTopicPickerDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
            return instance;
        }
    }

    /**
     * Single-category topic picker counterpart of the category dialog.
     */
    private static final class TopicPickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent {
        private final TopicPickerDialogFragmentSubcomponentImpl topicPickerDialogFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        private TopicPickerDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                TopicPickerDialogFragment topicPickerDialogFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(TopicPickerDialogFragment fragment) {
            injectTopicPickerDialogFragment(fragment);
        }

        /**
         * New adapter per injection over the theming singleton.
         */
        private TopicPickerListAdapter topicPickerListAdapter() {
            return new TopicPickerListAdapter(nowChatComponentImpl.themingManagerProvider.get());
        }

        private TopicPickerDialogFragment injectTopicPickerDialogFragment(
                TopicPickerDialogFragment instance) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            TopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            TopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
            TopicPickerDialogFragment_MembersInjector.injectTopicCategoryListAdapter(instance, topicPickerListAdapter());
            TopicPickerDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
            return instance;
        }
    }

    /**
     * Search results fragment, injected with singletons for search data, links, menus and images.
     */
    private static final class StandardSearchResultsFragmentSubcomponentImpl implements ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent {
        private final StandardSearchResultsFragmentSubcomponentImpl standardSearchResultsFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        private StandardSearchResultsFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                StandardSearchResultsFragment standardSearchResultsFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(StandardSearchResultsFragment fragment) {
            injectStandardSearchResultsFragment(fragment);
        }

        /**
         * MenuHider over a new view-model factory.
         */
        private MenuHider menuHider() {
            return new MenuHider(chatActivitySubcomponentImpl.viewModelFactory());
        }

        private StandardSearchResultsFragment injectStandardSearchResultsFragment(
                StandardSearchResultsFragment instance) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            StandardSearchResultsFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectStandardSearchResultRepo(instance, nowChatComponentImpl.standardSearchResultRepoProvider.get());
            // Passes the provider, so the fragment fetches the session context when it calls get.
            StandardSearchResultsFragment_MembersInjector.injectSessionContext(instance, nowChatComponentImpl.provideSessionContextProvider);
            StandardSearchResultsFragment_MembersInjector.injectMenuHider(instance, menuHider());
            StandardSearchResultsFragment_MembersInjector.injectLinkLauncher(instance, nowChatComponentImpl.linkLauncherProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectLongClickMenuManager(instance, nowChatComponentImpl.longClickMenuManagerProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectPicasso(instance, nowChatComponentImpl.provideConfiguredPicassoProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectUrlUtils(instance, chatActivitySubcomponentImpl.urlUtils());
            // New resolver with no dependencies.
            StandardSearchResultsFragment_MembersInjector.injectSearchUrlResolver(instance, new SearchUrlResolver());
            StandardSearchResultsFragment_MembersInjector.injectAuxiliaryMessageHandler(instance, nowChatComponentImpl.auxiliaryMessageHandlerProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectAccessibilityStateMonitor(instance, nowChatComponentImpl.accessibilityStateMonitorProvider.get());
            return instance;
        }
    }

  /**
   * Warning dialog before a new conversation starts; same injection pattern as the close prompt.
   */
  private static final class StartNewConversationWarningDialogFragmentSubcomponentImpl implements ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final StartNewConversationWarningDialogFragmentSubcomponentImpl startNewConversationWarningDialogFragmentSubcomponentImpl =
        this;

    private StartNewConversationWarningDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        StartNewConversationWarningDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(StartNewConversationWarningDialogFragment fragment) {
      injectStartNewConversationWarningDialogFragment(fragment);
    }

    private StartNewConversationWarningDialogFragment injectStartNewConversationWarningDialogFragment(StartNewConversationWarningDialogFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      StartNewConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
      StartNewConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      StartNewConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
      return instance;
    }
  }

  /**
   * Error dialog with theming and a new UI handler.
   */
  private static final class ErrorDialogFragmentSubcomponentImpl implements ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ErrorDialogFragmentSubcomponentImpl errorDialogFragmentSubcomponentImpl = this;

    private ErrorDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ErrorDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(ErrorDialogFragment fragment) {
      injectErrorDialogFragment(fragment);
    }

    private ErrorDialogFragment injectErrorDialogFragment(ErrorDialogFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ErrorDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      ErrorDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
      return instance;
    }
  }

  /**
   * Full-screen carousel fragment. It keeps a bottom-sheet launcher cached per subcomponent.
   */
  private static final class FullScreenCarouselFragmentSubcomponentImpl implements ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final FullScreenCarouselFragmentSubcomponentImpl fullScreenCarouselFragmentSubcomponentImpl =
        this;

    /**
     * The fragment as a provider; it backs provideFragmentProvider.
     */
    private Provider<FullScreenCarouselFragment> instanceProvider;

    private Provider<Fragment> provideFragmentProvider;

    private Provider<BottomSheetLauncher> bottomSheetLauncherProvider;

    private FullScreenCarouselFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        FullScreenCarouselFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;

      initialize(fragment);

    }

    @Override
    public void inject(FullScreenCarouselFragment fragment) {
      injectFullScreenCarouselFragment(fragment);
    }

    /**
     * Wraps the fragment, caches it through DoubleCheck, and builds a launcher singleton for this
     * subcomponent over Moshi and the fragment.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FullScreenCarouselFragment fragment) {
      this.instanceProvider = InstanceFactory.create(fragment);
      this.provideFragmentProvider = DoubleCheck.provider((Provider) instanceProvider);
      this.bottomSheetLauncherProvider = DoubleCheck.provider(BottomSheetLauncher_Factory.create(NetModule_Companion_GetMoshiFactory.create(), provideFragmentProvider));
    }

    /**
     * Order follows the injector; the card carousel and menu hider are built new here.
     */
    private FullScreenCarouselFragment injectFullScreenCarouselFragment(FullScreenCarouselFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FullScreenCarouselFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      FullScreenCarouselFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      FullScreenCarouselFragment_MembersInjector.injectPicasso(instance, (Picasso) nowChatComponentImpl.provideConfiguredPicassoProvider.get());
      FullScreenCarouselFragment_MembersInjector.injectUrlUtils(instance, chatActivitySubcomponentImpl.urlUtils());
      FullScreenCarouselFragment_MembersInjector.injectLongClickMenuManager(instance, (LongClickMenuManager) nowChatComponentImpl.longClickMenuManagerProvider.get());
      // Uses the direct helper below, so the carousel receives concrete values, not providers.
      FullScreenCarouselFragment_MembersInjector.injectCardCarouselInlineControl(instance, cardCarouselInlineControl());
      FullScreenCarouselFragment_MembersInjector.injectMenuHider(instance, menuHider());
      FullScreenCarouselFragment_MembersInjector.injectAccessibilityStateMonitor(instance, (AccessibilityStateMonitor) nowChatComponentImpl.accessibilityStateMonitorProvider.get());
      return instance;
    }

    private MenuHider menuHider() {
      return new MenuHider(chatActivitySubcomponentImpl.viewModelFactory());
    }

    /**
     * Builds a card carousel from the eager card map, the fallback card, a new UI handler and this
     * subcomponent's launcher.
     */
    private CardCarouselInlineControl cardCarouselInlineControl() {
      return new CardCarouselInlineControl(nowChatComponentImpl.mapOfStringAndOutputCard(), (FallbackOutputCard) nowChatComponentImpl.fallbackOutputCardProvider.get(), chatActivitySubcomponentImpl.uIInteractionHandler(), (ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), (Picasso) nowChatComponentImpl.provideConfiguredPicassoProvider.get(), chatActivitySubcomponentImpl.urlUtils(), (LinkLauncher) nowChatComponentImpl.linkLauncherProvider.get(), (LongClickMenuManager) nowChatComponentImpl.longClickMenuManagerProvider.get(), bottomSheetLauncherProvider.get(), chatActivitySubcomponentImpl.viewModelFactory(), (FeedbackUIHandler) nowChatComponentImpl.feedbackUIHandlerProvider.get(), (AccessibilityStateMonitor) nowChatComponentImpl.accessibilityStateMonitorProvider.get());
    }
  }

  /**
   * Citations bottom sheet: link launcher, theming, Picasso, URL utilities and Moshi.
   */
  private static final class CitationsBottomSheetFragmentSubcomponentImpl implements ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final CitationsBottomSheetFragmentSubcomponentImpl citationsBottomSheetFragmentSubcomponentImpl =
        this;

    private CitationsBottomSheetFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        CitationsBottomSheetFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(CitationsBottomSheetFragment fragment) {
      injectCitationsBottomSheetFragment(fragment);
    }

    /**
     * URL utilities come new from the activity subcomponent; the rest are singletons or static.
     */
    private CitationsBottomSheetFragment injectCitationsBottomSheetFragment(CitationsBottomSheetFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CitationsBottomSheetFragment_MembersInjector.injectLinkLauncher(instance, (LinkLauncher) nowChatComponentImpl.linkLauncherProvider.get());
      CitationsBottomSheetFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      CitationsBottomSheetFragment_MembersInjector.injectPicasso(instance, (Picasso) nowChatComponentImpl.provideConfiguredPicassoProvider.get());
      CitationsBottomSheetFragment_MembersInjector.injectUrlUtils(instance, chatActivitySubcomponentImpl.urlUtils());
      CitationsBottomSheetFragment_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      return instance;
    }
  }

  /**
   * List-picker bottom sheet with a progress-view factory built per subcomponent.
   */
  private static final class ListPickerBottomSheetFragmentSubcomponentImpl implements ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent {
    /**
     * Factory kept so the builder factory below can wrap it.
     */
    private ProgressViewProvider_Factory progressViewProvider;

    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ListPickerBottomSheetFragmentSubcomponentImpl listPickerBottomSheetFragmentSubcomponentImpl =
        this;

    /**
     * Provider of the assisted progress-view builder factory.
     */
    private Provider<ProgressViewBuilderFactory> progressViewBuilderFactoryProvider;

    private ListPickerBottomSheetFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        ListPickerBottomSheetFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;

      initialize(fragment);

    }

    @Override
    public void inject(ListPickerBottomSheetFragment fragment) {
      injectListPickerBottomSheetFragment(fragment);
    }

    /**
     * Builds the progress-view provider over the callback and theming singletons, then wraps it
     * for assisted construction.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ListPickerBottomSheetFragment fragment) {
      this.progressViewProvider = ProgressViewProvider_Factory.create(nowChatComponentImpl.provideNowChatCallbackProvider, nowChatComponentImpl.themingManagerProvider);
      this.progressViewBuilderFactoryProvider = ProgressViewBuilderFactory_Impl.createFactoryProvider(progressViewProvider);
    }

    /**
     * Injects the view-model factory, theming, list-picker repo, Moshi and progress factory.
     */
    private ListPickerBottomSheetFragment injectListPickerBottomSheetFragment(ListPickerBottomSheetFragment instance) {
      ListPickerBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      ListPickerBottomSheetFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      ListPickerBottomSheetFragment_MembersInjector.injectListPickerRepo(instance, (ListPickerRepo) nowChatComponentImpl.listPickerRepoProvider.get());
      ListPickerBottomSheetFragment_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      ListPickerBottomSheetFragment_MembersInjector.injectProgressViewFactory(instance, progressViewBuilderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Large image preview dialog with a new image loader.
   */
  private static final class LargeImagePreviewDialogFragmentSubcomponentImpl implements ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final LargeImagePreviewDialogFragmentSubcomponentImpl largeImagePreviewDialogFragmentSubcomponentImpl =
        this;

    private LargeImagePreviewDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        LargeImagePreviewDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(LargeImagePreviewDialogFragment fragment) {
      injectLargeImagePreviewDialogFragment(fragment);
    }

    /**
     * The image loader comes from the activity helper and shares the Picasso singleton.
     */
    private LargeImagePreviewDialogFragment injectLargeImagePreviewDialogFragment(LargeImagePreviewDialogFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      LargeImagePreviewDialogFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
      LargeImagePreviewDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      return instance;
    }
  }

  /**
   * Time picker dialog; its only member besides the injector is the ThemeColors singleton.
   */
  private static final class ThemeableTimePickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ThemeableTimePickerDialogFragmentSubcomponentImpl themeableTimePickerDialogFragmentSubcomponentImpl =
        this;

    private ThemeableTimePickerDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        TimePickerDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(TimePickerDialogFragment fragment) {
      injectThemeableTimePickerDialogFragment(fragment);
    }

    private TimePickerDialogFragment injectThemeableTimePickerDialogFragment(TimePickerDialogFragment instance) {
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Cast from the raw DoubleCheck provider to ThemeColors.
      TimePickerMembersInjector.injectThemeColors(instance, (ThemeColors) nowChatComponentImpl.bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Date picker dialog counterpart of the time picker.
   */
  private static final class ThemeableDatePickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ThemeableDatePickerDialogFragmentSubcomponentImpl themeableDatePickerDialogFragmentSubcomponentImpl =
        this;

    private ThemeableDatePickerDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        DatePickerDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(DatePickerDialogFragment fragment) {
      injectThemeableDatePickerDialogFragment(fragment);
    }

    private DatePickerDialogFragment injectThemeableDatePickerDialogFragment(DatePickerDialogFragment instance) {
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Same ThemeColors singleton as the time picker.
      DatePickerMembersInjector.injectThemeColors(instance, (ThemeColors) nowChatComponentImpl.bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider.get());
      return instance;
    }
  }

  /**
   * File-type selection dialog with a view-model factory and theming.
   */
  private static final class FileTypeSelectionDialogFragmentSubcomponentImpl implements ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final FileTypeSelectionDialogFragmentSubcomponentImpl fileTypeSelectionDialogFragmentSubcomponentImpl =
        this;

    private FileTypeSelectionDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        FileTypeSelectionDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(FileTypeSelectionDialogFragment fragment) {
      injectFileTypeSelectionDialogFragment(fragment);
    }

    private FileTypeSelectionDialogFragment injectFileTypeSelectionDialogFragment(
        FileTypeSelectionDialogFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FileTypeSelectionDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      FileTypeSelectionDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());

      return instance;
    }
  }

  /**
   * Chat history fragment with a view-model factory, NowChat, the activity and a menu hider.
   */
  private static final class ChatHistoryFragmentSubcomponentImpl implements ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ChatHistoryFragmentSubcomponentImpl chatHistoryFragmentSubcomponentImpl = this;

    private ChatHistoryFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl, ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ChatHistoryFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(ChatHistoryFragment fragment) {
      injectChatHistoryFragment(fragment);
    }

    private ChatHistoryFragment injectChatHistoryFragment(ChatHistoryFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ChatHistoryFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      ChatHistoryFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      ChatHistoryFragment_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
      // Passes the stored activity, not a provider.
      ChatHistoryFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.instance2);
      ChatHistoryFragment_MembersInjector.injectMenuHider(instance, menuHider());
      return instance;
    }

    /**
     * MenuHider over a new view-model factory.
     */
    private MenuHider menuHider() {
      return new MenuHider(chatActivitySubcomponentImpl.viewModelFactory());
    }
  }

  /**
   * Chat fragment subcomponent. It builds the providers for every inline control in two steps,
   * then assembles the conversation adapter around a class-keyed control map.
   */
  private static final class ChatFragmentSubcomponentImpl implements ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ChatFragmentSubcomponentImpl chatFragmentSubcomponentImpl = this;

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
     * Progress-view factory shared by the loading-indicator control.
     */
    private ProgressViewProvider_Factory progressViewProvider;

    private Provider<ProgressViewBuilderFactory> progressViewBuilderFactoryProvider;

    private Provider<SynthesizedResponseInlineControl> synthesizedResponseInlineControlProvider;

    /**
     * The fragment cached through DoubleCheck; the bottom-sheet launcher takes it.
     */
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
     * The fragment is held in instanceProvider during initialize2.
     */
    private ChatFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl, ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ChatFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      // initialize sets progressViewBuilderFactoryProvider, which initialize2's loading indicator
      // needs.
      initialize(fragment);
      // initialize2 builds the fragment-dependent providers.
      initialize2(fragment);

    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    /**
     * First fragment step: button, message, typing, picker, image, link, geolocation and HTML
     * controls, then the progress factory.
     */
    private void initialize(final ChatFragment fragment) {
      this.allTopicsButtonControlProvider = AllTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
      this.skipQuestionButtonControlProvider = SkipQuestionButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
      this.webViewLinkResolverProvider = WebViewLinkResolver_Factory.create(nowChatComponentImpl.linkLauncherProvider);
      // The Markwon plugin wraps the link resolver; MarkdownUtils on the next line wraps the
      // plugin.
      this.webViewMarkwonPluginProvider = WebViewMarkwonPlugin_Factory.create(webViewLinkResolverProvider);
      this.markdownUtilsProvider = MarkdownUtils_Factory.create(webViewMarkwonPluginProvider);
      // Server messages combine link launching, markdown and the long-click menu.
      this.serverMessageInlineControlProvider = ServerMessageInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider, markdownUtilsProvider, nowChatComponentImpl.longClickMenuManagerProvider);
      this.clientMessageInlineControlProvider = ClientMessageInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, markdownUtilsProvider, nowChatComponentImpl.longClickMenuManagerProvider);
      this.promotedTopicsButtonControlProvider = PromotedTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
      this.typingIndicatorControlProvider = TypingIndicatorControl_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideSessionInfoDaoProvider);
      this.llmTypingIndicatorControlProvider = LlmTypingIndicatorControl_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideSessionInfoDaoProvider);
      this.dateTimePickerControlProvider = DateTimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
      this.datePickerControlProvider = DatePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
      this.timePickerControlProvider = TimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
      // Image output takes the activity's image loader provider and the scroll broadcaster.
      this.imageOutputControlProvider = ImageOutputControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, nowChatComponentImpl.scrollToBottomBroadcasterProvider);
      this.imageResponseControlProvider = ImageResponseControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
      this.linkInlineControlProvider = LinkInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider);
      this.multiLinkInlineControlProvider = MultiLinkInlineControl_Factory.create(nowChatComponentImpl.linkLauncherProvider);
      // Geolocation takes the activity provider, the context DAO, the UI handler, NowChat and
      // theming.
      this.geolocationCustomControlProvider = GeolocationCustomControl_Factory.create(chatActivitySubcomponentImpl.instanceProvider, nowChatComponentImpl.provideSessionContextDaoProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.themingManagerProvider);
      this.moreMultipartInlineControlProvider = MoreMultipartInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
      // WebView client over the link launcher, assets and NowChat; both HTML controls share this
      // provider.
      this.outputHtmlWebViewClientProvider = OutputHtmlWebViewClient_Factory.create(nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.providesAssetManagerProvider, nowChatComponentImpl.nowChatProvider);
      this.outputHtmlWebChromeClientProvider = OutputHtmlWebChromeClient_Factory.create(chatActivitySubcomponentImpl.instanceProvider, nowChatComponentImpl.linkLauncherProvider);
      // The HTML control combines both clients with base-URL and URL-utility providers.
      this.outputHtmlInlineControlProvider = OutputHtmlInlineControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponentImpl.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider);
      this.outputHtmlInlineCardControlProvider = OutputHtmlInlineCardControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponentImpl.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.longClickMenuManagerProvider);
      // Progress provider over the callback and theming singletons.
      this.progressViewProvider = ProgressViewProvider_Factory.create(nowChatComponentImpl.provideNowChatCallbackProvider, nowChatComponentImpl.themingManagerProvider);
      this.progressViewBuilderFactoryProvider = ProgressViewBuilderFactory_Impl.createFactoryProvider(progressViewProvider);
    }

    /**
     * New control per call with the theming singleton.
     */
    private AnchoredButtonControl anchoredButtonControl(
        ) {
      return new AnchoredButtonControl((ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
    }

    /**
     * New text input with theming and topic categories.
     */
    private AnchoredTextInputControl anchoredTextInputControl(
        ) {
      return new AnchoredTextInputControl((ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), (TopicCategoryRepo) nowChatComponentImpl.bindsTopicCategoryRepo$snowchat_android_sdk_noMamReleaseProvider.get());
    }

    /**
     * The adapter receives the control map of providers, so a control is built only when one of
     * its providers is asked for it.
     */
    private ConversationAdapter conversationAdapter() {
      return new ConversationAdapter(mapOfClassOfAndProviderOfInlineControl(), chatActivitySubcomponentImpl.imageLoader(), (ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), (LinkLauncher) nowChatComponentImpl.linkLauncherProvider.get(), markdownUtils(), nowChatComponentImpl.resources(), (LongClickMenuManager) nowChatComponentImpl.longClickMenuManagerProvider.get(), dateFormatter(), new ConversationUiHelper());
    }

    /**
     * New formatter on each call; the locale and zone are read when localeProvider() runs.
     */
    private DateFormatter dateFormatter() {
      return new DateFormatter(localeProvider(), nowChatComponentImpl.nowChat, nowChatComponentImpl.context());
    }

    /**
     * Scroll helper over the broadcaster singleton.
     */
    private ChatScrollHelper chatScrollHelper() {
      return new ChatScrollHelper((ScrollToBottomBroadcaster) nowChatComponentImpl.scrollToBottomBroadcasterProvider.get());
    }

    /**
     * Second fragment step. The fragment instance is wrapped before the launcher and carousel
     * providers that need it.
     */
    private void initialize2(final ChatFragment chatFragmentParam) {
      // The loading indicator needs the progress factory from initialize.
      this.loadingIndicatorControlProvider = LoadingIndicatorControl_Factory.create(progressViewBuilderFactoryProvider, nowChatComponentImpl.provideResourcesProvider);
      this.pictureCarouselInlineControlProvider = PictureCarouselInlineControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.applicationProvider);
      this.instanceProvider = InstanceFactory.create(chatFragmentParam);
      // Raw cast to expose the fragment as a Provider of Fragment.
      this.provideFragmentProvider = DoubleCheck.provider((Provider) this.instanceProvider);
      this.bottomSheetLauncherProvider = DoubleCheck.provider(BottomSheetLauncher_Factory.create(NetModule_Companion_GetMoshiFactory.create(), this.provideFragmentProvider));
      // Twelve providers, including the activity's view-model factory provider.
      this.cardCarouselInlineControlProvider = CardCarouselInlineControl_Factory.create(nowChatComponentImpl.mapOfStringAndOutputCardProvider, nowChatComponentImpl.fallbackOutputCardProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.provideConfiguredPicassoProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.longClickMenuManagerProvider, this.bottomSheetLauncherProvider, (Provider) chatActivitySubcomponentImpl.viewModelFactoryProvider, nowChatComponentImpl.feedbackUIHandlerProvider, nowChatComponentImpl.accessibilityStateMonitorProvider);
      this.waitingForAgentControlProvider = WaitingForAgentControl_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      // Streaming composable over content expansion and scroll broadcasting.
      this.streamingResponseComposableProvider = StreamingResponseComposable_Factory.create(nowChatComponentImpl.contentExpandedManagerProvider, nowChatComponentImpl.scrollToBottomBroadcasterProvider);
      // The synthesized response control takes thirteen providers, including the streaming
      // composable.
      this.synthesizedResponseInlineControlProvider = SynthesizedResponseInlineControl_Factory.create(nowChatComponentImpl.mapOfStringAndOutputCardProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.provideConfiguredPicassoProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.longClickMenuManagerProvider, (Provider) chatActivitySubcomponentImpl.viewModelFactoryProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.contentExpandedManagerProvider, nowChatComponentImpl.nowChatProvider, this.streamingResponseComposableProvider, nowChatComponentImpl.accessibilityStateMonitorProvider, nowChatComponentImpl.provideNassLlmModeProvider);
      // The output card control shares the map, fallback and launcher with the carousel.
      this.outputCardControlProvider = OutputCardControl_Factory.create(nowChatComponentImpl.mapOfStringAndOutputCardProvider, nowChatComponentImpl.fallbackOutputCardProvider, nowChatComponentImpl.longClickMenuManagerProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.linkLauncherProvider, this.bottomSheetLauncherProvider, nowChatComponentImpl.feedbackUIHandlerProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.accessibilityStateMonitorProvider);
      // The NBA control takes nine providers.
      this.nBAInlineControlProvider = NBAInlineControl_Factory.create(nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.provideConfiguredPicassoProvider, chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.linkLauncherProvider, nowChatComponentImpl.longClickMenuManagerProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.accessibilityStateMonitorProvider, nowChatComponentImpl.scrollToBottomBroadcasterProvider, nowChatComponentImpl.contentExpandedManagerProvider);
    }

    // Maps each inline control type to the provider that builds it.
    private Map<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>> mapOfClassOfAndProviderOfInlineControl(
        ) {
      // 33 entries; controls with no dependencies use fresh factories that are not stored in
      // fields, and FileUploadControl comes from the activity subcomponent.
      return MapBuilder.<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>>newMapBuilder(33).put(AllTopicsButtonControl.class, (javax.inject.Provider) allTopicsButtonControlProvider).put(SystemActionMessageControl.class, (javax.inject.Provider) SystemActionMessageControl_Factory.create()).put(SkipQuestionButtonControl.class, (javax.inject.Provider) skipQuestionButtonControlProvider).put(ServerMessageInlineControl.class, (javax.inject.Provider) serverMessageInlineControlProvider).put(ClientMessageInlineControl.class, (javax.inject.Provider) clientMessageInlineControlProvider).put(PromotedTopicsButtonControl.class, (javax.inject.Provider) promotedTopicsButtonControlProvider).put(TypingIndicatorControl.class, (javax.inject.Provider) typingIndicatorControlProvider).put(LlmTypingIndicatorControl.class, (javax.inject.Provider) llmTypingIndicatorControlProvider).put(DateTimePickerControl.class, (javax.inject.Provider) dateTimePickerControlProvider).put(DatePickerControl.class, (javax.inject.Provider) datePickerControlProvider).put(TimePickerControl.class, (javax.inject.Provider) timePickerControlProvider).put(ImageOutputControl.class, (javax.inject.Provider) imageOutputControlProvider).put(DynamicLoaderControl.class, (javax.inject.Provider) DynamicLoaderControl_Factory.create()).put(ImageResponseControl.class, (javax.inject.Provider) imageResponseControlProvider).put(FileUploadControl.class, (javax.inject.Provider) chatActivitySubcomponentImpl.fileUploadControlProvider).put(LinkInlineControl.class, (javax.inject.Provider) linkInlineControlProvider).put(MultiLinkInlineControl.class, (javax.inject.Provider) multiLinkInlineControlProvider).put(GeolocationCustomControl.class, (javax.inject.Provider) geolocationCustomControlProvider).put(GeoMapCustomControl.class, (javax.inject.Provider) GeoMapCustomControl_Factory.create()).put(MoreMultipartInlineControl.class, (javax.inject.Provider) moreMultipartInlineControlProvider).put(OutputHtmlInlineControl.class, (javax.inject.Provider) outputHtmlInlineControlProvider).put(OutputHtmlInlineCardControl.class, (javax.inject.Provider) outputHtmlInlineCardControlProvider).put(LoadingIndicatorControl.class, (javax.inject.Provider) loadingIndicatorControlProvider).put(PictureCarouselInlineControl.class, (javax.inject.Provider) pictureCarouselInlineControlProvider).put(CardCarouselInlineControl.class, (javax.inject.Provider) cardCarouselInlineControlProvider).put(SeparatorControl.class, (javax.inject.Provider) SeparatorControl_Factory.create()).put(UnreadDividerControl.class, (javax.inject.Provider) UnreadDividerControl_Factory.create()).put(EmptyInlineControl.class, (javax.inject.Provider) EmptyInlineControl_Factory.create()).put(WaitingForAgentControl.class, (javax.inject.Provider) waitingForAgentControlProvider).put(SynthesizedResponseInlineControl.class, (javax.inject.Provider) synthesizedResponseInlineControlProvider).put(TableOutputControl.class, (javax.inject.Provider) TableOutputControl_Factory.create()).put(OutputCardControl.class, (javax.inject.Provider) outputCardControlProvider).put(NBAInlineControl.class, (javax.inject.Provider) nBAInlineControlProvider).build();
    }

    /**
     * Locale and zone from the date-time module factories.
     */
    private LocaleProvider localeProvider() {
      return new LocaleProvider(DateTimeModule_Companion_ProvideDefaultLocaleFactory.provideDefaultLocale(), DateTimeModule_Companion_ProvideDefaultZoneIdFactory.provideDefaultZoneId());
    }

    /**
     * Picker buttons with theming and the list-picker repo.
     */
    private PickerAnchoredButtonsControl pickerAnchoredButtonsControl() {
      return new PickerAnchoredButtonsControl(nowChatComponentImpl.themingManagerProvider.get(), nowChatComponentImpl.listPickerRepoProvider.get());
    }

    /**
     * New resolver over the link launcher singleton.
     */
    private WebViewLinkResolver webViewLinkResolver() {
      return new WebViewLinkResolver(nowChatComponentImpl.linkLauncherProvider.get());
    }

    /**
     * Direct markdown chain for the adapter, separate from markdownUtilsProvider.
     */
    private MarkdownUtils markdownUtils() {
      return new MarkdownUtils(webViewMarkwonPlugin());
    }

    private WebViewMarkwonPlugin webViewMarkwonPlugin() {
      return new WebViewMarkwonPlugin(webViewLinkResolver());
    }

    /**
     * Fills the chat fragment. The adapter and the fragment each get their own DateFormatter,
     * since dateFormatter() is called twice.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      // The adapter is built during injection, along with its own image loader.
      ChatFragment_MembersInjector.injectAdapter(instance, conversationAdapter());
      // Suggestions adapter with no dependencies.
      ChatFragment_MembersInjector.injectSuggestionsAdapter(instance, new InlineTopicPickerListAdapter());
      ChatFragment_MembersInjector.injectTextInputControl(instance, anchoredTextInputControl());
      ChatFragment_MembersInjector.injectAnchoredButtonControl(instance, anchoredButtonControl());
      ChatFragment_MembersInjector.injectPickerAnchoredButtonsControl(instance, pickerAnchoredButtonsControl());
      ChatFragment_MembersInjector.injectNewMessagesViewController(instance, new NewMessagesViewController());
      ChatFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
      ChatFragment_MembersInjector.injectChatService(instance, nowChatComponentImpl.chatServiceProvider.get());
      ChatFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.instance2);
      ChatFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
      ChatFragment_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      ChatFragment_MembersInjector.injectLongClickMenuManager(instance, nowChatComponentImpl.longClickMenuManagerProvider.get());
      // Second formatter, separate from the adapter's.
      ChatFragment_MembersInjector.injectDateFormatter(instance, dateFormatter());
      ChatFragment_MembersInjector.injectChatScrollHelper(instance, chatScrollHelper());
      ChatFragment_MembersInjector.injectNassLlmModeProvider(instance, nowChatComponentImpl.provideNassLlmModeProvider);
      // New helper wrapping a new KeyboardShownHelper.
      ChatFragment_MembersInjector.injectKeyboardShownScrollToBottomHelper(instance, keyboardShownScrollToBottomHelper());
      return instance;
    }

    /**
     * New helper per injection.
     */
    private KeyboardShownScrollToBottomHelper keyboardShownScrollToBottomHelper() {
      return new KeyboardShownScrollToBottomHelper(new KeyboardShownHelper());
    }
  }

  /**
   * Factory for OptionSelectView subcomponents holding only the root.
   */
  private static final class OptionSelectViewSubcomponentFactory
      implements ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private OptionSelectViewSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent create(OptionSelectView view) {
      // A null view throws NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(view);
      return new OptionSelectViewSubcomponentImpl(nowChatComponentImpl, view);
    }
  }

  private static final class PermissionsActivitySubcomponentFactory
      implements ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private PermissionsActivitySubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    /**
     * PermissionsActivity factory; it checks for null, then builds the subcomponent.
     */
    @Override
    public ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent create(
        PermissionsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PermissionsActivitySubcomponentImpl(nowChatComponentImpl, activity);
    }
  }

  /**
   * Injects an OptionSelectView. Its markdown chain (link resolver, Markwon plugin,
   * MarkdownUtils) and its adapter are built new for each view, as the chat fragment builds them.
   */
  private static final class OptionSelectViewSubcomponentImpl implements ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent {
    /**
     * Root reference; this subcomponent keeps nothing else.
     */
    private final NowChatComponentImpl nowChatComponentImpl;

    private final OptionSelectViewSubcomponentImpl optionSelectViewSubcomponentImpl = this;

    private OptionSelectViewSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        OptionSelectView arg0Param) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    /**
     * Builds the link resolver, plugin and MarkdownUtils inline on each call.
     */
    private MarkdownUtils markdownUtils() {
      return MarkdownUtils_Factory.newInstance(WebViewMarkwonPlugin_Factory.newInstance(WebViewLinkResolver_Factory.newInstance((LinkLauncher) nowChatComponentImpl.linkLauncherProvider.get())));
    }

    /**
     * The adapter gets its own markdown chain, theming, the IO dispatcher, a progress factory, the
     * list-picker repo and resources.
     */
    private OptionSelectViewAdapter optionSelectViewAdapter() {
      return OptionSelectViewAdapter_Factory.newInstance(markdownUtils(), (ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), ApplicationModule_ProvideIoDispatcherFactory.provideIoDispatcher(), ProgressViewBuilderFactory_Impl.createFactoryProvider(ProgressViewProvider_Factory.create(nowChatComponentImpl.provideNowChatCallbackProvider, nowChatComponentImpl.themingManagerProvider)).get(), (ListPickerRepo) nowChatComponentImpl.listPickerRepoProvider.get(), (Resources) nowChatComponentImpl.provideResourcesProvider.get());
    }

    @Override
    public void inject(OptionSelectView arg0) {
      injectOptionSelectView(arg0);
    }

    /**
     * markdownUtils() runs twice, once here and once inside the adapter, so the view and its
     * adapter hold separate instances.
     */
    private OptionSelectView injectOptionSelectView(OptionSelectView instance) {
      OptionSelectView_MembersInjector.injectMarkdownUtils(instance, markdownUtils());
      OptionSelectView_MembersInjector.injectOptionSelectViewAdapter(instance, optionSelectViewAdapter());
      OptionSelectView_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      OptionSelectView_MembersInjector.injectDispatcher(instance, ApplicationModule_ProvideIoDispatcherFactory.provideIoDispatcher());
      return instance;
    }
  }

  /**
   * PermissionsActivity subcomponent holding only the root.
   */
  private static final class PermissionsActivitySubcomponentImpl implements ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final PermissionsActivitySubcomponentImpl permissionsActivitySubcomponentImpl = this;

    private PermissionsActivitySubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        PermissionsActivity arg0Param) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    /**
     * Injects no members; calling it has no effect.
     */
    @Override
    public void inject(PermissionsActivity arg0) {
    }
  }

  /**
   * Factory for the search results subcomponent over both parent components.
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
      // Rejects a null fragment.
      Preconditions.checkNotNull(fragment);
      return new StandardSearchResultsFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the single-category topic picker.
   */
  private static final class TopicPickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private TopicPickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent create(TopicPickerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TopicPickerDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Factory for the category topic picker.
   */
  private static final class CategoryTopicPickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private CategoryTopicPickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent create(CategoryTopicPickerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CategoryTopicPickerDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the close-prompt dialog.
   */
  private static final class ChatClosePromptDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ChatClosePromptDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent create(ChatClosePromptDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatClosePromptDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Factory for the new-conversation warning.
   */
  private static final class StartNewConversationWarningDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private StartNewConversationWarningDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent create(StartNewConversationWarningDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StartNewConversationWarningDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the error dialog.
   */
  private static final class ErrorDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ErrorDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent create(ErrorDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ErrorDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the full-screen carousel; its subcomponent builds its own launcher.
   */
  private static final class FullScreenCarouselFragmentSubcomponentFactory
      implements ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private FullScreenCarouselFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent create(FullScreenCarouselFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FullScreenCarouselFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Factory for the citations sheet.
   */
  private static final class CitationsBottomSheetFragmentSubcomponentFactory
      implements ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private CitationsBottomSheetFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent create(CitationsBottomSheetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CitationsBottomSheetFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Factory for the list-picker sheet.
   */
  private static final class ListPickerBottomSheetFragmentSubcomponentFactory
      implements ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ListPickerBottomSheetFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent create(ListPickerBottomSheetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ListPickerBottomSheetFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Factory for the image preview.
   */
  private static final class LargeImagePreviewDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private LargeImagePreviewDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent create(LargeImagePreviewDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LargeImagePreviewDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the time picker.
   */
  private static final class ThemeableTimePickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ThemeableTimePickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent create(TimePickerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ThemeableTimePickerDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the date picker.
   */
  private static final class ThemeableDatePickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ThemeableDatePickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent create(DatePickerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ThemeableDatePickerDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the file-type dialog.
   */
  private static final class FileTypeSelectionDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private FileTypeSelectionDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent create(FileTypeSelectionDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FileTypeSelectionDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for chat history.
   */
  private static final class ChatHistoryFragmentSubcomponentFactory
      implements ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ChatHistoryFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent create(ChatHistoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatHistoryFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for the chat fragment.
   */
  private static final class ChatFragmentSubcomponentFactory
      implements ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ChatFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent create(ChatFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Factory for ChatActivity subcomponents; a new subcomponent, with its own transformers and
   * view-model providers, is built on each create.
   */
  private static final class ChatActivitySubcomponentFactory
      implements ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private ChatActivitySubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindChatActivity.ChatActivitySubcomponent create(ChatActivity activity) {
      // Rejects a null activity.
      Preconditions.checkNotNull(activity);
      return new ChatActivitySubcomponentImpl(nowChatComponentImpl, activity);
    }
  }
}
