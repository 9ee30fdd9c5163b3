/*
 * Describes an icon by font glyph, colors, shape, name and type, read from JSON through Gson and
 * passed between components as a Parcelable. Companion factories supply fallback icons.
 * colorfulIcon and removeBackground return altered copies and leave the receiver unchanged.
 * writeToParcel and CREATOR must keep the same order: six strings, then a type marker with the
 * enum name.
 */
package com.zennetec.sdk.rest.models.general

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.utils.ColorUtils2
import com.google.gson.annotations.SerializedName

data class IconModel(
    @SerializedName("FontName")
    var fontName: String? = null,

    @SerializedName("FontColor")
    var fontColor: String? = null,

    @SerializedName("BackgroundColor")
    var backgroundColor: String? = null,

    @SerializedName("Value")
    var value: String? = null,

    @SerializedName("Shape")
    var shape: String? = null,

    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("Type")
    private var type: IconType? = IconType.FONT
): Parcelable {

    /**
     * The field can still be null, because the constructor accepts null and a parcel marker of 0
     * yields null, so this getter falls back to FONT.
     */
    fun getType(): IconType = type ?: IconType.FONT

    companion object {
        const val BG_ALPHA = 43
        const val BG_ALPHA_FAVORITES = 38

        @JvmStatic
        fun defaultIcon() = IconModel(
            fontName = "IcoMoon-Free",
            fontColor = "#474759",
            backgroundColor = "#00FFFFFF",
            value = "e900"
        )

        @JvmStatic
        fun legacyDefaultIcon() = IconModel(
            fontName = "IcoMoon-Free",
            fontColor = "#474759",
            backgroundColor = "#474759",
            value = "e900"
        )

        /**
         * A null input yields defaultIcon, which already has the background string and null shape
         * that removeBackground would set.
         */
        fun removeBackgroundOrDefault(iconModel: IconModel?): IconModel =
            iconModel?.removeBackground() ?: defaultIcon()

        @JvmField
        val CREATOR = object : Parcelable.Creator<IconModel> {
            override fun createFromParcel(parcel: Parcel) = IconModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else IconType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<IconModel?> {
                return arrayOfNulls(size)
            }
        }

        const val LIST_ICON = "E90F"
        const val MAP_ICON = "F279"
        const val TIMESHEET_ICON = "E910"
        const val CALENDAR_ICON = "F073"
        const val CHART_ICON = "F080"
        const val FORM_ICON = "F15C"
        const val WEB_ICON = "F2D0"

        /**
         * Matching is exact and case-sensitive, so a lowercase "f279" falls through to "List", as
         * do null and any unknown value.
         */
        fun getFavoriteType(value: String?): String {
            return when (value) {
                LIST_ICON -> "List"
                MAP_ICON -> "Map"
                TIMESHEET_ICON -> "TimeSheet"
                CALENDAR_ICON -> "Calendar"
                CHART_ICON -> "Chart"
                FORM_ICON -> "Form"
                WEB_ICON -> "Web"
                else -> "List"
            }
        }
    }

    /**
     * copy() is shallow, but every field is a String or an enum, so mutating the clone leaves this
     * instance untouched.
     */
    fun cloneModel(): IconModel {
        return this.copy()
    }

    fun colorfulIcon(): IconModel {
        val clonedIconModel = cloneModel()
        val bgColor = ColorUtils2.colorOrDefault(
            clonedIconModel.fontColor,
            Color.parseColor("#474759")
        )
        // Keeps the RGB of the font color and replaces its alpha with BG_ALPHA. If fontColor
        // parses to 0xFFFF0000, the result is 0x2BFF0000, which is formatted as "#2BFF0000".
        val bgColorWithAlpha =
            Color.argb(BG_ALPHA, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor))
        clonedIconModel.backgroundColor =
            java.lang.String.format("#%08X", bgColorWithAlpha)

        // These defaults are applied only after the background has been computed, so a null
        // fontColor takes its background from the colorOrDefault fallback, not from this step.
        if (clonedIconModel.fontName == null) {
            clonedIconModel.fontName = "IcoMoon-Free"
        }

        if (clonedIconModel.fontColor == null) {
            clonedIconModel.fontColor = "#474759"
        }

        if (clonedIconModel.value == null) {
            clonedIconModel.value = "e900"
        }

        if (clonedIconModel.shape == null) {
            clonedIconModel.shape = "Circle"
        }

        return clonedIconModel
    }

    /**
     * name and type are ignored, so an icon that has only a name still counts as empty.
     */
    fun isEmpty(): Boolean {
        return fontColor == null &&
                backgroundColor == null &&
                value == null &&
                fontName == null &&
                shape == null
    }

    fun removeBackground(): IconModel {
        return if (value != null) cloneModel().apply {
            backgroundColor = "#00FFFFFF"
            shape = null
        } else {
            defaultIcon().apply {
                backgroundColor = "#00FFFFFF"
                shape = null
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fontName)
        dest.writeString(fontColor)
        dest.writeString(backgroundColor)
        dest.writeString(value)
        dest.writeString(shape)
        dest.writeString(name)
        // Writes 1 followed by the enum name, or only 0 for null, which matches the marker check
        // in createFromParcel.
        type?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
