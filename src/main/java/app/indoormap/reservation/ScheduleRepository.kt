package app.indoormap.reservation

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.BaseMapScreenBinding
import app.res.StringResources

/**
 * The reservation wrapper's error side: shows a failed reservation load in the map screen (inline)
 * or as a dialog (modal), and remembers when the reservation data was invalidated by an instance
 * switch, so the next screen loads it again.
 */
class ScheduleRepository(private val layoutBinder: LayoutBinder) {
    /** Set when the instance changed under the reservation screens; their data must be reloaded. */
    @Volatile
    var invalidated: Boolean = false

    /** Replaces the map container's content with the error text and stops the progress. */
    fun showInlineError(error: Throwable, binding: BaseMapScreenBinding, frameLayout: FrameLayout) {
        layoutBinder.setProgressVisible(binding, false)
        frameLayout.removeAllViews()
        val text = TextView(frameLayout.context).apply {
            gravity = Gravity.CENTER
            text = errorMessage(error, frameLayout.context.getString(StringResources.generic_error))
        }
        frameLayout.addView(
            text,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
        )
    }

    /** Shows the error in a dialog over the modal reservation screen. */
    fun showModalError(error: Throwable, fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(ErrorDialog.TAG) != null) {
            return
        }
        ErrorDialog.newInstance(error.message).show(fragmentManager, ErrorDialog.TAG)
    }

    private fun errorMessage(error: Throwable, fallback: String): String =
        error.message?.takeIf { it.isNotBlank() } ?: fallback

    /** A plain message dialog for a reservation load failure. */
    class ErrorDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val message = arguments?.getString(ARG_MESSAGE)?.takeIf { it.isNotBlank() }
                ?: getString(StringResources.generic_error)
            return AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
        }

        companion object {
            const val TAG = "reservation_error"
            private const val ARG_MESSAGE = "message"

            fun newInstance(message: String?): ErrorDialog = ErrorDialog().apply {
                arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
            }
        }
    }
}
