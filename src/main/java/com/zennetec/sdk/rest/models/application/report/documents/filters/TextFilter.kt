/*
 * Text filter model: it adds an Operator, taken from the "Operator" JSON field, to FiltersModel.
 * The operator is handled in copying, parceling, equals and hashCode after the superclass has
 * handled its own fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TextFilter : FiltersModel {

    @SerializedName("Operator")
    var operator: Operator? = Operator()

    constructor() : super()

    constructor(textFilter: TextFilter): super(textFilter) {
        // Shares the source's Operator instance rather than copying it, so a clone and its source
        // see the same object.
        operator = textFilter.operator
    }

    public override fun clone(): TextFilter {
        return TextFilter(this)
    }

    constructor(source: Parcel) : super(source) {
        // Reads operator after the superclass fields, in the same order writeToParcel writes them.
        operator = source.readParcelable(Operator::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFilter) return false

        if (!super.equals(other)) return false
        if (operator != other.operator) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (operator?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(operator, flags)
    }
    companion object {
        /**
         * Parcelable requires this static CREATOR; Android uses it to rebuild instances through
         * the Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextFilter> = object : Parcelable.Creator<TextFilter> {
            override fun createFromParcel(parcel: Parcel): TextFilter {
                return TextFilter(parcel)
            }

            override fun newArray(size: Int): Array<TextFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
