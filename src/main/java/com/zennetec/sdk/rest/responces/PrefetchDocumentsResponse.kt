package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * Documents fetched ahead of time, in the order of the redirections that lead to them.
 */
data class PrefetchDocumentsResponse(
    @SerializedName("Redirections")
    val prefetchDocumentRedirections: List<Redirection>? = null,
    @SerializedName("Documents")
    val prefetchDocuments: List<FullDocumentNetworkModel>? = null,
)
