package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.TopicPickerCategory

/**
 * The topics of the latest topic picker in the conversation, for the text input's suggestions.
 */
interface TopicCategoryRepo {
    val topicListLiveData: LiveData<List<Topic>>

    /** The categories of that topic picker, for the all-topics dialog. */
    val topicPickerCategories: List<TopicPickerCategory>

    /** Takes the topics from the last topic picker among these view models, if there is one. */
    fun updateTopicCategories(viewModels: List<InlineViewModel>?)
}
