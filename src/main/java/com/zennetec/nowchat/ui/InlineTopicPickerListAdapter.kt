/*
 * Lists topics as rows of names and reports a tapped topic through the listener; replacing the
 * items list refreshes every row.
 */
package com.zennetec.nowchat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.models.Topic

import javax.inject.Inject

class InlineTopicPickerListAdapter @Inject constructor() :
    RecyclerView.Adapter<InlineTopicPickerListAdapter.TopicSuggestionViewHolder>() {

    /**
     * The row is inflated without attaching, since RecyclerView adds it to the parent itself.
     */
    class TopicSuggestionViewHolder(parentView: ViewGroup) :
        ViewBindingBindableViewHolder<RowTopicPickerBinding, Topic?>(
            RowTopicPickerBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
        ) {
        override fun bind(item: Topic?) {
            itemView.findViewById<TextView>(R.id.textView)!!.text = item?.topicName
        }
    }

    var topicSelectedListener: ((topic: Topic) -> Unit)? = null

    /**
     * Any assignment redraws everything, even if the new list equals the old.
     */
    var items: List<Topic> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: TopicSuggestionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is looked up on tap, so setting it after binding still works.
        holder.itemView.setOnClickListener {
            topicSelectedListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopicSuggestionViewHolder(parent)

    override fun getItemCount() = items.size

    /**
     * Stable ids come from each topic's hash code, so equal topics share an id.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()
}
