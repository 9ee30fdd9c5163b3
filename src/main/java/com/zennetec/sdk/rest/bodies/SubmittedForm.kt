package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue

/**
 * The values of a form as sent to the server, and the search text when the form is a search.
 */
data class SubmittedForm(
    @SerializedName("Params")
    var params: List<ServerParamValue<*>>? = null,
    @SerializedName("SearchQuery")
    var searchQuery: String? = null,
)
