/*
 * Holds visualization items keyed by string ID and carries them across a Parcel as one map written
 * by writeToParcel and read back by the Parcel constructor. The restored map is a HashMap, so its
 * iteration order may differ from the LinkedHashMap used by a new instance. equals and hashCode
 * work on map content only, so a copy read back from a parcel equals the original.
 */
package com.zennetec.mobilesky.ui.homepage

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.VisualizationItem
import java.util.Objects

/**
 * Parcelable wrapper for alp visualization items keyed by visualization id.
 */
class AlpVisualizationWrapper : Parcelable {
    var visualizationItems: MutableMap<String, VisualizationItem> = LinkedHashMap()

    constructor()

    constructor(parcel: Parcel): this() {
        val visualizationItemMap: MutableMap<String, VisualizationItem> = HashMap()
        this.visualizationItems = visualizationItemMap
        // The class loader lets readMap rebuild the VisualizationItem values.
        parcel.readMap(visualizationItems, VisualizationItem::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Only the exact class matches, so a subclass instance is never equal to this one.
        if (o == null || AlpVisualizationWrapper::class.java != o.javaClass) {
            return false
        }
        val fields = o as AlpVisualizationWrapper
        return visualizationItems == fields.visualizationItems
    }

    override fun hashCode(): Int {
        // The hash comes from the map's content hash, matching the content comparison in equals.
        return Objects.hash(visualizationItems)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(visualizationItems)
    }

    companion object CREATOR : Parcelable.Creator<AlpVisualizationWrapper> {
        override fun createFromParcel(parcel: Parcel): AlpVisualizationWrapper {
            return AlpVisualizationWrapper(parcel)
        }

        override fun newArray(size: Int): Array<AlpVisualizationWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
