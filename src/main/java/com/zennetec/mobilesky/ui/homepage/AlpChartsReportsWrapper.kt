/*
 * Holds chart items keyed by string ID and carries them across a Parcel as a single map.
 * writeToParcel writes the map, and the Parcel constructor reads it back into a new HashMap, so
 * the restored map may iterate in a different order than the LinkedHashMap a new instance starts
 * with. equals compares the maps by content, so a round-tripped copy still equals its source.
 */
package com.zennetec.mobilesky.ui.homepage

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import java.util.Objects

/**
 * Parcelable wrapper for alp chart items keyed by chart id.
 */
class AlpChartsReportsWrapper : Parcelable {
    /**
     * Starts empty and keeps insertion order until replaced.
     */
    var chartItems: MutableMap<String, ChartItem> = LinkedHashMap()

    constructor()

    constructor(parcel: Parcel) : this() {
        val chartItemsMap: MutableMap<String, ChartItem> = HashMap()
        this.chartItems = chartItemsMap
        parcel.readMap(this.chartItems, ChartItem::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || AlpChartsReportsWrapper::class.java != o.javaClass) {
            return false
        }
        val fields = o as AlpChartsReportsWrapper
        return chartItems == fields.chartItems
    }

    override fun hashCode(): Int {
        // Objects.hash wraps the map in an array, giving 31 plus the map's own hash, consistent
        // with the map equality in equals.
        return Objects.hash(chartItems)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(chartItems)
    }

    /**
     * A companion named CREATOR is compiled to a static CREATOR field on the class, which
     * Android's Parcel requires.
     */
    companion object CREATOR : Parcelable.Creator<AlpChartsReportsWrapper> {
        override fun createFromParcel(parcel: Parcel): AlpChartsReportsWrapper {
            return AlpChartsReportsWrapper(parcel)
        }

        override fun newArray(size: Int): Array<AlpChartsReportsWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
