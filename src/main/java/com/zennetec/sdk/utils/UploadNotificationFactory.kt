/*
 * Builds the upload library's notification settings for one upload. Localized strings from
 * StringResources become four status configs (progress, success, error, cancelled) that share one
 * title, and these are wrapped in a single UploadNotificationConfig. The progress state carries a
 * cancel action bound to the given uploadId, and the success and cancelled states clear themselves
 * automatically.
 */
package com.zennetec.sdk.utils

import android.content.Context
import com.zennetec.sdk.StringResources
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.extensions.getCancelUploadIntent
import net.gotev.uploadservice.placeholders.Placeholder

/**
 * Upload notification factory
 *
 * @constructor Create empty Upload notification factory
 */
class UploadNotificationFactory {

    companion object {

        fun createNotificationConfig(context: Context, uploadId: String): UploadNotificationConfig {

            val title = context.getString(StringResources.uploadNotificationTitle)

            val progress = context.getString(StringResources.uploadNotificationProgress)

            // The progress template is filled with the library's progress placeholder wrapped in
            // parentheses, which the upload library replaces with the live value; if the template
            // has no format specifier, String.format ignores the extra argument.
            val inProgress = String.format(progress, "(" + Placeholder.Progress + ")")

            val cancelled = context.getString(StringResources.uploadNotificationCancel)

            // Tapping the action cancels only the upload with this uploadId.
            val cancelIntent = context.getCancelUploadIntent(uploadId)

            val progressNotificationStatusCode =
                UploadNotificationStatusConfig(
                    title,
                    inProgress,
                    actions = arrayListOf(
                        UploadNotificationAction(
                            android.R.drawable.ic_menu_close_clear_cancel,
                            cancelled,
                            cancelIntent,
                        ),
                    ),
                )

            val elapsedTime = context.getString(StringResources.uploadNotificationSuccess)

            // Same pattern: the elapsed-time placeholder is inserted into the success template.
            val elapsedTimeFormatted = String.format(
                elapsedTime,
                Placeholder.ElapsedTime.toString(),
            )

            val getSuccessStatusCode =
                UploadNotificationStatusConfig(
                    title,
                    elapsedTimeFormatted,
                    autoClear = true,
                )

            val error = context.getString(StringResources.uploadNotificationError)

            val getErrorStatusCode =
                UploadNotificationStatusConfig(
                    title,
                    error,
                )

            val cancelledStatusCode = context.getString(StringResources.uploadNotificationCancelled)

            val getCancelledStatusCode =
                UploadNotificationStatusConfig(
                    title,
                    cancelledStatusCode,
                    autoClear = true,
                )
            // The non-null assertion throws if UploadServiceConfig has no default notification
            // channel, so the library must be set up before this is called; ringtone is off for
            // every state.
            return UploadNotificationConfig(
                notificationChannelId = UploadServiceConfig.defaultNotificationChannel!!,
                isRingToneEnabled = false,
                progress = progressNotificationStatusCode,
                success = getSuccessStatusCode,
                error = getErrorStatusCode,
                cancelled = getCancelledStatusCode
            )
        }
    }
}
