/*
 * Builds the view models for a topic picker control. The expanded state reads the categories list
 * from richControl.uiMetadata twice: once to build TopicPickerCategory objects from the valid
 * options, and once to gather the distinct promoted options. Whether any promoted option exists
 * decides between a promoted-topics view and a plain all-topics button. The collapsed state shows
 * only the chosen topic, parsed from JSON by a lazily built Moshi adapter. The skipped state shows
 * the prompt and a skip message.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.getNestedValue
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import java.io.IOException

class TopicPickerTransformer @Inject constructor(
    val resources: Resources,
    val moshi: Moshi
) : InputItemTransformer(resources) {

    private val defaultPrompt = resources.getString(R.string.please_enter_your_response)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    /**
     * Built on first use and reused by every later transformCollapsed call.
     */
    val adapter: JsonAdapter<Option<String>> by lazy {
        moshi.adapter<Option<String>>(
            Types.newParameterizedType(
                Option::class.java,
                String::class.java
            )
        )
    }

    @Throws(IOException::class)
    override fun transformCollapsed(
        conversationItem: ConversationItem,
        label: String?,
        response: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): MutableList<InlineViewModel> {
        return mutableListOf<InlineViewModel>().apply {
            // A null or blank response adds nothing, so the collapsed list can be empty; no prompt
            // bubble is ever added in this state.
            response?.takeIf{!it.isBlank()}?.let { r ->
                val textResponse = adapter.fromJson(r)
                add(
                    ClientMessageViewModel(
                        InlineViewModel.Id(conversationItem.messageId),
                        textResponse?.displayValue ?: "",
                        ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE,
                        textResponse?.displayValue ?: ""
                    )
                )
            }
        }
    }

    override fun transformExpanded(
        conversationItem: ConversationItem,
        label: String?
    ): MutableList<InlineViewModel> {
        return mutableListOf<InlineViewModel>().apply {
            // Each category is a map with an optional label and an options list; a missing or
            // non-list value leaves categories empty.
            val categoryDocs = conversationItem.data
                ?.getNestedValue("richControl", "uiMetadata", "categories") as? List<Map<String, Any?>>
            val categories = categoryDocs?.map { category ->
                val options = (category["options"] as? List<Any>)?.mapNotNull { o ->
                    o as Map<String, Any?>
                    val text = o["label"] as? String
                    val value = o["value"] as? String
                    // A priority that is present must be a Double or the cast throws; an absent
                    // one becomes 0.0.
                    val priority = if (o["priority"] != null) o["priority"] as Double else 0.0
                    val promoted = if(o["promoted"] != null) o["promoted"] as Boolean else null

                    // Options without a string label and value become null and are dropped by
                    // mapNotNull; for example {"label":"Billing"} with no value is skipped.
                    val option = if (text != null && value != null) {
                        Option(text, value, priority = priority, promoted = promoted)
                    } else null
                    option
                } ?: emptyList()

                // The category label is null when it is absent or not a string.
                TopicPickerCategory(category["label"] as? String, options)
            } ?: mutableListOf()

            // This second pass is run only for its side effect: the result of map is discarded,
            // and this refers to the promoted list, which collects options flagged promoted.
            val promotedTopics = mutableListOf<Option<String>?>().apply {
                categoryDocs?.map { category ->
                    (category["options"] as? List<Any>)?.map { o ->
                        o as Map<String, Any?>
                        val text = o["label"] as? String
                        val value = o["value"] as? String
                        val priority = if (o["priority"] != null) o["priority"] as Double else 0.0
                        val promoted = if (o["promoted"] != null) o["promoted"] as Boolean else null

                        val option = if (text != null && value != null) {
                            Option(text, value, priority = priority, promoted = promoted)
                        } else null
                        // contains uses Option's equals to skip a topic that is already collected,
                        // for example one listed in two categories.
                        if (option?.promoted == true && !this.contains(option)) {
                            this.add(option)
                        }
                        option
                    } ?: emptyList()
                }
            }

            // With no promoted option, for example when every promoted flag is false or absent,
            // only the all-topics button is shown, carrying all categories.
            if (promotedTopics.isEmpty()) {
                add(
                    AllTopicsButtonViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        allTopicsButtonText = conversationItem.data
                            ?.getNestedValue("richControl", "value") as? String ?: resources.getString(
                            R.string.topic_picker_see_all_topics
                        ),
                        topics = categories,
                        isHidden = conversationItem.isHidden
                    )
                )
            } else {
                add(
                    PromotedTopicsViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        allTopicsButtonText = conversationItem.data
                            ?.getNestedValue("richControl", "value") as? String ?: resources.getString(
                            R.string.topic_picker_see_all_topics
                        ),
                        categories = categories,
                        promotedTopics = promotedTopics.filterNotNull(),
                        isHidden = conversationItem.isHidden
                    )
                )
            }
        }
    }

    override fun transformSkipped(
        conversationItem: ConversationItem,
        label: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): MutableList<InlineViewModel> {
        val list = mutableListOf<InlineViewModel>()
        // In this state hidden items lose the prompt too, as well as live-agent ones.
        val server: InlineViewModel? =
            if (!conversationItem.isLiveAgentItem && !conversationItem.isHidden) {
                ServerMessageViewModel(
                    InlineViewModel.Id(conversationItem.messageId),
                    label ?: defaultPrompt,
                    conversationItem.name,
                    conversationItem.avatarUrl
                )
            } else null

        server?.let { list += server }

        // The skip message is added only when the item has response data.
        if (conversationItem.responseData != null) {
            list += ClientMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                skipThisQuestionMessage,
                syncStatus
            )
        }

        return list
    }
}
