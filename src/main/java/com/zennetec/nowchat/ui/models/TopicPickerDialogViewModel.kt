package com.zennetec.nowchat.ui.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.nowchat.repo.TopicCategoryRepo
import java.util.Locale
import javax.inject.Inject

/**
 * The all-topics dialog's list: the categories of the latest topic picker, narrowed by the search
 * text. Scoped to the activity, so a search stays until it is cleared.
 */
class TopicPickerDialogViewModel @Inject constructor(
    private val topicCategoryRepo: TopicCategoryRepo
) : ViewModel() {

    val topicPickerCategories: List<TopicPickerCategory>
        get() = topicCategoryRepo.topicPickerCategories

    private val filteredSearchCategoryTopics = MutableLiveData(topicPickerCategories)
    val filteredSearchCategoryTopicsLiveData: LiveData<List<TopicPickerCategory>> = filteredSearchCategoryTopics

    /**
     * A category whose label matches keeps all its topics; otherwise it keeps only the topics that
     * match, and is left out when none does. Matching ignores case; blank text shows everything.
     */
    fun topicAndCategorySearch(searchText: String, categories: List<TopicPickerCategory>) {
        val term = searchText.trim().lowercase(Locale.getDefault())
        if (term.isEmpty()) {
            filteredSearchCategoryTopics.value = categories
            return
        }
        filteredSearchCategoryTopics.value = categories.mapNotNull { category ->
            if (category.label?.lowercase(Locale.getDefault())?.contains(term) == true) {
                category
            } else {
                val topics = category.topics.filter { it.displayValue.lowercase(Locale.getDefault()).contains(term) }
                if (topics.isEmpty()) null else category.copy(topics = topics)
            }
        }
    }

    fun clearTopicAndCategorySearch() {
        filteredSearchCategoryTopics.value = topicPickerCategories
    }
}
