package com.zennetec.nowchat.ui.topicpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.databinding.RowTopicPickerCategoryBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import javax.inject.Inject

/**
 * Every topic of the given categories; a category gets a header row only when there are several.
 */
class CategoryTopicPickerListAdapter @Inject constructor(private val themingManager: ThemingManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var clickListener: (Option<String>) -> Unit

    /** Header labels (String) and topics (Option) in display order. */
    private val rows = ArrayList<Any>()

    fun updateList(categories: List<TopicPickerCategory>) {
        rows.clear()
        categories.forEach { category ->
            if (categories.size > 1) rows.add(category.label.orEmpty())
            rows.addAll(category.topics)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int =
        if (rows[position] is Option<*>) TOPIC_TYPE else CATEGORY_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CATEGORY_TYPE) {
            HeaderViewHolder(RowTopicPickerCategoryBinding.inflate(inflater, parent, false))
        } else {
            TopicViewHolder(RowTopicPickerBinding.inflate(inflater, parent, false))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.binding.headerTextView.text = rows[position] as String
                themingManager.themeTopicText(holder.binding.headerTextView)
            }
            is TopicViewHolder -> {
                val option = rows[position] as Option<String>
                holder.binding.textView.text = option.displayValue
                themingManager.themeTopicText(holder.binding.textView)
                holder.itemView.setOnClickListener { clickListener(option) }
            }
        }
    }

    private class HeaderViewHolder(val binding: RowTopicPickerCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    private class TopicViewHolder(val binding: RowTopicPickerBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val CATEGORY_TYPE = 0
        private const val TOPIC_TYPE = 1
    }
}
