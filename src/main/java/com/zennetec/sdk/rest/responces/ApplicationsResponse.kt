package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.ApplicationModel

/**
 * The applications of the instance that the user may open; a missing list reads as empty.
 */
data class ApplicationsResponse(
    @SerializedName("Applications")
    private val applications: List<ApplicationModel>? = null,
) {
    val applicationModels: List<ApplicationModel>
        get() = applications.orEmpty()
}
