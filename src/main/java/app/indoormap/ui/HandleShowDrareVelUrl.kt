package app.indoormap.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.logging.logError
import javax.inject.Inject

/**
 * Opens the page of a map attribution outside the app.
 */
class HandleShowDrareVelUrl @Inject constructor() {

    /**
     * Opens [url] in the browser. A missing url does nothing; a failure to find an app that opens
     * it is only logged.
     */
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logError(e)
        }
    }
}
