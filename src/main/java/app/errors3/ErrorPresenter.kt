package app.errors3

import android.view.View
import androidx.fragment.app.FragmentManager
import app.feedback.Severity
import app.model.ThemeColors
import app.res.ResourceIds2
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.mobilesky.utils.CustomSnackbar
import javax.inject.Inject

/**
 * Presents errors to the user.
 */
class ErrorPresenter @Inject constructor() {

    /**
     * Shows a transient summary of the given [detailedError]. If it has additional details,
     * then the user will be prompted to see them in an open dialog.
     */
    fun showError(
        detailedError: DetailedError,
        view: View,
        fragmentManager: FragmentManager,
        themeColors: ThemeColors
    ) {
        val summary = detailedError.getSummary(view.resources)
        val customSnackbar = CustomSnackbar.makeFromText(
                summary,
                Severity.ERROR,
                themeColors
        ).withDuration(3)
        // The action is added only when there are more details, so a plain summary gets no button.
        if (detailedError.hasAdditionalDetails()) {
            customSnackbar.setAction(ResourceIds2.showDetails) {
                showDetailDialog(detailedError, fragmentManager)
            }
        }
        customSnackbar.makeSnackbarFor(view)
    }

    private fun showDetailDialog(detailedError: DetailedError, fragmentManager: FragmentManager) {
        val dialog = ErrorDetailDialog.newInstance(detailedError)
        // No tag is given, so repeated taps can open more than one dialog.
        dialog.show(fragmentManager, null)
    }
}
