package com.zennetec.sdk.rest.models.notifications

import h9.c

/**
 * Fields are non-null with no defaults, so every value must be supplied.
 */
data class NotificationOperationResult(
  @c("success") val success: Boolean,
  @c("badgeCount") val badgeCount: Int,
  @c("unreadPushTypeCount") val unreadPushTypeCount: Int
)
