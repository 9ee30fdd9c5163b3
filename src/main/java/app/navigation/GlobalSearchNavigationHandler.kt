package app.navigation

import app.dialog.DocumentScreenFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import javax.inject.Inject

/**
 * Opens a global search result that carries no action: the document embedded in the result is
 * pushed as a form screen. A result with no embedded document, or no navigator, is not opened.
 */
class GlobalSearchNavigationHandler @Inject constructor() {

    fun handleListItem(navigator: FragmentStackManager?, item: ListTemplateItem) {
        val document = item.embeddedFullDocumentNetworkModel ?: return
        val arguments = DocumentScreenFragment.createDocumentArgs(
            null, null, null, null, document, null, item.id, null, null, null
        )
        navigator?.pushScreen(
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.FORM_SCREEN, arguments)
        )
    }
}
