/*
 * Maps a universal link document response to a destination screen by delegating to
 * DestinationFactory.createUniversalLinkScreen, holding no state of its own.
 */
package app.deeplink

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse
import javax.inject.Inject

class UniversalLinkScreenMapper @Inject constructor() {
    fun toScreen(universalLinkDocumentResponse: UniversalLinkDocumentResponse): DestinationScreen {
        return DestinationFactory.createUniversalLinkScreen(universalLinkDocumentResponse)
    }
}
