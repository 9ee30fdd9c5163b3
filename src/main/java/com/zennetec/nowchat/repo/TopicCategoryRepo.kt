package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.ui.models.InlineViewModel

/**
 * The topics of the latest topic picker in the conversation, for the text input's suggestions.
 */
interface TopicCategoryRepo {
    val topicListLiveData: LiveData<List<Topic>>

    /** Takes the topics from the last topic picker among these view models, if there is one. */
    fun updateTopicCategories(viewModels: List<InlineViewModel>?)
}
