/*
 * Annotation kept only in source, grouping the read and unread notification state strings.
 */
package com.zennetec.sdk.rest.models.notifications

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class NotificationState {
  companion object {
    const val READ = "read"
    const val UNREAD = "unread"
  }
}
