/*
 * Shows Topic items in a list. Each title text view gets button text theming once, when its holder
 * is created, and each bind fills in the title.
 */
package com.zennetec.nowchat.ui

import android.view.ViewGroup
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.ThemingManager
import javax.inject.Inject

internal class TopicAdapter @Inject constructor(val themingManager: ThemingManager) : ListAdapter<Topic, TopicViewHolder>(diffUtilCallback) {

    companion object {
        /**
         * Items count as the same only when they are equal, so any change to a topic is treated as
         * a different item, not an update in place.
         */
        val diffUtilCallback: ListDiffCallback<Topic> = object : ListDiffCallback<Topic>() {
            override fun areItemsTheSame(oldItem: Topic, newItem: Topic): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        getItem(position).let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(parent).apply {
            themingManager.themeButtonTextView(viewBinding.topicTitleTextView)
        }
    }
}
