/*
 * Describes a chart widget whose fields Gson maps from JSON keys, and it can be written to and
 * restored from an Android Parcel. getRelevantIdPerApiType chooses which id applies for the API
 * type. writeToParcel and Creator.createFromParcel must use the same field order and the same null
 * markers.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.chart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.clp.chart.APIType
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadataType
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

data class ChartTemplateModel(
    @SerializedName("ShowLatest") val showLatest: Boolean = false,
    @SerializedName("APIType") val apiType: APIType?,
    @SerializedName("ChartType") val chartType: ChartMetadataType?,
    @SerializedName("ReportId") val reportId: String?,
    @SerializedName("VisualizationId") val visualizationId: String?,
    @SerializedName("ChartHeaderButton") val chartHeaderButton: ActionButtonModel?,
    @SerializedName("WidgetId") val widgetId: String?,
    var chartReportModel: ChartReportModel? = null
) : BaseTemplateModel(), Parcelable {

    /**
     * PA uses widgetId, REPORT uses reportId and DATA_VISUALIZATION uses visualizationId; a null
     * or any other type falls back to reportId.
     */
    fun getRelevantIdPerApiType(): String? {
        return when (apiType) {
            APIType.PA -> widgetId
            APIType.REPORT -> reportId
            APIType.DATA_VISUALIZATION -> visualizationId
            else -> reportId // default fallback
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showLatest) 1 else 0)
        // Each nullable enum and the header button is written as a 0/1 presence int followed by
        // the value, with enums written by name, because a plain int or nested write cannot
        // express null.
        if (apiType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(apiType.name)
        }
        if (chartType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(chartType.name)
        }
        dest.writeString(reportId)
        dest.writeString(visualizationId)
        if (chartHeaderButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            chartHeaderButton.writeToParcel(dest, flags)
        }
        dest.writeString(widgetId)
        // chartReportModel is written last and read back with this class's loader; writeParcelable
        // accepts null here.
        dest.writeParcelable(chartReportModel, flags)
    }

    final override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChartTemplateModel> {

        override fun createFromParcel(parcel: Parcel): ChartTemplateModel {
            // Reads the fields in exactly the order they were written; a stored enum name this
            // build does not know makes valueOf throw.
            return ChartTemplateModel(
                showLatest = parcel.readInt() != 0,
                apiType = parcel.readInt().takeIf { it != 0 }?.let { APIType.valueOf(parcel.readString()!!) },
                chartType = parcel.readInt().takeIf { it != 0 }
                    ?.let { ChartMetadataType.valueOf(parcel.readString()!!) },
                reportId = parcel.readString(),
                visualizationId = parcel.readString(),
                chartHeaderButton = parcel.readInt().takeIf { it != 0 }
                    ?.let { ActionButtonModel.CREATOR.createFromParcel(parcel) },
                widgetId = parcel.readString(),
                chartReportModel = parcel.readParcelable(ChartTemplateModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ChartTemplateModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChartTemplateModel> = Creator()
    }
}
