package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Data metadata of a single score: the dates of the score and of the score it is compared with,
 * the arrow of the change, which direction of change is good and the color ranges of the score.
 */
class SingleScoreDataMetadata : BaseVisualizationDataMetadata {
    @SerializedName("scoreDate")
    var scoreDate: String = ""

    @SerializedName("previousScoreDate")
    var previousScoreDate: String = ""

    @SerializedName("changeArrow")
    var changeArrow: String? = null

    @SerializedName("indicatorDirection")
    var indicatorDirection: IndicatorDirection? = null

    @SerializedName("colorRanges")
    var colorRanges: MutableList<ColorRanges>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        scoreDate = parcel.readString().orEmpty()
        previousScoreDate = parcel.readString().orEmpty()
        changeArrow = parcel.readString()
        // The direction is stored by name, null when absent.
        indicatorDirection = parcel.readString()?.let { IndicatorDirection.valueOf(it) }
        colorRanges = if (parcel.readInt() == 0) null else parcel.createTypedArrayList(ColorRanges.CREATOR)
    }

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false

        other as SingleScoreDataMetadata

        return scoreDate == other.scoreDate &&
            previousScoreDate == other.previousScoreDate &&
            changeArrow == other.changeArrow &&
            indicatorDirection == other.indicatorDirection &&
            colorRanges == other.colorRanges
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + scoreDate.hashCode()
        result = 31 * result + previousScoreDate.hashCode()
        result = 31 * result + (changeArrow?.hashCode() ?: 0)
        result = 31 * result + (indicatorDirection?.hashCode() ?: 0)
        result = 31 * result + (colorRanges?.hashCode() ?: 0)
        return result
    }

    /**
     * The base fields come first, then the single score fields in the order the Parcel
     * constructor reads them; the color ranges are preceded by a presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(scoreDate)
        parcel.writeString(previousScoreDate)
        parcel.writeString(changeArrow)
        parcel.writeString(indicatorDirection?.name)
        if (colorRanges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeTypedList(colorRanges)
        }
    }

    companion object CREATOR : Parcelable.Creator<SingleScoreDataMetadata> {
        private const val SCORE_DATE = "scoreDate"

        override fun createFromParcel(parcel: Parcel): SingleScoreDataMetadata =
            SingleScoreDataMetadata(parcel)

        override fun newArray(size: Int): Array<SingleScoreDataMetadata?> = arrayOfNulls(size)

        /**
         * Only the data metadata of a single score carries a score date, so its presence tells a
         * single score from a chart.
         */
        @JvmStatic
        fun isSingleScore(jsonObject: JsonObject): Boolean = jsonObject.has(SCORE_DATE)
    }
}
