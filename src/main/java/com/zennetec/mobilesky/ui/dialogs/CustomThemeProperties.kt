package com.zennetec.mobilesky.ui.dialogs

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents instructions to customize the theme of a dialog.
 *
 * @param positiveButtonTextColour The color to apply to the positive button's text.
 * @param negativeButtonTextColour The color to apply to the negative button's text.
 */
class CustomThemeProperties(
    val positiveButtonTextColour: Int? = null,
    val negativeButtonTextColour: Int? = null
) : Parcelable {

    /**
     * Each colour is written as a presence flag (0 means null, 1 means set), then the value if
     * present. createFromParcel must read them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (positiveButtonTextColour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(positiveButtonTextColour)
        }

        if (negativeButtonTextColour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(negativeButtonTextColour)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CustomThemeProperties> {
        /**
         * The second condition is inverted in form but means the same thing: a non-zero flag is
         * followed by the value.
         */
        override fun createFromParcel(parcel: Parcel): CustomThemeProperties {
            // Each colour is preceded by a presence flag
            return CustomThemeProperties(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CustomThemeProperties?> {
            return arrayOfNulls(size)
        }
    }
}
