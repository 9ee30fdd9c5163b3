/*
 * Shows the feedback prompt built by create with a null first argument and the base theme. The
 * positive button opens the store and the negative button shows the manager's error dialog; both
 * then dismiss.
 */
package app.alertdialog

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.utils.AppFeedbackManager
import javax.inject.Inject

class FeedbackDialogFragment : ThemedDialogFragment() {

    @Inject
    lateinit var feedbackManager: AppFeedbackManager

    companion object Factory {
        fun create(context: Context): FeedbackDialogFragment {
            val feedbackDialogFragment = FeedbackDialogFragment()
            feedbackDialogFragment.setDialogArgumentsWithTheme(
                null,
                context.getString(R.string.feedback_message),
                context.getString(R.string.feedback_positive_button),
                context.getString(R.string.feedback_negative_button),
                R.style.theme
            )
            return feedbackDialogFragment
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * where a plain commit would throw; the dialog may then be absent after a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // Each action needs an attached activity; when the fragment is detached, only the dismiss
        // runs.
        activity?.let { feedbackManager.openStore(it) }
        dismiss()
    }

    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        activity?.let { feedbackManager.showErrorDialog(it) }
        dismiss()
    }
}
