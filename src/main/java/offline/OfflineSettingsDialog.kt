package offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment

/**
 * The offline settings screen shown as a dialog over the current screen (TabsActivity's
 * showOfflineSettingsDialog): its content is OfflineSettingsFragment.
 */
class OfflineSettingsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.offlineSettingsDialogContent }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a restore the child fragment manager brings the settings fragment back by itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, OfflineSettingsFragment())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): OfflineSettingsDialog = OfflineSettingsDialog()
    }
}
