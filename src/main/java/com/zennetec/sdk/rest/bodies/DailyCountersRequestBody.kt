package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

/**
 * Asks for the number of items on each day of a time span, for the calendar of one item, in the
 * given time zone.
 */
open class DailyCountersRequestBody(
    @SerializedName("TimeZone")
    val timeZone: String?,
    @SerializedName("MetadataKey")
    val metadataKey: String?,
    @SerializedName("ItemId")
    val itemId: JsonElement?,
    @SerializedName("ParameterData")
    val filters: ParameterData?,
    @SerializedName("QueryParameters")
    val queryParameters: QueryParameters?,
)
