/*
 * Describes a data visualization template that Gson fills from JSON and Android passes between
 * components as a Parcel. The secondary constructor and writeToParcel define one byte layout and
 * must read and write fields in the same order. Nullable members are preceded by an int presence
 * flag. The CREATOR companion is how the platform rebuilds instances.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.data_visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.clp.chart.APIType

data class DataVisualizationTemplateModel(
    @SerializedName("ShowLatest")
    val showLatest: Boolean = false,
    @SerializedName("APIType")
    val apiType: APIType? = APIType.DATA_VISUALIZATION,
    @SerializedName("VisualizationId")
    val visualizationId: String?,
    @SerializedName("ChartHeaderButton")
    val chartHeaderButton: ActionButtonModel?
) : BaseTemplateModel(), Parcelable {

    /**
     * Reads in write order: showLatest as 0 or 1, then the apiType flag and name, then
     * visualizationId, then the button flag and its nested data. APIType.valueOf throws
     * IllegalArgumentException if the stored name matches no enum constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt().let { if (it != 0) APIType.valueOf(parcel.readString()!!) else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) ActionButtonModel.CREATOR.createFromParcel(parcel) else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showLatest) 1 else 0)
        // The flag is written even when apiType is null. The reader then skips the name string,
        // which keeps the next reads aligned.
        parcel.writeInt(if (apiType != null) 1 else 0)
        apiType?.name?.let { parcel.writeString(it) }
        parcel.writeString(visualizationId)
        // A null button writes just 0. Otherwise it writes 1 and then the button's own parcel data
        // inline, which ActionButtonModel.CREATOR reads back.
        parcel.writeInt(if (chartHeaderButton != null) 1 else 0)
        chartHeaderButton?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DataVisualizationTemplateModel> {
        override fun createFromParcel(parcel: Parcel): DataVisualizationTemplateModel {
            return DataVisualizationTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<DataVisualizationTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
