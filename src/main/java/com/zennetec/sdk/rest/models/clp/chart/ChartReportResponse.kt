package com.zennetec.sdk.rest.models.clp.chart

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The body of one element of a batch report request: the report sits under "result", as in a
 * single report response.
 */
data class ChartReportResponse(
    @SerializedName("result")
    val report: ChartReportModel? = null,
) {
    companion object {
        /**
         * Reads a batch element's body, which the batch API sends Base64-encoded. A body that is
         * not Base64 or not a response gives null.
         */
        @JvmStatic
        fun fromBase64Json(base64Body: String, gson: Gson): ChartReportResponse? =
            try {
                val json = String(Base64.decode(base64Body, Base64.DEFAULT), Charsets.UTF_8)
                gson.fromJson(json, ChartReportResponse::class.java)
            } catch (e: IllegalArgumentException) {
                Logger.e(e)
                null
            } catch (e: JsonParseException) {
                Logger.e(e)
                null
            }
    }
}
