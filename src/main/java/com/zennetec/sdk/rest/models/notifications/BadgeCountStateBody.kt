/*
 * Request body that pairs a token with a send-badge-count flag.
 */
package com.zennetec.sdk.rest.models.notifications

data class BadgeCountStateBody(
  val token: String,
  val sendBadgeCount: Boolean
)
