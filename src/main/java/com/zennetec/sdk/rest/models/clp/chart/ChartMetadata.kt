package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * One chart of a home page body: which report, widget or visualization it shows, its title, and
 * where a tap on it leads.
 */
data class ChartMetadata(
    @SerializedName("Id") val id: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("APIType") val apiType: APIType?,
    @SerializedName("ChartType") val chartType: ChartMetadataType?,
    @SerializedName("ReportId") val reportId: String?,
    @SerializedName("WidgetId") val widgetId: String?,
    @SerializedName("VisualizationId") val visualizationId: String?,
    @SerializedName("ShowLatest") val showLatest: Boolean = false,
    @SerializedName("Redirection") val redirection: Redirection?,
) : Parcelable {

    /**
     * The id that addresses the chart in its API: the widget for PA, the visualization for data
     * visualizations, the report otherwise. Empty when that id is missing.
     */
    val relevantIdPerApiType: String
        get() = when (apiType) {
            APIType.PA -> widgetId
            APIType.DATA_VISUALIZATION -> visualizationId
            else -> reportId
        }.orEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(apiType?.name)
        dest.writeString(chartType?.name)
        dest.writeString(reportId)
        dest.writeString(widgetId)
        dest.writeString(visualizationId)
        dest.writeInt(if (showLatest) 1 else 0)
        dest.writeParcelable(redirection, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChartMetadata> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = ChartMetadata(
                id = parcel.readString(),
                title = parcel.readString(),
                apiType = parcel.readString()?.let { APIType.valueOf(it) },
                chartType = parcel.readString()?.let { ChartMetadataType.valueOf(it) },
                reportId = parcel.readString(),
                widgetId = parcel.readString(),
                visualizationId = parcel.readString(),
                showLatest = parcel.readInt() != 0,
                redirection = parcel.readParcelable(Redirection::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<ChartMetadata?> = arrayOfNulls(size)
        }
    }
}
