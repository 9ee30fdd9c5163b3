package com.zennetec.sdk.offline

import app.network.DocumentVersion
import javax.inject.Inject
import javax.inject.Provider

/**
 * Selects the [OfflineDocumentWriter] (OfflineActionExecutor or OfflineWriteBackService)
 * matching the current document version.
 */
internal class AttachmentUploader
@Inject
constructor(
    private val documentVersionProvider: Provider<DocumentVersion>,
    private val offlineActionTemplateUpdaterV1: OfflineActionExecutor,
    private val offlineActionTemplateUpdaterV2Provider: Provider<OfflineWriteBackService>,
) {
    /**
     * Returns the appropriate OfflineDocumentWriter implementation based on the current document version.
     *
     * @return OfflineDocumentWriter instance.
     */
    fun getActionTemplateUpdater(): OfflineDocumentWriter {
        return when (documentVersionProvider.get()) {
            DocumentVersion.V1 -> offlineActionTemplateUpdaterV1
            else -> offlineActionTemplateUpdaterV2Provider.get()
        }
    }
}
