package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable

/**
 * The colors one visualization is drawn with: the fixed colors pinned to field values, its
 * resolved colors keyed by series (metric id) and the default palette.
 * The fixed colors are copied, so a chart that changes its list leaves the shared one alone.
 */
class VisualizationColors(
    fixedColors: List<FixedColor>,
    resolvedColors: Map<String, ResolvedColor>,
    defaultColors: List<DefaultColor>
) : Parcelable {
    val fixedColorList: MutableList<FixedColor> = fixedColors.toMutableList()
    val resolvedColorMap: Map<String, ResolvedColor> = resolvedColors
    val defaultColorList: List<DefaultColor> = defaultColors

    override fun describeContents(): Int = 0

    /**
     * Writes the fixed colors, then the resolved colors as a count followed by key and color
     * pairs, then the default colors; createFromParcel reads in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(fixedColorList)
        parcel.writeInt(resolvedColorMap.size)
        resolvedColorMap.forEach { (key, color) ->
            parcel.writeString(key)
            color.writeToParcel(parcel, flags)
        }
        parcel.writeList(defaultColorList)
    }

    companion object CREATOR : Parcelable.Creator<VisualizationColors> {
        override fun createFromParcel(parcel: Parcel): VisualizationColors {
            val fixedColors = mutableListOf<FixedColor>()
            parcel.readList(fixedColors, FixedColor::class.java.classLoader)
            val resolvedColors = LinkedHashMap<String, ResolvedColor>()
            repeat(parcel.readInt()) {
                val key = parcel.readString()!!
                resolvedColors[key] = ResolvedColor.CREATOR.createFromParcel(parcel)
            }
            val defaultColors = mutableListOf<DefaultColor>()
            parcel.readList(defaultColors, DefaultColor::class.java.classLoader)
            return VisualizationColors(fixedColors, resolvedColors, defaultColors)
        }

        override fun newArray(size: Int): Array<VisualizationColors?> = arrayOfNulls(size)
    }
}
