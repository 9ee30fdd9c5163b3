/*
 * Shows topics as a RecyclerView list of single-text rows. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder fills it from topicPickerList at the row's position and hooks a
 * tap to clickListener, which callers must assign before any row is bound.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.ThemingManager
import javax.inject.Inject

class TopicPickerAllTopicsListAdapter @Inject constructor(
    val themingManager: ThemingManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val topicPickerList: MutableList<Topic> = mutableListOf()
    /**
     * Assigning a new list triggers a full rebind through notifyDataSetChanged rather than
     * per-item change events.
     */
    var topicList: List<Topic> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Reading this in onBindViewHolder before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (Topic) -> Unit

    private class TopicViewHolder(private val binding: RowTopicPickerBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(topicModel: Topic, clickListener: (Topic) -> Unit) {
            binding.textView.text = topicModel.topicName
            // Each bind replaces the row's listener, so a recycled view reports the topic it now
            // shows.
            itemView.setOnClickListener { clickListener(topicModel) }
        }
    }

    override fun getItemCount(): Int {
        return topicPickerList.size
    }

    /**
     * The cast holds because onCreateViewHolder creates only TopicViewHolder, whatever the view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = topicPickerList[position]
        (holder as TopicViewHolder).bind(item, clickListener)    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = RowTopicPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicViewHolder(viewBinding)
    }
}
