/*
 * Flattens topic categories into header rows and topic rows for a RecyclerView with two view
 * types. updateList clears the rows, assigns topicList, whose setter rebuilds them, and then
 * notifies the RecyclerView. Item type, view holder creation and binding all follow each row's
 * isTopic flag. Taps on a topic row or on a header's see-all link pass that row to clickListener.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.databinding.RowTopicPickerCategoryBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory

import javax.inject.Inject

class TopicPickerListAdapter @Inject constructor(private val themingManager: ThemingManager) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * This must be assigned before the first bind, since onBindViewHolder reads it for every row
     * and reading a lateinit before assignment throws.
     */
    lateinit var clickListener: (CategoryOrTopic) -> Unit
    var topicList: List<TopicPickerCategory> = ArrayList()
        set(value) {
            field = value
            // Rows are appended for each category in order, and topicPickerList is never cleared
            // here. For example, category A with 5 topics and category B with 2 topics give header
            // A, three A topics, header B and two B topics, 7 rows in all.
            for (topicPickerCategory in value) {

                val topics = topicPickerCategory?.topics ?: listOf()
                // topicList reads the field just assigned, so this tests the size of the new list.
                if (topicList.size > 1) {
                    topicPickerList.add(
                        CategoryOrTopic.createCategory(
                            topicPickerCategory?.label ?: "",
                            TopicPickerCategory(topicPickerCategory?.label, topics)
                        )
                    )
                    topics.take(MIN_CATEGORY_SIZE).forEach {
                        topicPickerList.add(CategoryOrTopic.createTopic(it.displayValue, it))
                    }
                } else {
                    // With a single category, the header is added only when the label's string
                    // form is not blank; its topics then follow in full.
                    if (!topicPickerCategory?.label.toString().isBlank()) {
                        topicPickerList.add(
                            CategoryOrTopic.createCategory(
                                topicPickerCategory?.label ?: "",
                                TopicPickerCategory(topicPickerCategory?.label, topics)
                            )
                        )
                    }
                    topics.forEach { topicPickerList.add(CategoryOrTopic.createTopic(it.displayValue, it)) }
                }
            }
        }
    /**
     * Holds the flattened rows that the item count, view types and binding all index into.
     */
    private val topicPickerList = ArrayList<CategoryOrTopic>()

    override fun getItemCount(): Int = topicPickerList.size

    override fun getItemViewType(position: Int): Int {
        return if (topicPickerList[position].isTopic) {
            TOPIC_TYPE
        } else {
            CATEGORY_TYPE
        }
    }

    /**
     * One row of the flattened list: a header carries category and topicPickerCategory, a topic
     * carries topic and option, and isTopic tells them apart. The setters are private, so rows
     * come only from the two factories.
     */
    class CategoryOrTopic {
        var isTopic: Boolean = false
            private set
        var category: String? = null
            private set
        var topic: String? = null
            private set
        var option: Option<String>? = null
            private set
        var topicPickerCategory: TopicPickerCategory? = null
            private set

        companion object {
            fun createCategory(
                category: String,
                topicPickerCategory: TopicPickerCategory?
            ): CategoryOrTopic {
                return CategoryOrTopic().also {
                    it.category = category
                    it.isTopic = false
                    it.topicPickerCategory = topicPickerCategory
                }
            }

            fun createTopic(topic: String, option: Option<String>): CategoryOrTopic {
                return CategoryOrTopic().also {
                    it.topic = topic
                    it.isTopic = true
                    it.option = option
                }
            }
        }
    }

    private class TopicCategoryViewHolder(
        val binding: RowTopicPickerCategoryBinding,
        private val themingManager: ThemingManager
    ) : ViewHolder(binding.root) {
        fun bind(
            topicModel: CategoryOrTopic,
            clickListener: (CategoryOrTopic) -> Unit,
            hasOtherCategories: Boolean
        ) {
            val topicPickerCategory = topicModel.topicPickerCategory
            val size = topicPickerCategory?.topics?.size ?: 0
            // The see-all link shows only when the category holds more topics than are previewed
            // and other categories exist. For example, 5 topics shows it and 3 does not. Nothing
            // here hides it again; onViewRecycled does that.
            if (size > MIN_CATEGORY_SIZE && hasOtherCategories) {
                binding.seeAllTextView.visibility = View.VISIBLE
            }
            binding.headerTextView.text = topicModel.category
            themingManager.themeTopicText(binding.headerTextView)
            themingManager.themeLinkTextView(binding.seeAllTextView)
            binding.seeAllTextView.setOnClickListener {
                clickListener.invoke(topicModel)
            }
        }
    }

    private class TopicViewHolder(private val binding: RowTopicPickerBinding) :
        ViewHolder(binding.root) {

        fun bind(
            topicModel: CategoryOrTopic,
            clickListener: (CategoryOrTopic) -> Unit,
            themingManager: ThemingManager
        ) {
            themingManager.themeTopicText(binding.textView)
            binding.textView.text = topicModel.option?.displayValue
            if (topicModel.option != null) {
                // A topic row becomes clickable only when it carries an option, and the click
                // passes the whole row.
                itemView.setOnClickListener {
                    clickListener.invoke(topicModel)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val topicOrCategory = topicPickerList[position]
        if (topicOrCategory.isTopic) {
            (holder as TopicViewHolder).bind(topicOrCategory, clickListener, themingManager)
        } else {
            (holder as TopicCategoryViewHolder).bind(
                topicOrCategory,
                clickListener,
                topicList.size > 1
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = if (viewType == CATEGORY_TYPE) {
            val binding = RowTopicPickerCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TopicCategoryViewHolder(binding, themingManager)
        } else {
            val binding =
                RowTopicPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TopicViewHolder(binding)
        }
        return viewHolder
    }

    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is TopicCategoryViewHolder) {
            // Resetting the link here keeps a recycled header, later bound to a small category,
            // from keeping a link made visible by an earlier bind.
            holder.binding.seeAllTextView.visibility = View.INVISIBLE
        }
    }

    companion object TopicType {
        /**
         * This is the number of topics previewed under each header when there are several
         * categories, and the count a category must exceed to get its see-all link.
         */
        const val MIN_CATEGORY_SIZE = 3
        const val CATEGORY_TYPE = 0
        const val TOPIC_TYPE = 1
    }

    fun updateList(newList: List<TopicPickerCategory>) {
        // The clear must come before the assignment, because the topicList setter only appends;
        // notifyDataSetChanged then rebinds every row.
        topicPickerList.clear()
        topicList = newList
        notifyDataSetChanged()
    }
}
