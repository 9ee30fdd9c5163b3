package com.zennetec.nowchat.viewmodel

import android.content.Intent
import android.speech.SpeechRecognizer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permission.PermissionController
import com.zennetec.amb.AMBClient
import com.zennetec.nowchat.ChatConfiguration
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.TrackPropertyKeys
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.helpers.NetworkChangeHandler
import com.zennetec.nowchat.helpers.TextToSpeechHelper
import com.zennetec.nowchat.network.ChatHistoryListRepository
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactMenuSettings
import com.zennetec.nowchat.network.ContactMenuSettingsItem
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.ConversationHistory
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.SupportQueue
import com.zennetec.nowchat.network.handlers.ActionMessageHandler
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.FileUploadActionRepo
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.repo.ListPickerRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.repo.StandardSearchResultRepo
import com.zennetec.nowchat.repo.StreamingMessageRepo
import com.zennetec.nowchat.repo.TopicRepo
import com.zennetec.nowchat.repo.UnreadMessageCountRepo
import com.zennetec.nowchat.models.FileUploadActionType
import com.zennetec.nowchat.models.FileUploadUIAction
import com.zennetec.nowchat.ui.SessionStateUIHandler
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.ViewModelDelayQueue
import com.zennetec.nowchat.ui.ViewModelTransformer
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import com.zennetec.nowchat.ui.models.ConversationsHistoryData
import dagger.Lazy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.zennetec.nowchat.ui.models.InlineViewModel
import javax.inject.Inject
import javax.inject.Provider

/**
 * The chat screen's state shared by the activity, its fragments and the inline controls (all
 * scoped to the activity): toolbar and menu state, the contact menu actions, the chat history
 * list, the full-screen card sheet and the pending activity results of the controls.
 */
@OptIn(ExperimentalMaterialApi::class)
class ChatAndroidViewModel @Inject internal constructor(
    private val chatRepo: ChatRepo,
    private val topicRepo: TopicRepo,
    private val viewModelTransformer: ViewModelTransformer,
    private val sessionContextDao: SessionContextDao,
    private val nowChat: NowChat,
    private val conversationHistory: ConversationHistory,
    private val chatHistoryListRepository: ChatHistoryListRepository,
    private val viewModelDelayQueue: ViewModelDelayQueue,
    private val speechRecognizerProvider: Provider<SpeechRecognizer>,
    internal val chatService: ChatService,
    private val uiInteractionHandler: UIInteractionHandler,
    private val contactSupportManager: ContactSupportManager,
    private val chatAgentStateRepository: ChatAgentStateRepository,
    private val permissionController: PermissionController,
    private val textToSpeechHelper: TextToSpeechHelper,
    private val listPickerRepo: ListPickerRepo,
    private val nassLlmModeProvider: Provider<Boolean>,
    private val actionMessageHandler: ActionMessageHandler,
    private val sessionInformationDao: SessionInformationDao,
    private val networkChangeHandler: NetworkChangeHandler,
    private val sessionStateUIHandler: SessionStateUIHandler,
    private val fileUploadActionRepo: FileUploadActionRepo,
    private val fileUploadUIActionRepo: FileUploadUIActionRepo,
    private val unreadMessageCountRepo: UnreadMessageCountRepo,
    private val searchResultRepo: Lazy<StandardSearchResultRepo>,
    private val streamingMessageRepo: Lazy<StreamingMessageRepo>,
    private val ambClient: Lazy<AMBClient>,
    density: Density,
) : ViewModel() {

    /**
     * The live agent entry of the contact menu: enabled with the queue's label when an agent can
     * take the chat, disabled otherwise. Both carry the contact menu the entry belongs to.
     */
    sealed class LiveAgentChatState(open val contactMenuSettings: ContactMenuSettings?) {
        data class Enabled(
            val title: String,
            override val contactMenuSettings: ContactMenuSettings?,
        ) : LiveAgentChatState(contactMenuSettings)

        data class Disabled(
            override val contactMenuSettings: ContactMenuSettings?,
        ) : LiveAgentChatState(contactMenuSettings)
    }

    private val disposables = CompositeDisposable()

    private var forceNewConversation = false

    val currentChatStateLiveData: LiveData<ChatState> = chatRepo.getCurrentChatStateLiveData()

    val menuItemsLiveData: LiveData<StartSessionInformation> =
        chatRepo.getMenuItemsLiveData() ?: MutableLiveData()

    val lastConversationItemLiveData: LiveData<ConversationItem?> =
        chatRepo.getMostRecentConversationItemLiveData()

    val sessionStateLiveData: LiveData<SessionContext> = sessionContextDao.liveData

    val supportQueueActionMessageLiveData: LiveData<SupportQueue> = LiveDataReactiveStreams.fromPublisher(
        actionMessageHandler.supportQueueSubject.toFlowable(BackpressureStrategy.LATEST)
    )

    private val _liveAgentChatStateLiveData = MutableLiveData<LiveAgentChatState>()
    val liveAgentChatStateLiveData: LiveData<LiveAgentChatState> = _liveAgentChatStateLiveData

    /** False while a fragment that hides the activity menu is shown. */
    var enableActivityMenu: Boolean = true

    private val _toolbarTitle = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = _toolbarTitle

    val unreadCount: LiveData<Int> = unreadMessageCountRepo.unreadCount

    val exitChatSingleLiveEvent = SingleLiveEvent<NowChatExitCode>()

    /** The picker a file upload control asked for; the activity starts it and clears the value. */
    val fileUploadIntentData = MutableLiveData<FileUploadActionType?>()

    val fileUploadUIActionData = MutableLiveData<FileUploadUIAction>()

    /** Result callbacks of the activities the controls started, by request code. */
    val startActivityRequestMap = mutableMapOf<Int, (Int, Int, Intent?) -> Unit>()

    private val _conversationsData = MutableStateFlow<ConversationsHistoryData?>(null)
    val conversationsData: StateFlow<ConversationsHistoryData?> = _conversationsData

    /** The conversation as inline view models, built from the repository's conversation state. */
    private val viewModelList: LiveData<List<InlineViewModel>> by lazy {
        viewModelTransformer.transform(chatRepo.getConversationStateLiveData())
    }

    fun getViewModelListLiveData(): LiveData<List<InlineViewModel>> = viewModelList

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    val sheetTitle: MutableState<String> = mutableStateOf("")

    val sheetContent: MutableState<@Composable ColumnScope.() -> Unit> = mutableStateOf({})

    val sheetState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        isSkipHalfExpanded = true,
    )

    /** true opens the card sheet, false closes it. */
    val sheetVisibility = MutableSharedFlow<Boolean>()

    /**
     * New conversations are turned off when the host already forces a new conversation for every
     * chat it opens.
     */
    val isNewConversationDisabledByChatConfiguration: Boolean
        get() = nowChat.nowChatCallback.provideChatConfiguration()?.conversationOptions
            ?.contains(ChatConfiguration.ConversationOption.FORCE_NEW_CONVERSATION) == true

    init {
        // The chat opens on its session: the branding settings, the user's session (the one a
        // launcher's handshake handed over, else a new one), then the AMB channel of the
        // conversation. A failed start closes the chat.
        disposables.add(
            chatService.getBrandingSettings()
                .andThen(chatService.establishUserSession())
                .andThen(chatService.connectToAmb())
                .subscribeOn(Schedulers.io())
                .subscribe({ NowChatLog.d("ChatAndroidViewModel: session ready") }, { handleInitializationError(it) })
        )
        // The sheet animates, so it is moved on the UI dispatcher, which carries a frame clock.
        viewModelScope.launch(AndroidUiDispatcher.Main) {
            sheetVisibility.collect { visible ->
                if (visible) sheetState.show() else sheetState.hide()
            }
        }
        disposables.add(
            fileUploadActionRepo.getAction()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fileUploadIntentData.value = it }, { NowChatLog.e("File upload action failed", it) })
        )
        disposables.add(
            fileUploadUIActionRepo.getActionBlockedByPolicySnackBar()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fileUploadUIActionData.value = it }, { NowChatLog.e("File upload UI action failed", it) })
        )
    }

    /**
     * A message the user typed answers the conversation's newest item (the topic picker's search,
     * or the agent's text question), as UIInteractionHandler.handleTextInput takes it.
     */
    fun sendTextInput(text: String) {
        disposables.add(
            Maybe.fromCallable { chatRepo.getMostRecentConversationItem()?.messageId }
                .subscribeOn(Schedulers.io())
                .subscribe({ disposables.add(uiInteractionHandler.handleTextInput(it, text)) }, { NowChatLog.e("ChatAndroidViewModel: text input failed", it) })
        )
    }

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }

    fun setCurrentConversationTitle(title: String?) {
        _toolbarTitle.value = title.orEmpty()
    }

    fun setForceNewConversationFlag(force: Boolean) {
        forceNewConversation = force
    }

    /**
     * Confirmed start of a new conversation: with an active chat (the flag was set before the
     * warning) the current one is ended, which starts the topic selection of a new one.
     */
    fun onConversationMenuButtonSelected() {
        if (forceNewConversation) {
            forceNewConversation = false
            uiInteractionHandler.endConversation()
        }
    }

    /** NASS: drops the local items and opens a new session on a new conversation. */
    fun startNewConversationNASS() {
        restartSession(Completable.fromAction { chatRepo.deleteEverything() }, startNewConversation = true)
    }

    /** NASS: reopens the session on the chosen conversation; its history replaces the local items. */
    fun selectConversation(conversationId: String) {
        restartSession(Completable.fromAction {
            sessionContextDao.applyUpdate { currentConversationId = conversationId }
            chatRepo.deleteEverything()
        }, startNewConversation = false)
    }

    private fun restartSession(prepare: Completable, startNewConversation: Boolean) {
        disposables.add(
            chatService.disconnectFromAMB()
                .andThen(prepare)
                .andThen(chatService.establishUserSession(forceNewSession = true, startNewConversation = startNewConversation))
                .andThen(chatService.connectToAmb())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { NowChatLog.d("ChatAndroidViewModel: session restarted") },
                    { NowChatLog.e("ChatAndroidViewModel: failed to restart session", it) }
                )
        )
    }

    internal fun handleInitializationError(throwable: Throwable) {
        NowChatLog.e("ChatAndroidViewModel: session initialization failed", throwable)
        exitChatSingleLiveEvent.postValue(NowChatExitCode.SessionInitializationError)
    }

    /**
     * Re-reads whether a live agent can take the chat, for the contact menu being prepared. While
     * a live agent chat runs, no new one can be started.
     */
    fun onMenuOptionClicked(currentChatState: ChatState?) {
        disposables.add(
            contactSupportManager.getLiveAgentContactOption()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ option ->
                    val contactMenuSettings = menuItemsLiveData.value?.brandingSettings?.contactMenuSettings
                    _liveAgentChatStateLiveData.value =
                        if (option.enabled && currentChatState != ChatState.LIVE_AGENT_CHAT) {
                            LiveAgentChatState.Enabled(
                                listOfNotNull(option.primaryText, option.secondaryText).joinToString(" "),
                                contactMenuSettings
                            )
                        } else {
                            LiveAgentChatState.Disabled(contactMenuSettings)
                        }
                }, { NowChatLog.e("ChatAndroidViewModel: live agent option failed", it) })
        )
    }

    /** Emails the address of the contact menu item with this label; false when there is none. */
    fun sendEmail(label: String): Boolean =
        contactValue(ContactType.Email, label)?.let { contactSupportManager.sendEmailToSupport(it) } != null

    /** Dials the number of the contact menu item with this label; false when there is none. */
    fun openPhone(label: String): Boolean =
        contactValue(ContactType.Phone, label)?.let { contactSupportManager.callSupport(it) } != null

    /** Opens the link of the contact menu item with this label; false when there is none. */
    fun openMenuLink(label: String): Boolean =
        contactValue(ContactType.Link, label)?.let { contactSupportManager.openUrl(it) } != null

    private fun contactValue(type: ContactType, label: String): String? =
        menuItemsLiveData.value?.brandingSettings?.contactMenuSettings?.contactMenu
            ?.firstOrNull { item: ContactMenuSettingsItem -> item.type == type && item.label == label }
            ?.value?.takeIf { it.isNotBlank() }

    /** Refreshes the unread count shown on the history (MAC) menu icon. */
    fun getUnreadMessageCountToMac() {
        disposables.add(
            unreadMessageCountRepo.fetchUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { NowChatLog.d("ChatAndroidViewModel: unread count $it") },
                    { NowChatLog.e("ChatAndroidViewModel: unread count failed", it) }
                )
        )
    }

    /**
     * Loads the history list; each flag asks its section for one more page. A failure keeps the
     * list shown before.
     */
    suspend fun fetchConversationHistoryList(
        enableShowMoreOfActiveConversation: Boolean,
        enableShowMoreOfNotificationConversation: Boolean,
        enableShowMoreOfClosedConversation: Boolean,
    ) {
        _loadingState.value = _conversationsData.value == null
        chatHistoryListRepository.fetchConversationHistoryListNASS(
            enableShowMoreOfActiveConversation,
            enableShowMoreOfNotificationConversation,
            enableShowMoreOfClosedConversation,
        ).onSuccess { _conversationsData.value = it }
        _loadingState.value = false
    }

    fun trackEvent(event: TrackEvent, properties: Map<TrackPropertyKeys, Any>? = null) {
        nowChat.nowChatCallback.trackAnalyticsEvent(event, properties)
    }

    /** A card action was taken in the sheet: the sheet closes. */
    suspend fun handleCardActionClicked() {
        sheetVisibility.emit(false)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
