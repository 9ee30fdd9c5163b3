package email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import javax.inject.Inject

/** Hands an e-mail to the user's mail app through a chooser. */
class ExternalEmailManager @Inject constructor() {

    /**
     * Opens a mail app addressed to [to] (an address or a mailto: link) with [subject] and [body];
     * with [attachmentUri] the mail is sent as a message carrying that file. With no mail app a
     * toast shows [noAppsErrRes].
     */
    fun sendEmail(
        context: Context,
        to: String?,
        subject: String?,
        attachmentUri: Uri?,
        body: String?,
        @StringRes chooserIntentTextRes: Int,
        @StringRes noAppsErrRes: Int
    ) {
        val address = to?.removePrefix(MAILTO)?.substringBefore('?')
        val intent = if (attachmentUri == null) {
            Intent(Intent.ACTION_SENDTO, Uri.parse(MAILTO))
        } else {
            Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_STREAM, attachmentUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (!address.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        body?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        val chooser = Intent.createChooser(intent, context.getString(chooserIntentTextRes))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(noAppsErrRes), Toast.LENGTH_SHORT).show()
        }
    }

    private companion object {
        const val MAILTO = "mailto:"
    }
}
