/*
 * Wraps a DeepLinkError in a Throwable so Rx error channels can carry it.
 */
package app.deeplink

import com.zennetec.mobilesky.deeplink.DeepLinkError

class DeepLinkException(private val deepLinkError: DeepLinkError) : Throwable() {
    fun getError(): DeepLinkError = deepLinkError
}
