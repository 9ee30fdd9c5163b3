/*
 * Shows a DetailedError in a themed alert dialog with its title, its full message and an OK button
 * that dismisses it. When the error carries stack trace elements, a neutral button opens the stack
 * trace screen. The error travels in the fragment's safe arguments under one key, which
 * newInstance writes and the lazy property reads.
 */
package app.errors3

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import app.res.AlertDialogFactory
import app.res.ResourceIds2
import com.zennetec.mobilesky.ui.environments.StackTraceActivity
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.nowchat.utilities.addRtlSupport
import app.res.StringResources
import javax.inject.Inject
import safeargs.SafeArgsDaggerFragment

open class ErrorDetailDialog : SafeArgsDaggerFragment() {

    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory
    /**
     * Lazy, so the arguments are first read when onCreateDialog touches this property. A missing
     * parcelable, or one that is not a DetailedError, yields null, and the dialog then has no
     * title or message.
     */
    private val detailedError: DetailedError? by lazy { loadDetailedError() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = themedAlertDialog.newBuilder(requireContext())
        builder.setTitle(detailedError?.getDetailTitle())
        builder.setMessage(detailedError?.getFullMessage(this.resources))
        builder.setPositiveButton(StringResources.ok) { _, _ -> dialog?.dismiss() }

        val stackTraceElements = detailedError?.stackTrace_
        // An empty trace array is treated like a missing one, so the neutral button appears only
        // when there is at least one element.
        return if (stackTraceElements != null && stackTraceElements.isNotEmpty()) {
            builder.setNeutralButton(
                    getString(ResourceIds2.showStackTrace)
            ) { _, _ ->
                StackTraceActivity.start(
                        requireContext(),
                        stackTraceElements
                )
            }
            builder.create().apply { addRtlSupport() }
        } else {
            builder.create().apply { addRtlSupport() }
        }
    }

    private fun loadDetailedError(): DetailedError? =
        safeArguments.getParcelable<Parcelable>(
            "arg_detailed_error"
        ) as? DetailedError

    companion object {
        fun newInstance(detailedError: DetailedError): ErrorDetailDialog {
            return ErrorDetailDialog().apply {
                safeArguments = Bundle().apply {
                        putParcelable("arg_detailed_error", detailedError)
                }
            }
        }
    }
}
