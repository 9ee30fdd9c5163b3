package com.zennetec.sdk.rest.models.application.report

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * An entry of an application's folder: a document to open, with its name, icon and description.
 */
data class ReportModel(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Icon")
    val iconModel: IconModel? = null,
    @SerializedName("IsOfflineSupported")
    val isOfflineSupported: Boolean = false,
    @SerializedName("IsHidden")
    val isHidden: Boolean = false,
    @SerializedName("DocumentMetadata")
    val documentMetadata: DocumentMetadata? = null,
) {
    /** The report's document metadata as a list, for the caches that take lists; empty without one. */
    fun getDocumentMetadataList(): List<DocumentMetadata> = listOfNotNull(documentMetadata)
}
