package app.di.factories

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zennetec.mobilesky.R

/**
 * Tells the user that the instance answered the login with a redirect to another address, and
 * offers to open that address in the browser. Without an address only the notice is shown.
 */
class FeatureService : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val redirectUrl = arguments?.getString(ARG_REDIRECT_URL)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_redirect_title)
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        if (redirectUrl.isNullOrBlank()) {
            builder.setMessage(R.string.login_redirect_message_no_url)
        } else {
            builder.setMessage(getString(R.string.login_redirect_message, redirectUrl))
                .setPositiveButton(R.string.login_redirect_open) { _, _ -> openInBrowser(redirectUrl) }
        }
        return builder.create()
    }

    private fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            app.logging.logError(e)
        }
    }

    companion object {
        const val TAG = "LoginRedirectDialog"
        private const val ARG_REDIRECT_URL = "redirect_url"

        @JvmStatic
        fun newInstance(redirectUrl: String?): FeatureService = FeatureService().apply {
            arguments = Bundle().apply { putString(ARG_REDIRECT_URL, redirectUrl) }
        }
    }
}
