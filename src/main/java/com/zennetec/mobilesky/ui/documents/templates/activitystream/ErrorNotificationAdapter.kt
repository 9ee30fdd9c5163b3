/*
 * Shows session notifications as a list of text rows, one row per notification. The adapter
 * inflates a data-bound text layout for each row, and the view holder fills in the notification's
 * text and picks the text color from its type.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.NotificationType
import com.zennetec.sdk.rest.models.SessionNotification
import app.databinding.TextLayoutBinding
import app.feedback.ColorIds
import com.zennetec.mobilesky.R

class ErrorNotificationAdapter(
    private val errorList: List<SessionNotification>,
) : RecyclerView.Adapter<ErrorNotificationAdapter.ErrorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder {
        // With a null parent, the layout's own root layout parameters are not applied; the
        // RecyclerView attaches the view itself.
        val binding: TextLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.text_layout,
            null,
            false
        )
        return ErrorViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: ErrorViewHolder, position: Int) = holder.bind(errorList[position])

    override fun getItemCount(): Int = errorList.size

    inner class ErrorViewHolder(
        private val binding: TextLayoutBinding,
        private val context: Context,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SessionNotification) {
            // Error notifications use the color from ColorIds.colorOnSurface. Every other
            // notification type uses plain black.
            binding.messageTextView.setTextColor(if (item.type == NotificationType.ERROR) { context.getColor(ColorIds.colorOnSurface)
            } else {
                context.getColor(android.R.color.black)
            })
            binding.messageTextView.text = item.text
        }
    }
}
