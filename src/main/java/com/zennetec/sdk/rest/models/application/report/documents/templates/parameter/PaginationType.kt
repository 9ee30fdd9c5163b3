package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * How the inputs of a parameter screen are split into pages: one input a page (ALL), all inputs
 * on one page (OFF), or the pages the server gives (PAGES).
 */
enum class PaginationType {
    @SerializedName("all")
    ALL,

    @SerializedName("off")
    OFF,

    @SerializedName("pages")
    PAGES,
}
