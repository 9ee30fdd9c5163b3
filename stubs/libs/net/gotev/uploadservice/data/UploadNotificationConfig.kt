// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: what the notifications of an upload show.
package net.gotev.uploadservice.data

import android.app.PendingIntent

data class UploadNotificationAction(
    val icon: Int,
    val title: CharSequence,
    val intent: PendingIntent,
)

data class UploadNotificationStatusConfig(
    val title: String,
    val message: String,
    val iconResourceID: Int = android.R.drawable.ic_menu_upload,
    val iconColorResourceID: Int = 0,
    val largeIcon: android.graphics.Bitmap? = null,
    val clickIntent: PendingIntent? = null,
    val autoClear: Boolean = false,
    val clearOnAction: Boolean = false,
    val onDismissed: PendingIntent? = null,
    val actions: ArrayList<UploadNotificationAction> = ArrayList(),
)

data class UploadNotificationConfig(
    val notificationChannelId: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig,
)

/** What the observers are told about an upload. */
data class UploadInfo(
    val uploadId: String,
    val startTime: Long = 0,
    val uploadedBytes: Long = 0,
    val totalBytes: Long = 0,
) {
    val progressPercent: Int
        get() = if (totalBytes == 0L) 0 else (uploadedBytes * 100 / totalBytes).toInt()
}
