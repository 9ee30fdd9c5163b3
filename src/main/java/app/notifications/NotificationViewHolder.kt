package app.notifications

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import app.databinding.SwipeItemBinding
import app.model.ThemeColors
import app.res.IdResources
import app.res.ResourceIds2

import com.zennetec.mobilesky.repository.PushNotificationItem
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

/**
 * View holder for a notification item in the list. Handles binding view with {@link PushNotificationItem}
 */

class NotificationViewHolder(
    private val binding: SwipeItemBinding,
    private val actionListener: NotificationActionListener?,
    private val themeColors: LiveData<ThemeColors>): RecyclerView.ViewHolder(binding.root) {

    /**
     * Data structure to bind the notification ID with the accessibility delegate for performing related actions
     */
    class AccessibilityDelegate(private val context: Context, private val builder: StringBuilder, private val wrapper: PushNotificationWrapper, private val holder: NotificationViewHolder, private val requestId: String) : AccessibilityDelegateCompat() {
        /**
         * Rebuilt each time the node is queried, so read state and description follow the last
         * bind.
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            info.roleDescription = context.getString(ResourceIds2.notification_role)
            info.contentDescription = builder.toString()

            // Only one of the read or unread actions is offered, matching the current state of the
            // wrapper.
            if (wrapper.isRead) {
                // if read remove action read and add action unread
                holder.removeAccessibilityAction(IdResources.action_mark_read, info, context.getString(ResourceIds2.action_mark_read))
                holder.addAccessibilityAction(IdResources.action_mark_unread, info, context.getString(ResourceIds2.action_mark_unread))
            }
            else {
                // if unread do the opposite
                holder.removeAccessibilityAction(IdResources.action_mark_unread, info, context.getString(ResourceIds2.action_mark_unread))
                holder.addAccessibilityAction(IdResources.action_mark_read, info, context.getString(ResourceIds2.action_mark_read))
            }

            // add delete action
            holder.addAccessibilityAction(IdResources.action_delete, info, context.getString(ResourceIds2.action_delete))
        }

        /**
         * Both read and unread actions call the same toggle callback; the listener decides the new
         * state.
         */
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            when(action) {
                IdResources.action_mark_read, IdResources.action_mark_unread -> {
                    holder.actionListener?.onMarkReadClicked(requestId)
                    // Returns true even when no listener is set, so the action counts as handled
                    // either way.
                    return true
                } IdResources.action_delete -> {
                    holder.actionListener?.onDeleteClicked(requestId)
                    return true
                }
            }

            // Other actions, such as the standard click, fall through to the default handling.
            return super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * The label is what accessibility services read out for this custom action.
     */
    private fun addAccessibilityAction(actionID: Int, info: AccessibilityNodeInfoCompat, text: String) {
        // Creates an AccessibilityNodeInfo with the provided ID to the provided text
        // and label and adds it as supported action to the current accessibility element
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                actionID,
                text
            )
        )
    }

    /**
     * Handles the click event for the delete button.
     * Notifies the listener with the corresponding request ID to trigger the appropriate action.
     */
    private fun handleDeleteClick(requestId: String, view: View) {
        actionListener?.onDeleteClicked(requestId)
    }

    private fun handleMarkReadClick(requestId: String, view: View) {
        actionListener?.onMarkReadClicked(requestId)
    }

    private fun handleDetailsClick(requestId: String, view: View) {
        actionListener?.onDetailsClicked(requestId)
    }

    /**
     * The action to remove is built from the same ID and label as when it was added.
     */
    private fun removeAccessibilityAction(actionID: Int, info: AccessibilityNodeInfoCompat, text: String) {
        // Removes the action with the provided ID and label
        // from the supported actions of the current accessibility element
        info.removeAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                actionID,
                text
            )
        )
    }

    /**
     * Called again on every rebind of a recycled holder, so listeners and the delegate are
     * replaced, not stacked.
     */
    fun bind(listItem: NotificationListItem) {
        val repoItem = listItem.notification
        binding.repositoryItem = repoItem
        binding.dataSource = themeColors
        val context = binding.root.context
        val wrapper = repoItem.pushNotificationWrapper
        // Every click and accessibility callback reports this ID, not
        // NotificationListItem.requestId.
        val mobileRequestId = wrapper.mobileRequestId
        binding.deleteText.setOnClickListener {
            handleDeleteClick(mobileRequestId, it)
        }

        binding.readStatusText.setOnClickListener {
            handleMarkReadClick(mobileRequestId, it)
        }

        // Hides the divider on the first row only; the position is read at bind time, so moves
        // without a rebind keep the old state.
        binding.content.divider.visibility = if (bindingAdapterPosition == 0) View.GONE else View.VISIBLE

        binding.content.container.setOnClickListener {
            handleDetailsClick(mobileRequestId, it)
        }

        // Computed once per bind, so the relative time shown and spoken stays fixed until the next
        // rebind.
        val date = DateTimeUtils.getRelativeTime(context, wrapper.sentOn.time)
        binding.content.timestamp.text = date

        // Spoken order: unread flag, message, sent time, critical flag, then status, identifier
        // and description labels, each followed by ", ".
        var accBuilder = StringBuilder()
        if (!wrapper.isRead)
            accBuilder.append(context.getString(ResourceIds2.notification_unread) + ", ")
        accBuilder.append(wrapper.data.message + ", ")
        accBuilder.append(context.getString(ResourceIds2.notification_sent) + " " + date + ", ")
        if (wrapper.data.isCritical()) {
            accBuilder.append(context.getString(ResourceIds2.notification_critical) + ", ")
        }

        if (wrapper.hasStatusLabel()) { //if we have status label, add it to the end of the accBuilder
            accBuilder.append(wrapper.statusLabel + ", ")
        }

        if (wrapper.hasIdentifierLabel()) { //if we have identifier label, add it to the end of the accBuilder
            accBuilder.append(wrapper.identifierLabel + ", ")
        }

        if (wrapper.hasDescriptionLabel()) { //if we have description label, add it to the end of the accBuilder
            accBuilder.append(wrapper.descriptionLabel + ", ")
        }

        // A new delegate per bind captures this bind's text, read state and ID.
        val accessibilityDelegate = AccessibilityDelegate(context, accBuilder, wrapper, this, mobileRequestId)

        ViewCompat.setAccessibilityDelegate(binding.content.container, accessibilityDelegate)
    }

}
