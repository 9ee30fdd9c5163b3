/*
 * Parcelable segmented control model holding optional height and minimum-width sizes plus its
 * segment items, filled by Gson or from a parcel. The dp properties turn the resolved size into
 * fixed values for layout. writeToParcel and the parcel constructor must keep the same order:
 * height, width, then the item list.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.utils.writeEnum

class SegmentedControl() : Parcelable {

    @SerializedName("Height")
    private var segmentHeight: SegmentSize? = null

    @SerializedName("MinimumWidth")
    private var minimalWidth: SegmentSize? = null

    @SerializedName("SegmentItemViews")
    private var segmentItemViews: List<SegmentItemView>? = ArrayList()

    constructor(source: Parcel) : this() {
        // A size name that is missing or matches no constant becomes MEDIUM, so a control written
        // with no height reads back as MEDIUM.
        val height = source.readString()
        segmentHeight = SegmentSize.values().firstOrNull {
            it.name == height
        } ?: SegmentSize.MEDIUM
        val width = source.readString()
        minimalWidth = SegmentSize.values().firstOrNull {
            it.name == width
        } ?: SegmentSize.MEDIUM
        // Items are read into the list the field already holds, the ArrayList it was initialized
        // with.
        source.readList(getSegmentItemViews(), ItemView::class.java.classLoader)
    }

    // Unset sizes fall back to MEDIUM.
    private fun getSegmentHeight(): SegmentSize = segmentHeight ?: SegmentSize.MEDIUM

    private fun getSegmentMinimumWidth(): SegmentSize = minimalWidth ?: SegmentSize.MEDIUM

    fun getSegmentItemViews(): List<SegmentItemView> = segmentItemViews ?: ArrayList()

    override fun describeContents(): Int = 0

    /**
     * Equality compares the raw fields, so an unset size differs from an explicit MEDIUM even
     * though both give the same dp values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SegmentedControl

        if (segmentHeight != other.segmentHeight) return false
        if (minimalWidth != other.minimalWidth) return false
        if (segmentItemViews != other.segmentItemViews) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentHeight?.hashCode() ?: 0
        result = 31 * result + (minimalWidth?.hashCode() ?: 0)
        result = 31 * result + (segmentItemViews?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeEnum(segmentHeight)
        writeEnum(minimalWidth)
        writeList(segmentItemViews)
    }

    /**
     * For example, an unset height resolves to MEDIUM and yields 96; SMALL gives 64 and LARGE
     * gives 172.
     */
    val segmentHeightInDP: Int
        get() = when (getSegmentHeight()) {
            SegmentSize.SMALL -> 64
            SegmentSize.MEDIUM -> 96
            SegmentSize.LARGE -> 172
        }

    val segmentMinimumWidthInDP: Int
        get() = when (getSegmentMinimumWidth()) {
            SegmentSize.SMALL -> 50
            SegmentSize.MEDIUM -> 75
            SegmentSize.LARGE -> 135
        }

    companion object CREATOR : Parcelable.Creator<SegmentedControl> {
        override fun createFromParcel(parcel: Parcel) = SegmentedControl(parcel)

        override fun newArray(size: Int): Array<SegmentedControl?> = arrayOfNulls(size)
    }
}
