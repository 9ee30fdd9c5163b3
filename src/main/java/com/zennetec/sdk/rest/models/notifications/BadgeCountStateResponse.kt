/*
 * Response holding a badge count, which is 0 when built without an argument.
 */
package com.zennetec.sdk.rest.models.notifications

data class BadgeCountStateResponse(val badgeCount: Int? = 0)
