/*
 * Implements AgreementLauncher by reading a string resource from the given context and passing it
 * to the AgreementViewer. Terms and licenses are wrapped in a UrlModel for openUrl, and the
 * privacy policy goes to showPdf with a fixed file name. A null context still makes the call, with
 * an empty string.
 */
package app.favorites

import android.content.Context
import com.zennetec.mobilesky.R
import com.zennetec.sdk.rest.models.general.UrlModel

open class AgreementLinks : AgreementLauncher {

    override fun openTerms(context: Context?, agreementViewer: AgreementViewer) {
        agreementViewer.openUrl(
            UrlModel(
                context?.getString(R.string.terms_url) ?: ""
            )
        )
    }

    override fun openPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer) {
        agreementViewer.showPdf("open_source.pdf",
            context?.getString(R.string.privacy_policy) ?: "")
    }

    override fun openLicenses(context: Context?, agreementViewer: AgreementViewer) {
        agreementViewer.openUrl(
            UrlModel(
                context?.getString(R.string.open_source_licenses)
                    ?: ""
            )
        )
    }

}
