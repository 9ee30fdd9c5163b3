/*
 * Declares how to get a PopupViewModelFactory for a given popup and its manager.
 */
package app.popup

import app.action2.PopupManager
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel

interface PopupViewModelFactoryCreator {
    fun createViewModelFactory(popupsManager: PopupManager, popupItemModel: PopupUiModel): PopupViewModelFactory
}
