package com.zennetec.nowchat.network

/**
 * The reply of the unread message and unread conversation count calls, asked with
 * sysparm_return_only=count: only the count comes back.
 */
data class UnreadMessageCountResponse(val result: UnreadCount?) {

    data class UnreadCount(val count: Int?)

    /** A reply without a count reads as no unread messages. */
    val count: Int get() = result?.count ?: 0
}
