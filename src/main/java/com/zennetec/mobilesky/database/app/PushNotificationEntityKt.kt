/*
 * Shorthand that wraps a PushNotificationWrapper through PushNotificationEntity's secondary
 * constructor.
 */
package com.zennetec.mobilesky.database.app

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

fun PushNotificationWrapper.toEntity() = PushNotificationEntity(this)
