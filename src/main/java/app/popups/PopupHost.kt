package app.popups

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.action2.PopupManager
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel

/**
 * Provides access to the data and functions necessary to display popups.
 */
interface PopupHost {
    /**
     * Owner used to observe popups so updates stop with its lifecycle.
     */
    val lifecycleOwner: LifecycleOwner
    val context: Context
    val hostFragmentManager: FragmentManager
    /**
     * Popups to display; the list itself may be null as well as empty.
     */
    val popups: LiveData<List<PopupUiModel>?>
    val popupController: PopupManager
}
