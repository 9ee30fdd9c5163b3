package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.google.gson.annotations.SerializedName

/**
 * This response class represents the global search results response
 *
 * @param globalSearchResultsTemplateModel The global search results
 *
 */
data class GlobalSearchResultsResponse(
    @SerializedName("SearchDocument") val globalSearchResultsTemplateModel: GlobalSearchResultsTemplateModel
)
