/*
 * Callbacks for the start, the end and each received URI of deep link handling.
 */
package app.deeplink

import android.net.Uri

interface DeepLinkListener {
    fun onStarted()

    fun onFinished()

    fun onUriReceived(uri: Uri)
}
