/*
 * Contract for saving a document offline from action metadata, document JSON, attachment metadata
 * and a document context, emitting a result string or nothing.
 */
package com.zennetec.sdk.offline

import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import io.reactivex.rxjava3.core.Maybe

interface OfflineDocumentWriter {
    fun writeDocument(
        actionMetadataModel: ActionMetadataModel,
        documentJson: String,
        offlineAttachmentMetadata: List<OfflineAttachmentMetadata>,
        documentContext: String,
    ) : Maybe<String>
}
