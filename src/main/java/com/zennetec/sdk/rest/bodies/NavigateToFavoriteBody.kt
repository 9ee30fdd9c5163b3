package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue

/** Opens a favorite with the param values the user has set on it. */
data class NavigateToFavoriteBody(
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm?,
) {
    constructor(params: List<ServerParamValue<*>>?) : this(SubmittedForm(params))
}
