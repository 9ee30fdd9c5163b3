/*
 * Creates alert dialog builders styled for light or dark mode. The factory reads the injected
 * dark-mode LiveData at call time and can pick a destructive style, while the two nested builders
 * take the mode as a plain flag and offer only light and dark styles.
 */
package app.res

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zennetec.mobilesky.R
import javax.inject.Inject

open class AlertDialogFactory @Inject constructor(
    val isDark: LiveData<Boolean>
) {
    fun newBuilder(context: Context, themedDialogStyleOptions: ThemedDialogStyleOptions? = null): AlertDialog.Builder {
        // A null LiveData value counts as light mode; for example, dark with isDestructive true
        // gives ThemedAlertDialog_Dark_Destructive, and null options give the plain style.
        val style = if (isDark.value == true) {
            if (themedDialogStyleOptions?.isDestructive == true)
                R.style.ThemedAlertDialog_Dark_Destructive
            else
                R.style.ThemedAlertDialog_Dark
        } else {
            if (themedDialogStyleOptions?.isDestructive == true)
                R.style.ThemedAlertDialog_Destructive
            else
                R.style.ThemedAlertDialog_Light
        }

        return AlertDialog.Builder(context, style)
    }

    /**
     * Alert dialog builder themed for light or dark mode
     */
    class ThemedAlertDialogBuilder(context: Context, isDark: Boolean) :
        AlertDialog.Builder(
            context, (if (isDark) {
                R.style.ThemedAlertDialog_Dark
            } else {
                R.style.ThemedAlertDialog_Light
            })
        )

    /**
     * Material dialog builder themed for light or dark mode
     */
    class ThemedDialogBuilder(context: Context, isDark: Boolean) :
        MaterialAlertDialogBuilder(
            context, (if (isDark) {
                R.style.ThemedMaterialAlertDialog_Dark
            } else {
                R.style.ThemedMaterialAlertDialog_Light
            })
        )
}
