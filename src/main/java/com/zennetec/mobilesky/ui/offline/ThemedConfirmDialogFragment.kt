package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.res.ResourceIdsF
import com.zennetec.mobilesky.ui.dialogs.CustomThemeProperties

/**
 * A [OfflineSyncBaseFragment] implementation that supports custom theme properties and has
 * an [OfflineSyncBaseFragment.onPositiveClick] that calls [Callbacks.syncComplete].
 *
 * @param controller The provider of the dialog callbacks.
 * @param title The title text.
 * @param message The main message text.
 * @param positiveMessage The positive button's label.
 * @param negativeMessage The negative button's label.
 * @param customThemeProperties The custom theme properties to apply.
 */
class ThemedConfirmDialogFragment(
    controller: Fragment,
    title: String?,
    message: String?,
    positiveMessage: String?,
    negativeMessage: String?,
    customThemeProperties: CustomThemeProperties
) : OfflineSyncBaseFragment() {

    /**
     * Throws ClassCastException at construction if the controller fragment does not implement
     * Callbacks.
     */
    private val controller = controller as Callbacks
    init {
        // Unlike the plain confirm dialog, this passes a negative label and custom theme
        // properties, and stays cancelable.
        setDialogArguments(
            title,
            message,
            positiveMessage,
            negativeMessage,
            customThemeProperties,
            ResourceIdsF.dialogTheme
        )
    }

    override
    /**
     * The positive button reports sync completion rather than a retry.
     */
    fun onPositiveClick(dialog: DialogInterface, which: Int) =
        controller.onSyncComplete()

}
