/*
 * Builds the chat view models for a date, time or date-time question in three states: expanded
 * shows a one-option picker prompt whose control class matches the item's message type, collapsed
 * shows the prompt plus the user's answer decoded from JSON, and skipped shows the prompt plus a
 * skip notice. All three states fall back to a default time prompt when the label is null. The
 * string resources are read once, when the transformer is constructed.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlin.reflect.KClass

class DateTimeTransformer @Inject constructor(val resources: Resources, val moshi: Moshi) :
    InputItemTransformer(resources) {

    /**
     * Resolved once at construction and reused whenever an item arrives with a null label.
     */
    private val defaultPrompt: String = resources.getString(R.string.default_time_query_label)
    private val skipThisQuestionMessage: String = resources.getString(R.string.skip_this_question)

    override fun transformCollapsed(conversationItem: ConversationItem,
                                    label: String?,
                                    response: String?,
                                    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // server message
        val message = label ?: defaultPrompt
        // Uses the bare message id; the reply below adds a "client" suffix so the prompt and the
        // reply get distinct ids.
        val serverMessageVm =
            ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                message,
                conversationItem.name,
                conversationItem.avatarUrl
            )
        viewModels += serverMessageVm

        // client message
        if (response != null) {
            // The stored response is JSON for an Option with an untyped value; only its display
            // text is used here, so the value's type does not matter.
            val adapter: JsonAdapter<Option<*>> = moshi.adapter(Types.newParameterizedType(Option::class.java, Any::class.java))
            val option = adapter.fromJson(response)

            // If fromJson returns null, the reply bubble is still added, with an empty string as
            // its text.
            val selectedOption = option?.displayValue ?: ""
            val clientMessageVm =
                ClientMessageViewModel(InlineViewModel.Id(conversationItem.messageId, "client"),
                    message = selectedOption,
                    syncStatus = syncStatus,
                    null
                )
            viewModels += clientMessageVm
        }

        return viewModels
    }

    override fun transformExpanded(conversationItem: ConversationItem, label: String?): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // option
        val dateTimePickerLabel = when (conversationItem.type) {
            // The label is chosen from the message type, and the control class below uses the same
            // type; for example, TIME_PICKER_CONTROL_MESSAGE gives the choose_time label and
            // TimePickerControl. Any other type gets choose_date_time here, but the control lookup
            // below throws for it.
            MessageType.TIME_PICKER_CONTROL_MESSAGE -> R.string.choose_time
            MessageType.DATE_PICKER_CONTROL_MESSAGE -> R.string.choose_date
            else -> R.string.choose_date_time
        }

        // The picker is offered as a single option whose text is the chosen label and whose value
        // is just true.
        val option = Option(resources.getString(dateTimePickerLabel), true)
        val options = listOf(option)
        // Only the three picker message types are accepted; any other type throws, so only these
        // messages may be passed to this method.
        val controller: KClass<out DateTimeControl> = when (conversationItem.type) {
            MessageType.TIME_PICKER_CONTROL_MESSAGE -> TimePickerControl::class
            MessageType.DATE_PICKER_CONTROL_MESSAGE -> DatePickerControl::class
            MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE -> DateTimePickerControl::class
            else -> throw Exception("Somehow a non date time picker control message ended up in ViewModelTransformer::handleDateTime")
        }
        // An anonymous subclass lets this view model report the chosen picker through
        // controlClass; the getter returns the captured controller on every read.
        val dateTimeViewModel =
            object : SelectOptionViewModel(InlineViewModel.Id(conversationItem.messageId), conversationItem.name,
                Alignment.START, conversationItem.avatarUrl, label ?: defaultPrompt, options) {
                override val controlClass: KClass<out DateTimeControl>
                    get() = controller
            }
        viewModels += dateTimeViewModel
        return viewModels
    }

    /**
     * When the item has no response data, only the prompt is returned, with no skip notice.
     */
    override fun transformSkipped(conversationItem: ConversationItem,
                                  label: String?,
                                  syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {

        val viewModels = mutableListOf<InlineViewModel>()

        // server message
        val serverMessageVm =
            ServerMessageViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                message = label ?: defaultPrompt,
                senderName = conversationItem.name,
                avatarPath = conversationItem.avatarUrl
            )
        viewModels += serverMessageVm

        // client message
        if (conversationItem.responseData != null) {
            val clientMessageVm = ClientMessageViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                message = skipThisQuestionMessage,
                syncStatus = syncStatus)
            viewModels += clientMessageVm
        }

        return viewModels
    }
}
