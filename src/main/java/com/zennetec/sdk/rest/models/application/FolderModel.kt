package com.zennetec.sdk.rest.models.application

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.ReportModel

/**
 * A folder of an application and the entries in it, shown in the order of [ordinal].
 */
data class FolderModel(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Ordinal")
    val ordinal: Int = 0,
    @SerializedName("Reports")
    private val reports: List<ReportModel>? = null,
) {
    val reportModels: List<ReportModel>
        get() = reports.orEmpty()
}
