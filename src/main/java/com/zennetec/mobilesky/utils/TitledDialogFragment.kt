/*
 * Builds a themed dialog with one OK button whose message is the given title placed into the
 * titledMessage string resource. fromResource resolves a string resource and passes it on to
 * fromTitle, so both factories set up the dialog in the same way through
 * setDialogArgumentsWithTheme. The fragment's only behaviour of its own is dismissing on the
 * positive button.
 */
package com.zennetec.mobilesky.utils

import app.alertdialog.ThemedDialogFragment
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import app.res.StringResources
import app.di.StringIds
import app.res.ResourceIdsF

class TitledDialogFragment : ThemedDialogFragment() {
    /**
     * The positive button only closes the dialog and delivers no result.
     */
    override fun onPositiveClick(
        dialog: DialogInterface,
        which: Int
    ) = dismiss()

    companion object {
        @JvmStatic
        fun fromResource(
            context: Context,
            @StringRes titleResId: Int
        ): TitledDialogFragment {
            val title = context.getString(titleResId)

            return fromTitle(context, title)
        }

        @JvmStatic
        fun fromTitle(
            context: Context,
            title: String
        ): TitledDialogFragment = TitledDialogFragment().apply {
            setDialogArgumentsWithTheme(
                null,
                context.getString(StringIds.titledMessage, title),
                context.getString(StringResources.ok),
                null,
                ResourceIdsF.dialogTheme
            )
        }
    }
}
