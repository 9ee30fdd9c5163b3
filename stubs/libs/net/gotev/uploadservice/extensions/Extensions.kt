// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: the intent that cancels one upload.
package net.gotev.uploadservice.extensions

import android.content.Context
import android.content.Intent
import android.app.PendingIntent

const val ACTION_CANCEL_UPLOAD = "net.gotev.uploadservice.action.cancel"
const val EXTRA_UPLOAD_ID = "uploadId"

fun Context.getCancelUploadIntent(uploadId: String): PendingIntent {
    val intent = Intent(ACTION_CANCEL_UPLOAD).setPackage(packageName).putExtra(EXTRA_UPLOAD_ID, uploadId)
    return PendingIntent.getBroadcast(this, uploadId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
}
