/*
 * Gson-mapped pair of the corrected query string and the original query string.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.search

import com.google.gson.annotations.SerializedName

data class TypoHandler(
    @SerializedName("CorrectedQuery") val correctedQuery: String,
    @SerializedName("OriginalQuery") val originalQuery: String
)
