/*
 * Packs a URL model, a title and an up-enabled flag into a Bundle, then asks DestinationFactory
 * for a Cabrillo web view destination screen.
 */
package app.attachment

import android.os.Bundle
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.general.UrlModel
import javax.inject.Inject

/**
 * Factory to encapsulate destination screen arguments used for creating
 * Cabrillo web view screens.
 */
class WebViewDestinationFactory @Inject constructor() {

    fun createWebViewDestination(urlModel: UrlModel, title: String?): DestinationScreen {
        val destinationType = DestinationScreen.StaticDestinationScreen.Type.CABRILLO_WEBVIEW

        // The title may be null, and the up-as-enabled flag is always set to true for these
        // screens.
        val bundle = Bundle().apply {
            putString("extra_title", title)
            putParcelable("extra_url_model", urlModel)
            putBoolean("extra_should_display_up_as_enabled", true)
        }
        return DestinationFactory.create(destinationType, bundle)
    }
}
