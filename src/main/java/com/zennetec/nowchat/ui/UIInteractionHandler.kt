/*
 * Takes a user's answers from the chat UI, sends them to the server and records some of them
 * locally. The public entry points do their work on the io scheduler through a Completable and
 * look up the ConversationItem by message id. They pick a path from the current chat state in
 * sessionContextDao, serialize the answer as JSON with the Moshi Option adapters, stamp a fresh
 * response message id and publish through chatMessagePublisher. File upload answers are first
 * uploaded and verified in a blocking call, with isMediaUploadInProgress set around that call. The
 * remaining methods start system topics, refresh the session connection or open topic picker
 * dialogs.
 */
package com.zennetec.nowchat.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.fragment.app.FragmentManager
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.helpers.RandomUUIDProvider
import com.zennetec.nowchat.network.ChatMessagePublisher
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.repo.ListPickerRepo
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment
import com.zennetec.nowchat.ui.viewmodeltransformers.TransformerUtils
import com.zennetec.nowchat.utilities.MediaUploader
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.utilities.isMultiSelect
import com.zennetec.nowchat.utilities.isNLUControl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

/**
 * Handles user interaction with the UI.  It publishes responses to the server and updates the
 * local database.
 */
class UIInteractionHandler @Inject constructor(
    private val chatRepo: ChatRepo,
    moshi: Moshi,
    private val chatMessagePublisher: ChatMessagePublisher,
    private val sessionContextDao: SessionContextDao,
    private val mediaUploader: MediaUploader,
    private val systemTopicStarter: SystemTopicStarter,
    private val uuidProvider: RandomUUIDProvider,
    private val chatService: ChatService,
    private val fragmentManager: FragmentManager,
    private val listPickerRepo: ListPickerRepo,
    private val fileUploadUIActionRepo: FileUploadUIActionRepo
) {

    /**
     * Serializes a multi-select list picker answer as a JSON array of options; it is assigned in
     * init.
     */
    private val listAdapter: JsonAdapter<List<Option<*>?>>

    /**
     * Serializes a single Option whose value type is left open as Any, so any value that Moshi can
     * write is accepted.
     */
    private val adapter: JsonAdapter<Option<*>> = moshi.adapter(Types.newParameterizedType(Option::class.java, Any::class.java))

    init {
        val listType = Types.newParameterizedType(List::class.java, Types.newParameterizedType(Option::class.java, Any::class.java))
        listAdapter = moshi.adapter(listType)

    }

    /**
     * Writes the answer into responseData according to the item's type, assigns a new response
     * message id and publishes the item. It does not save the item to chatRepo. For the listed
     * control types, any data that is not a list must be an Option, or the cast throws. Types
     * outside the list throw, and the caller's error callback logs the failure.
     */
    private fun <T> fillInResponseDataAsJson(conversationItem: ConversationItem, data: T) {
        conversationItem.responseData = when (conversationItem.type) {
            MessageType.BOOLEAN_CONTROL_MESSAGE,
            MessageType.CUSTOM_CONTROL_MESSAGE,
            MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
            MessageType.DATE_PICKER_CONTROL_MESSAGE,
            MessageType.TIME_PICKER_CONTROL_MESSAGE,
            MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE,
            MessageType.INPUT_TEXT_CONTROL_MESSAGE,
            MessageType.TOPIC_PICKER_MESSAGE,
            MessageType.LIST_PICKER_CONTROL_MESSAGE
                    -> if (conversationItem.type != MessageType.LIST_PICKER_CONTROL_MESSAGE || !conversationItem.isMultiSelect) {
                // This branch takes every listed type except a multi-select list picker.
                // handleFileUpload only changes the data for file upload items and passes
                // everything else through unchanged.
                adapter.toJson(handleFileUpload(conversationItem, data) as Option<*>)
            } else if (data is Option<*>) {
                // A multi-select picker can still be answered with a single Option, which is
                // written as one object and not as an array.
                adapter.toJson(handleFileUpload(conversationItem, data) as Option<*>)
            } else {
                // Otherwise the data is taken to be a list of options for a multi-select picker.
                listAdapter.toJson(data as? List<Option<*>?>)
            }
            // A multi-part control is answered with this fixed string, whatever data was passed.
            MessageType.MULTI_PART_CONTROL_MESSAGE -> "done!"
            else -> throw Exception("Nothing to handleInlineViewModel type ${conversationItem.type::class.java.name}")
        }
        // A new id is made on each publish, so answering the same item twice sends two distinct
        // response ids.
        conversationItem.responseDataMessageId = uuidProvider.getShortUUIDString()
        chatMessagePublisher.publishResponse(conversationItem)
    }

    /**
     * Returns the data unchanged unless the item is a file upload, the data is an Option, the
     * style is not carousel and the value is a String. In that case the value is read as a local
     * file path. The file is uploaded and verified by blocking the current thread, so it must not
     * run on the main thread. The result replaces the path with the uploaded media URL.
     */
    private fun <T> handleFileUpload(conversationItem: ConversationItem, data: T): T {
        if (conversationItem.type == MessageType.FILE_UPLOAD_CONTROL_MESSAGE && data is Option<*>) {
            val uiType = conversationItem.data
                ?.dig<String>("richControl", "uiMetadata", "style")
            // For a carousel style, the value is passed on as it is and no upload is made.
            if (uiType != "carousel"
                && data.value is String) {
                val filePath = data.value as? String
                val fileName = data.displayValue
                // The task id is looked up first in the item's data map and then in the item's own
                // taskId field.
                val taskId: String? = (conversationItem.data?.get("taskId") as? String) ?: conversationItem.taskId

                // This throw goes up to the calling Completable, which logs it.
                if (filePath == null || taskId == null) {
                    throw Throwable("Error handling image upload - probably invalid input data")
                }
                // The flag is raised before the upload and cleared only after the verification
                // step returns.
                sessionContextDao.applyUpdate {
                    isMediaUploadInProgress = true
                }
                // The verify step runs only after the upload succeeds and uses the returned media
                // URL. The scan timeout falls back to 0 when there is no start session
                // information.
                val uploadResult = mediaUploader.upload(filePath, fileName, taskId, chatService.startSessionInformation?.csrfToken).
                flatMap {
                    mediaUploader.verifyAttachmentUpload(it.mediaUrl, chatService.startSessionInformation?.snapScanTimeout ?: 0L)
                }.blockingGet()
                sessionContextDao.applyUpdate {
                    isMediaUploadInProgress = false
                }

                // The cast to T is unchecked, and callers cast the result back to Option.
                return Option<Any>(fileName, uploadResult.mediaUrl, uploadResult.isImage) as T
            }
        }
        return data
    }

    /**
     * When the item has a rich control uiType and is waiting for an answer, it is answered in
     * place, as in the virtual agent path. Otherwise a plain text Option becomes a new text input
     * item. Any other data is ignored.
     */
    private fun <T> handleLiveAgentInteraction(conversationItem: ConversationItem, data: T) {
        NowChatLog.d("UIInteractionHandler: Handling live agent interaction: $data")
        if (shouldSendSpecialResponse(conversationItem)) {
            fillInResponseDataAsJson(conversationItem, data)
        } else if (data is Option<*> && data.value is String) {
            //raw response text
            val messageId = uuidProvider.getShortUUIDString()
            // localSequence is 10 past the source item, so the new item sorts after it; for
            // example, 40 becomes 50. The item reuses the same id for messageId and
            // responseDataMessageId.
            val input = ConversationItem(
                conversationId = sessionContextDao.get().currentConversationId,
                messageId = messageId,
                taskId = sessionContextDao.get().currentTaskId,
                sessionId = sessionContextDao.get().sessionId,
                data = null,
                responseType = ResponseType.NORMAL,
                responseData = adapter.toJson(data),
                responseDataMessageId = messageId,
                date = Date().time,
                responseDeliveredStatus = ResponseDeliveredStatus.PENDING,
                type = MessageType.INPUT_TEXT_CONTROL_MESSAGE,
                sequence = conversationItem.sequence,
                localSequence = conversationItem.localSequence + 10,
                inputMode = null,
                messageInfoMessageId = null
            )

            // The item is saved locally as PENDING before it is published, so it appears in the
            // conversation before the server answers.
            chatRepo.saveConversationItems(mutableListOf(input), isHistory = false)
            chatMessagePublisher.publishResponse(input)
        }
    }

    /**
     * Only the newest item that is not an unanswered past item gets a response. Tapping a control
     * on an older message sends nothing.
     */
    private fun <T> handleVirtualAgentInteraction(conversationItem: ConversationItem, data: T) {
        NowChatLog.d("UIInteractionHandler: Handling virtual agent interaction: $data")
        val isResponseAlreadyDelivered = conversationItem.responseDeliveredStatus == ResponseDeliveredStatus.UNANSWERED_PAST_ITEM ||
                conversationItem.messageId != chatRepo.getMostRecentConversationItem()?.messageId
        if (!isResponseAlreadyDelivered) {
            fillInResponseDataAsJson(conversationItem, data)
        }
    }

    /**
     * Both checks must hold: the item must carry a rich control uiType and must still be awaiting
     * the user's response.
     */
    private fun shouldSendSpecialResponse(conversationItem: ConversationItem): Boolean {
        val hasUiType = conversationItem.data?.dig<MutableMap<String, Any?>>("richControl")?.get("uiType") != null
        val isPending = conversationItem.responseDeliveredStatus == ResponseDeliveredStatus.AWAITING_USER_RESPONSE
        return hasUiType && isPending
    }

    /**
     * For a question that is not required, the rich control map is changed in place to mark it as
     * skipped. Because that map belongs to the item's data, the change goes out with the published
     * item.
     */
    private fun updateConversationItemIfSkipQuestionIsNecessary(conversationItem: ConversationItem) {
        if (!TransformerUtils.isRequired(conversationItem)) {
            conversationItem.data?.dig<MutableMap<String, Any?>>("richControl")?.let { richControl ->
                richControl["cantAnswer"] = true
                richControl["value"] = null
            }
        }
    }

    /**
     * Clears the list picker state before starting the vendor topic. The result is subscribed on
     * the starter's own scheduler, and errors are only logged.
     */
    @SuppressLint("CheckResult")
    fun endConversation() {
        listPickerRepo.clear()
        systemTopicStarter.startVendorTopicSelection()
            .subscribe(
                { NowChatLog.d("UIInteractionHandler: vendor topic started") },
                { throwable -> NowChatLog.d("UIInteractionHandler: error starting vendor topic: ${throwable.message}") }
            )
    }

    /**
     * Finds the item and passes it to the handler for the current chat state. Any other chat state
     * completes without doing anything. An exception thrown inside create, such as a missing item,
     * goes to the error callback and is logged. The returned Disposable can cancel work that has
     * not yet run.
     */
    fun <T> handle(messageId: String, data: T): Disposable {
        return Completable.create {
            val conversationItem = chatRepo.getConversationItem(messageId) ?: throw Exception("Unable to get conversation item for: $messageId")
            when (sessionContextDao.get().currentChatState) {
                ChatState.VIRTUAL_AGENT_CHAT,
                ChatState.VOICE -> handleVirtualAgentInteraction(conversationItem, data)
                ChatState.LIVE_AGENT_CHAT -> handleLiveAgentInteraction(conversationItem, data)
                else -> {
                    //known no-op
                }
            }
            // This is reached only when nothing above has thrown.
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe({}, {
                NowChatLog.e("UIInteractionHandler: Exception in UIInteractionHandler: ${it.message}")
            })
    }

    /**
     * The Disposable from handle is dropped here, so this call cannot be cancelled. A null
     * messageId is logged and nothing is sent.
     */
    fun <T> handleInlineViewModel(item: InlineViewModel, data: T) {
        val messageId = item.id.messageId
        if (messageId != null) {
            handle(messageId, data)
        } else {
            NowChatLog.e("UIInteractionHandler: Null messageId when handling interaction")
        }
    }

    /**
     * Builds a new file upload item from the newest item and uploads the file before saving and
     * publishing. Data that is not an Option with a String value completes without doing anything.
     * Both callbacks clear the upload flag. The error callback also shows the server denial
     * message.
     */
    fun <T> handleLiveAgentFileUpload(data: T): Disposable {
        return Completable.create {
            if (data is Option<*> && data.value is String) {
                val messageId = uuidProvider.getShortUUIDString()
                val mostRecentConvoItem = chatRepo.getMostRecentConversationItem()

                val fileUploadResponse = ConversationItem(
                    conversationId = sessionContextDao.get().currentConversationId,
                    messageId = messageId,
                    taskId = sessionContextDao.get().currentTaskId,
                    sessionId = sessionContextDao.get().sessionId,
                    data = mostRecentConvoItem?.data?.plus(Pair("taskId", sessionContextDao.get().currentTaskId)) as Map<String, Any>?,
                    responseType = ResponseType.NORMAL,
                    responseData = adapter.toJson(data),
                    responseDataMessageId = messageId,
                    date = Date().time,
                    responseDeliveredStatus = ResponseDeliveredStatus.PENDING,
                    type = MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
                    sequence = mostRecentConvoItem?.sequence,
                    localSequence = (mostRecentConvoItem?.localSequence ?: 0) + 10,
                    inputMode = null,
                    messageInfoMessageId = null
                )
                // The raw file path JSON set above is replaced with the uploaded media's name, URL
                // and image flag.
                fileUploadResponse.responseData = adapter.toJson(handleFileUpload(fileUploadResponse, data) as Option<*>)
                // A second id is made, so the response id now differs from the item's messageId.
                fileUploadResponse.responseDataMessageId = uuidProvider.getShortUUIDString()
                chatRepo.saveConversationItems(mutableListOf(fileUploadResponse), isHistory = false)
                chatMessagePublisher.publishResponse(fileUploadResponse)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe({
                sessionContextDao.applyUpdate {
                    isMediaUploadInProgress = false
                }
            }, {
                NowChatLog.e("UIInteractionHandler: Exception in UIInteractionHandler: ${it.message}")
                sessionContextDao.applyUpdate {
                    isMediaUploadInProgress = false
                }
                fileUploadUIActionRepo.showFileDeniedByServerMessage()
            })
    }

    /**
     * An empty topic list, or a first topic that has a promoted value, opens the flat picker;
     * otherwise the category picker opens. This assumes the first category holds at least one
     * topic, because first() throws on an empty list.
     */
    fun handleShowAllTopics(messageId: String, topics: List<TopicPickerCategory>) {
        if (topics.isEmpty() || topics.first().topics.first().promoted != null) {
            TopicPickerDialogFragment.show(fragmentManager, messageId)
        } else {
            CategoryTopicPickerDialogFragment.show(fragmentManager, messageId, topics)
        }
    }

    /**
     * This is like "handle" but for a skipped question (a question for which there is no answer)
     */
    fun <T> handleSkipQuestion(messageId: String, data: T): Disposable {
        // This uses the same newest-item check as the virtual agent path. Unlike
        // fillInResponseDataAsJson, it makes no file upload and uses no list adapter, so the data
        // must be a single Option for the listed types.
        return Completable.fromAction {
            val conversationItem = chatRepo.getConversationItem(messageId) ?: throw Exception("Unable to get conversation item for: $messageId")
            

            if (conversationItem.responseDeliveredStatus != ResponseDeliveredStatus.UNANSWERED_PAST_ITEM &&
                conversationItem.messageId == chatRepo.getMostRecentConversationItem()?.messageId) {

                conversationItem.responseData = when (conversationItem.type) {
                    MessageType.BOOLEAN_CONTROL_MESSAGE,
                    MessageType.CUSTOM_CONTROL_MESSAGE,
                    MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
                    MessageType.DATE_PICKER_CONTROL_MESSAGE,
                    MessageType.TIME_PICKER_CONTROL_MESSAGE,
                    MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE,
                    MessageType.INPUT_TEXT_CONTROL_MESSAGE,
                    MessageType.TOPIC_PICKER_MESSAGE,
                    MessageType.LIST_PICKER_CONTROL_MESSAGE
                    -> adapter.toJson(data as Option<*>)
                    MessageType.MULTI_PART_CONTROL_MESSAGE -> "done!"
                    else -> throw Exception("Nothing to handleInlineViewModel type ${conversationItem.type::class.java.name}")
                }

                // This runs after responseData is set and before publishing, so the skip flags are
                // part of the published item.
                updateConversationItemIfSkipQuestionIsNecessary(conversationItem)
                conversationItem.responseDataMessageId = uuidProvider.getShortUUIDString()
                chatMessagePublisher.publishResponse(conversationItem)
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({ }, {
                NowChatLog.e("UIInteractionHandler: Exception in UIInteractionHandler: ${it.message}")
            })
    }

    /**
     * NLU controls and topic pickers send the text as an NLU response with a voice or standard
     * input mode. Text input controls, and any item during a live agent chat, go through handle.
     * Any other item throws, and the failure is logged. The text is used as both the display value
     * and the value.
     */
    fun handleTextInput(messageId: String,
                        text: String,
                        status: AnchoredTextInputControl.TextInputStatus = AnchoredTextInputControl.TextInputStatus.DEFAULT): Disposable {
        return Completable.fromAction {
            val conversationItem = chatRepo.getConversationItem(messageId) ?: throw Exception("Unable to get conversation item for: $messageId")
            when {
                conversationItem.isNLUControl() || conversationItem.type == MessageType.TOPIC_PICKER_MESSAGE -> {
                    conversationItem.responseType = ResponseType.NLU
                    conversationItem.inputMode = if (status == AnchoredTextInputControl.TextInputStatus.VOICE) "voice" else "standard"
                    // This is called directly, because this block already runs on the io
                    // scheduler.
                    handleVirtualAgentInteraction(conversationItem, Option<Any>(text, text))
                }
                conversationItem.type == MessageType.INPUT_TEXT_CONTROL_MESSAGE ||
                        sessionContextDao.get().currentChatState == ChatState.LIVE_AGENT_CHAT -> {
                    // handle starts its own asynchronous Completable, and its Disposable is not
                    // kept.
                    handle(messageId, Option<Any>(text, text))
                }
                else -> {
                    throw Exception("Unexpected text input")
                }
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({ }, {
                NowChatLog.e("UIInteractionHandler: Exception in UIInteractionHandler: ${it.message}")
            })
    }

    /**
     * The steps run in order: disconnect, then a new user session, then reconnect. andThen starts
     * each step only after the previous one completes, so a failure skips the remaining steps and
     * is only logged.
     */
    @SuppressLint("CheckResult")
    fun refreshConversation() {
        chatService.disconnectFromAMB()
            .andThen(chatService.establishUserSession())
            .andThen(chatService.connectToAmb())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { NowChatLog.d("UIInteractionHandler: chat session successfully refreshed") },
                { throwable -> NowChatLog.d("UIInteractionHandler: failed to refresh \n${throwable.message}") }
            )
    }

    @SuppressLint("CheckResult")
    fun startLiveAgentChat() {
        // The result is subscribed on the starter's own scheduler, and failures are only logged.
        systemTopicStarter.startLiveAgentChat()
            .subscribe(
                { NowChatLog.d("UIInteractionHandler: live agent started") },
                { throwable -> NowChatLog.d("UIInteractionHandler: error starting live agent: ${throwable.message}") }
            )
    }

    companion object {

        private const val TAG = "UIInteractionHandler"

        /**
         * Reading this local in a composition without a provider throws IllegalStateException.
         */
        val LocalUIInteractionHandlerSupplier: ProvidableCompositionLocal<UIInteractionHandler> = compositionLocalOf { throw IllegalStateException("No ThemeColorSupplier provided") }
    }
}
