package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import javax.inject.Inject

class TopicCategoryRepoImpl @Inject constructor() : TopicCategoryRepo {

    private val topicList = MutableLiveData<List<Topic>>()

    override val topicListLiveData: LiveData<List<Topic>> = topicList

    @Volatile
    override var topicPickerCategories: List<TopicPickerCategory> = emptyList()
        private set

    override fun updateTopicCategories(viewModels: List<InlineViewModel>?) {
        // The latest picker wins; a conversation without one leaves the topics as they were.
        val categories: List<TopicPickerCategory> = viewModels?.asReversed()?.firstNotNullOfOrNull {
            when (it) {
                is AllTopicsButtonViewModel -> it.topics
                is PromotedTopicsViewModel -> it.categories
                else -> null
            }
        } ?: return
        topicPickerCategories = categories
        topicList.postValue(categories.flatMap { category ->
            category.topics.map { option ->
                Topic(type = null, topicName = option.displayValue, title = option.displayValue, topicId = option.value)
            }
        })
    }
}
