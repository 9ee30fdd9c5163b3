/*
 * Two ways to show an agreement: as a UrlModel or as a titled PDF.
 */
package app.favorites

import com.zennetec.sdk.rest.models.general.UrlModel

interface AgreementViewer {
    fun openUrl(urlModel: UrlModel)

    fun showPdf(pdfTitle: String, title: String)
}
