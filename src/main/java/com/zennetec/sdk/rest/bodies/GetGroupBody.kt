package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue

/**
 * Asks for the next page of one group of a document, from where [paginationContext] left off,
 * with the document's filter values.
 */
open class GetGroupBody(
    @SerializedName("GroupId")
    val groupId: String?,
    @SerializedName("PaginationContext")
    val paginationContext: String?,
    @SerializedName("DocumentId")
    val documentId: String?,
    @SerializedName("SearchTerm")
    val searchTerm: String?,
    @SerializedName("SortBy")
    val sortBy: String?,
    @SerializedName("DocumentContext")
    val documentContext: String?,
    params: List<ServerParamValue<*>>?,
    @SerializedName("QueryParameters")
    val queryParameters: QueryParameters?,
) {
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm = SubmittedForm(params)
}
