package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

/**
 * The daily counters request run by the offline scripts, which also need the device's offset
 * from UTC.
 */
class OfflineDailyCountersRequestBody(
    timeZone: String?,
    metadataKey: String?,
    itemId: JsonElement?,
    filters: ParameterData?,
    queryParameters: QueryParameters?,
    @SerializedName("TimezoneOffset")
    val timezoneOffset: String?,
) : DailyCountersRequestBody(timeZone, metadataKey, itemId, filters, queryParameters)
