/*
 * Declares the three calls that open the terms, the privacy policy and the licenses, each through
 * an AgreementViewer.
 */
package app.favorites

import android.content.Context

interface AgreementLauncher {

    fun openTerms(context: Context?, agreementViewer: AgreementViewer)

    fun openPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer)

    fun openLicenses(context: Context?, agreementViewer: AgreementViewer)
}
