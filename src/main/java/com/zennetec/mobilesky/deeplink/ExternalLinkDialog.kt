/*
 * Confirmation dialog for loading an external link. Its positive button writes a load-external
 * result and the URL from the arguments into resultBundle; the negative button only gets a label
 * here.
 */
package com.zennetec.mobilesky.deeplink

import android.content.DialogInterface
import res.ResourceIds

class ExternalLinkDialog : BaseDeepLinkErrorDialogFragment() {

    companion object Factory

    override fun getPositiveText(): CharSequence = getString(ResourceIds.ok_capitalized)

    override fun getTitleText(): CharSequence = getString(ResourceIds.load_external)

    override fun getMessageText(): CharSequence = getString(ResourceIds.load_external_description)

    override fun getNegativeText(): CharSequence = getString(ResourceIds.cancelButton)

    override fun getPositiveListener() =
        DialogInterface.OnClickListener { _, _ -> onLoadExternalClick() }

    private fun onLoadExternalClick() {
        resultBundle.putString("error_result_key", "ON_LOAD_EXTERNAL")
        // Reads the same "arg_key_url" key that UrlDialog.newInstance writes, and stores null if
        // that argument was never set.
        resultBundle.putString("external_url_key", safeArguments.getString("arg_key_url"))
    }

}
