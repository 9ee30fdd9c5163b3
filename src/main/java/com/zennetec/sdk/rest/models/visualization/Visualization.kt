package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable

/**
 * A visualization ready to be drawn: its metadata, the data fetched for it (null when the fetch
 * failed) and its colors. A visualization that can't be shown carries, as [beErrorMessage], the
 * string resource id of the state to show instead (no permission, failed, unknown type ...).
 */
class Visualization(
    val visualizationId: String,
    val metadata: VisualizationMetadata,
    val data: GetVisualizationDataResponse?,
    visualizationColors: VisualizationColors,
    failedState: Int?
) : Parcelable {
    val colors: VisualizationColors = visualizationColors
    val beErrorMessage: Int? = failedState

    /** The type from the metadata; UNKNOWN when the metadata has none. */
    val type: VisualizationType
        get() = metadata.type ?: VisualizationType.UNKNOWN

    override fun describeContents(): Int = 0

    /**
     * The failed state is preceded by a presence flag: 0 for null, 1 followed by the id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visualizationId)
        parcel.writeParcelable(metadata, flags)
        parcel.writeParcelable(data, flags)
        colors.writeToParcel(parcel, flags)
        if (beErrorMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(beErrorMessage)
        }
    }

    companion object CREATOR : Parcelable.Creator<Visualization> {
        override fun createFromParcel(parcel: Parcel): Visualization {
            val classLoader = Visualization::class.java.classLoader
            return Visualization(
                parcel.readString()!!,
                parcel.readParcelable<VisualizationMetadata>(classLoader)!!,
                parcel.readParcelable<GetVisualizationDataResponse>(classLoader),
                VisualizationColors.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Visualization?> = arrayOfNulls(size)
    }
}
