/*
 * Range-based slider filter: it adds a Range, read from the "RangeOperators" JSON field, to
 * FiltersModel. From that range it derives slider bounds, selected positions, a step count and the
 * number format for the indicator text. min and max parse the range strings and fall back to 0f,
 * and the progress and value getters fall back to those bounds. Copying, parceling, equality and
 * hashing each run the superclass step first and then handle range, which keeps Parcel reads and
 * writes in the same order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SliderFilter : FiltersModel {

    @SerializedName("RangeOperators")
    var range: Range? = Range()

    constructor() : super()

    constructor(sliderFilter: SliderFilter): super(sliderFilter) {
        // Copies the reference, so a clone and its source share one Range instance.
        range = sliderFilter.range
    }

    public override fun clone(): SliderFilter {
        return SliderFilter(this)
    }

    constructor(source: Parcel) : super(source) {
        // Must read after super(source), mirroring writeToParcel, which writes range after the
        // superclass fields.
        range = source.readParcelable(Range::class.java.classLoader)
    }

    /**
     * Counts the characters after the first '.', e.g. "12.25" gives 2 and "7" gives 0.
     */
    private fun getDecimalPlace(srt: String): Int {
        var length = 0
        val index = srt.indexOf('.')
        if (index > -1) {
            length = srt.substring(startIndex = index + 1).length
        }

        return length
    }

    /**
     * Takes the larger of the two counts, e.g. min 0.5 ("0.5", 1) and max 12.25 ("12.25", 2) give
     * 2.
     */
    private fun getDecimalPlaceForSlider(): Int {
        var value = getDecimalPlace(min.toString())
        val maxDecimalPlace = getDecimalPlace(max.toString())
        if (value <= maxDecimalPlace) {
            value = maxDecimalPlace
        }
        return value
    }

    /**
     * A bound counts only when its string is present and non-empty; otherwise the max and min
     * getters return 0f.
     */
    private fun isMaxValid(): Boolean = range?.to?.max?.isNotEmpty() == true
    private fun isMinValid(): Boolean = range?.from?.min?.isNotEmpty() == true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliderFilter) return false

        if (!super.equals(other)) return false
        if (range != other.range) return false
        return true
    }

    /**
     * A non-empty format string wins. Otherwise decimal-like types get "0." plus one zero per
     * decimal place, so 2 places give "0.00" and zero places also give "0.00"; all other types get
     * "0".
     */
    fun getIndicatorTextDecimalFormat(): String {
        return if (format.formatString.isNotEmpty()) {
            format.formatString
        } else {
            when (dataType) {
                DataType.DECIMAL,
                DataType.DOUBLE,
                DataType.PRICE,
                DataType.CURRENCY,
                DataType.FLOATING_POINT -> {
                    var decimalPlace = getDecimalPlaceForSlider()
                    if (decimalPlace > 0) {
                        val indicatorTextDecimalFormat = StringBuilder("0.")
                        while (decimalPlace > 0) {
                            indicatorTextDecimalFormat.append("0")
                            --decimalPlace
                        }
                        indicatorTextDecimalFormat.toString()
                    } else {
                        "0.00"
                    }
                }
                else -> {
                    "0"
                }
            }
        }
    }

    /**
     * Slot 0 of the selection; empty or unparsable text falls back to min, as slot 1 falls back to
     * max below.
     */
    fun getLeftProgress(): Float {
        return if (getSelectedItemPosition(0).isEmpty()) {
            min
        } else {
            try {
                getSelectedItemPosition(0).toFloat()
            } catch (ex: NumberFormatException) {
                min
            }
        }
    }

    fun getRightProgress(): Float {
        return if (getSelectedItemPosition(1).isEmpty()) {
            max
        } else {
            try {
                getSelectedItemPosition(1).toFloat()
            } catch (ex: NumberFormatException) {
                max
            }
        }
    }

    /**
     * The left value is first of element 0 and the right value is first of element 1; a missing
     * entry or an empty list falls back to min or max.
     */
    fun getValue(isLeftValue: Boolean = true): Float {
        return if (selectedValues.isNotEmpty()) {
            if (isLeftValue) {
                selectedValues.firstOrNull()?.first?.toFloat() ?: min
            } else {
                if (selectedValues.size > 1)
                    selectedValues[1]?.first?.toFloat() ?: max
                else
                    max
            }
        } else if (isLeftValue) {
            min
        } else {
            max
        }
    }

    val max: Float
        get() {
            return if (isMaxValid()) {
                range?.to?.max?.toFloat() as Float
            } else {
                0f
            }
        }

    val min: Float
        get() {
            return if (isMinValid()) {
                range?.from?.min?.toFloat() as Float
            } else {
                0f
            }
        }

    /**
     * Returns how many whole steps fit in the range, not the step itself: min 0, max 100 and step
     * 25 give 4. A null or non-positive step gives 0.
     */
    fun getSliderStepSize(): Int {
        val stepSize = range?.sliderStepSize
        return stepSize?.let {
            if (it > 0) {
                ((max - min) / it).toInt()
            } else {
                0
            }
        } ?: 0
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (range?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(range, flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliderFilter> = object : Parcelable.Creator<SliderFilter> {
            override fun createFromParcel(parcel: Parcel): SliderFilter {
                return SliderFilter(parcel)
            }

            override fun newArray(size: Int): Array<SliderFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
