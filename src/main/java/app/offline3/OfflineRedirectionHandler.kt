/*
 * Routes a redirection according to server capabilities and the target document's template. A
 * target held in the repository proceeds through onCheckSuccess when V2 documents are supported.
 * Servers without V2 support fall back to legacyBehavior whatever the document is, and every other
 * case shows a transient warning.
 */
package app.offline3

import app.offline.capabilities.ServerCapabilities
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel
import com.zennetec.sdk.rest.models.general.Redirection
import javax.inject.Inject

class OfflineRedirectionHandler @Inject constructor(
    private val documentRepository: DocumentRepository,
    private val offlineSnackbarBuilder: OfflineSnackbarController,
    private val offlineFeatureConditionHelper: ServerCapabilities
) {

    fun handleRedirection(
        redirection: Redirection,
        onCheckSuccess: () -> Unit,
        legacyBehavior: () -> Unit
    ) {
        val hasDocumentId = documentRepository.hasDocumentId(redirection.destinationDocumentId)
        // True only when the document exists and its template class is anything other than the
        // form screen model, so form targets on V2 servers get the warning.
        val formTemplate = hasDocumentId
                && documentRepository.getTemplateClass(redirection.destinationDocumentId) !=
                                        FormScreenTemplateModel::class.java


        if (hasDocumentId && offlineFeatureConditionHelper.isV2DocumentSupported() && formTemplate) {
            onCheckSuccess.invoke()
        } else if (!offlineFeatureConditionHelper.isV2DocumentSupported()) {
            legacyBehavior.invoke()
        } else {
            offlineSnackbarBuilder.showTransientWarning()
        }
    }
}
