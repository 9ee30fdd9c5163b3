package app.deeplink

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse
import vx.a_2

/**
 * Maps a universal link document to its screen.
 */
class UniversalLinkScreenMapper @a_2 constructor() {
    fun toScreen(universalLinkDocumentResponse: UniversalLinkDocumentResponse): DestinationScreen {
        return DestinationFactory.createUniversalLinkScreen(universalLinkDocumentResponse)
    }
}
