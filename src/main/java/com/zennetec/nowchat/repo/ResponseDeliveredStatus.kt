/*
 * Enumerates five delivery states tracked for a chat response.
 */
package com.zennetec.nowchat.repo

enum class ResponseDeliveredStatus {
    UNANSWERED_PAST_ITEM,
    AWAITING_USER_RESPONSE,
    DELIVERED_OR_NA,
    PENDING,
    FAILED
}
