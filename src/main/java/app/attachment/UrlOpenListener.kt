package app.attachment

import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Implementers receive the whole UrlModel, not just a string URL.
 */
interface UrlOpenListener {
    /**
     * Opens the given URL.
     *
     * @param urlModel The URL to be opened.
     */
    fun openUrl(urlModel: UrlModel)
}
