/*
 * Shows the caller's permission message with the destructive theme. One button opens this app's
 * details page in system settings and the other only dismisses. Showing commits the fragment
 * transaction allowing state loss, so it also works after the host has saved its state.
 */
package app.alertdialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.zennetec.mobilesky.R

class SettingsRedirectDialogFragment : ThemedDialogFragment() {

    companion object Factory {
        @JvmField
        val tag = "javaClass"

        @JvmStatic
        fun create(context: Context, @StringRes messageStringRes: Int): SettingsRedirectDialogFragment {
            val settingsRedirectDialogFragment = SettingsRedirectDialogFragment()
            settingsRedirectDialogFragment.setDialogArgumentsWithTheme(
                null,
                context.getString(messageStringRes),
                context.getString(R.string.permission_dialog_settings_button_label),
                context.getString(R.string.positive_button_title),
                R.style.theme_destructive
            )
            return settingsRedirectDialogFragment
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        openAppSettings()
        dismiss()
    }

    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    private fun openAppSettings() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this app's package name makes the settings screen open on this
        // app's own details page.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivityForResult(intent, 5925)
    }
}
