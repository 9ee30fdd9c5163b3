/*
 * Holds the request options for fetching one chart's data, mapped to JSON keys by Gson and passed
 * between Android components as a Parcel. Equality and hashing both ignore computePercent and
 * tableName, so two configurations that differ only there count as the same, yet parceling still
 * carries those two. Writing and the creator both walk the fields by position in one fixed order,
 * so the two must always change together.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Defaults describe a request with source type "analytics" and every include flag off; uuid,
 * computePercent and tableName default to an empty string but may also be null.
 */
open class ChartDataConfiguration(
    @SerializedName("type")
    var type: String = "",

    @SerializedName("source_type")
    var sourceType: String = "analytics",

    @SerializedName("source_id")
    var sourceId: String = "",

    @SerializedName("published")
    var published: Boolean = false,

    @SerializedName("sys_id")
    var sysId: String = "",

    @SerializedName("start_time")
    var startTime: String? = null,

    @SerializedName("end_time")
    var endTime: String? = null,

    @SerializedName("uuid")
    var uuid: String? = "",

    @SerializedName("include_scores")
    var includeScores: Boolean = false,

    @SerializedName("include_benchmark")
    var includeBenchmark: Boolean = false,

    @SerializedName("include_forecast")
    var includeForecast: Boolean = false,

    @SerializedName("include_targets")
    var includeTargets: Boolean = false,

    @SerializedName("include_thresholds")
    var includeThresholds: Boolean = false,

    @SerializedName("include_change")
    var includeChange: Boolean = false,

    @SerializedName("include_comments")
    var includeComments: Boolean = false,

    @SerializedName("include_initiatives")
    var includeInitiatives: Boolean = false,

    @SerializedName("compute_percent")
    var computePercent: String? = "",

    @SerializedName("table_name")
    var tableName: String? = "",

    @SerializedName("group_by")
    var groupBy: String? = null,

    @SerializedName("stack_by")
    var stackBy: String? = null,

    @SerializedName("is_time_series")
    var isTimeSeries: Boolean = false,

    @SerializedName("is_final_result_value_request")
    var isFinalResultValueRequest: Boolean = false,
) : Parcelable {

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // computePercent and tableName are not part of equality
    override fun equals(other: Any?): Boolean {
        // Identity is checked first; the type test uses `is`, so an instance of a subclass can
        // compare equal to a base instance with the same fields.
        if (this === other) return true
        if (other !is ChartDataConfiguration) return false
        if (type != other.type) return false
        if (sourceType != other.sourceType) return false
        if (sourceId != other.sourceId) return false
        if (published != other.published) return false
        if (sysId != other.sysId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (uuid != other.uuid) return false
        if (includeScores != other.includeScores) return false
        if (includeBenchmark != other.includeBenchmark) return false
        if (includeForecast != other.includeForecast) return false
        if (includeTargets != other.includeTargets) return false
        if (includeThresholds != other.includeThresholds) return false
        if (includeChange != other.includeChange) return false
        if (includeComments != other.includeComments) return false
        if (groupBy != other.groupBy) return false
        if (stackBy != other.stackBy) return false
        if (isTimeSeries != other.isTimeSeries) return false
        if (isFinalResultValueRequest != other.isFinalResultValueRequest) return false
        return includeInitiatives == other.includeInitiatives
    }

    // Mixes exactly the fields that equals compares, using the usual 31 multiplier, so equal
    // configurations hash alike; a null contributes 0 and a Boolean contributes 1231 for true or
    // 1237 for false, e.g. published true turns the running result r into 31*r + 1231.
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + sourceType.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + published.hashCode()
        result = 31 * result + sysId.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + includeScores.hashCode()
        result = 31 * result + includeBenchmark.hashCode()
        result = 31 * result + includeForecast.hashCode()
        result = 31 * result + includeTargets.hashCode()
        result = 31 * result + includeThresholds.hashCode()
        result = 31 * result + includeChange.hashCode()
        result = 31 * result + includeComments.hashCode()
        result = 31 * result + includeInitiatives.hashCode()
        result = 31 * result + (groupBy?.hashCode() ?: 0)
        result = 31 * result + (stackBy?.hashCode() ?: 0)
        result = 31 * result + isTimeSeries.hashCode()
        result = 31 * result + isFinalResultValueRequest.hashCode()
        return result
    }

    // The order of writes here is the wire format: createFromParcel reads the same sequence by
    // position, so inserting, dropping or reordering a write without the matching read shifts
    // every later value into the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(sourceType)
        dest.writeString(sourceId)
        // Booleans are sent as 1 or 0 and read back as `!= 0`.
        dest.writeInt(if (published) 1 else 0)
        dest.writeString(sysId)
        // Nullable strings are written as they are; Parcel.readString returns null for them, and
        // the creator passes that null through.
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(uuid)
        dest.writeInt(if (includeScores) 1 else 0)
        dest.writeInt(if (includeBenchmark) 1 else 0)
        dest.writeInt(if (includeForecast) 1 else 0)
        dest.writeInt(if (includeTargets) 1 else 0)
        dest.writeInt(if (includeThresholds) 1 else 0)
        dest.writeInt(if (includeChange) 1 else 0)
        dest.writeInt(if (includeComments) 1 else 0)
        dest.writeInt(if (includeInitiatives) 1 else 0)
        // Written even though equals and hashCode ignore them, so these two values survive a round
        // trip.
        dest.writeString(computePercent)
        dest.writeString(tableName)
        dest.writeString(groupBy)
        dest.writeString(stackBy)
        dest.writeInt(if (isTimeSeries) 1 else 0)
        dest.writeInt(if (isFinalResultValueRequest) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChartDataConfiguration> {
            override fun createFromParcel(parcel: Parcel): ChartDataConfiguration {
                // Arguments follow the constructor's positional order, which matches the write
                // order; the four `!!` reads cover type, sourceType, sourceId and sysId, which are
                // non-null properties, and they throw if the parcel holds null there.
                return ChartDataConfiguration(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            // The framework uses this to build typed arrays of configurations; every entry starts
            // as null.
            override fun newArray(size: Int): Array<ChartDataConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
