/*
 * Models the data-source label, format and aggregate shared by visualization metadata, mapped from
 * JSON by Gson field names and passed between Android components as a Parcelable. The parcel
 * constructor reads the three fields in the same order writeToParcel writes them. getType inspects
 * a raw JSON element so a caller can pick the subclass type before converting it.
 */
package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName

/**
 * A base class that represents the data and data format of a visualization data object.
 * [VisualizationDataMetadata] and [SingleScoreDataMetadata] inherit from this class.
 */
open class BaseVisualizationDataMetadata() : Parcelable {
    @SerializedName("dataSourceLabel")
    var dataSourceLabel: String? = null

    @SerializedName("format")
    var format: Format? = null

    @SerializedName("aggregate")
    var aggregate: Aggregate? = null

    /**
     * A null label comes back as an empty string, so a null dataSourceLabel does not survive a
     * parcel round trip unchanged.
     */
    constructor(parcel: Parcel) : this() {
        dataSourceLabel = parcel.readString().orEmpty()
        format = parcel.readParcelable(Format::class.java.classLoader)
        aggregate = parcel.readParcelable(Aggregate::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a base instance never equals a subclass instance,
        // even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as BaseVisualizationDataMetadata

        if (dataSourceLabel != other.dataSourceLabel) return false
        if (format != other.format) return false
        if (aggregate != other.aggregate) return false

        return true
    }

    /**
     * Folds the three field hashes with factor 31 and treats null as 0, so objects that are equal
     * under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = dataSourceLabel?.hashCode() ?: 0
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (aggregate?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataSourceLabel)
        parcel.writeParcelable(format, flags)
        parcel.writeParcelable(aggregate, flags)
    }

    companion object CREATOR : Parcelable.Creator<BaseVisualizationDataMetadata> {
        override fun createFromParcel(parcel: Parcel): BaseVisualizationDataMetadata =
            BaseVisualizationDataMetadata(parcel)

        override fun newArray(size: Int): Array<BaseVisualizationDataMetadata?> =
            arrayOfNulls(size)

        /**
         * Returns null for arrays, primitives and JSON null; for an object, its content decides
         * between the single-score and general metadata types.
         */
        fun getType(jsonElement: JsonElement): TypeToken<out BaseVisualizationDataMetadata>? {
            if (!jsonElement.isJsonObject) {
                return null
            }

            return if (SingleScoreDataMetadata.isSingleScore(jsonElement.asJsonObject)) {
                // The anonymous TypeToken subclass lets Gson capture the concrete type argument at
                // runtime.
                object : TypeToken<SingleScoreDataMetadata>() {}
            } else {
                object : TypeToken<VisualizationDataMetadata>() {}
            }
        }
    }
}
