/*
 * Dialog about a URL whose factory stores the URL under "arg_key_url". Its negative button records
 * a cancelled result in resultBundle, and no positive text or listener is set here.
 */
package com.zennetec.mobilesky.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import res.ResourceIds
import app.res.StringResources

class UrlDialog : BaseDeepLinkErrorDialogFragment() {

    companion object Factory {

        fun newInstance(url: String) = UrlDialog().apply {
            safeArguments = bundleOf("arg_key_url" to url)
        }
    }

    override fun getTitleText(): CharSequence = getString(ResourceIds.url_title)

    override fun getMessageText(): CharSequence = getString(ResourceIds.url_message)

    override fun getNegativeText(): CharSequence = getString(StringResources.cancel)

    override fun getNegativeListener() =
        DialogInterface.OnClickListener { _, _ -> onCancelledClick() }

    private fun onCancelledClick() {
        // Only the result key is written; the URL stays in the arguments.
        resultBundle.putString("error_result_key", "ON_CANCELLED")
    }

}
