package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The metadata of one visualization: its name, id, type and properties. A metadata that could not
 * be read carries an [errorCode] instead (for example "NO_READ_PERMISSION") and its data is not
 * fetched.
 */
@Parcelize
data class VisualizationMetadata(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("visualizationId")
    val visualizationId: String = "",
    @SerializedName("type")
    val type: VisualizationType? = null,
    @SerializedName("properties")
    val properties: VisualizationProperties? = null,
    @SerializedName("errorCode")
    val errorCode: String? = null
) : Parcelable {

    /** The metadata of a visualization that failed with [errorCode]. */
    constructor(visualizationId: String, errorCode: String?) : this("", visualizationId, null, null, errorCode)
}
