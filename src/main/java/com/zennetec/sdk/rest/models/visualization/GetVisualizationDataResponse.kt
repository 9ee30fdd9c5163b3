package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Base64

/**
 * The data of one visualization: one [Result] per metric request, in request order.
 */
@Parcelize
data class GetVisualizationDataResponse(
    @SerializedName("resultList")
    val resultList: List<Result>? = null
) : Parcelable {

    companion object {
        /**
         * Reads the data from the Base64 body of a batch response. A body that is not Base64 or
         * not a data response gives null.
         */
        @JvmStatic
        fun fromBase64Json(base64Body: String, gson: Gson): GetVisualizationDataResponse? = try {
            val json = String(Base64.getDecoder().decode(base64Body), Charsets.UTF_8)
            gson.fromJson(json, GetVisualizationDataResponse::class.java)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }
}
