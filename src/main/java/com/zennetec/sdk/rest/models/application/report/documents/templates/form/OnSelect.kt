/*
 * Holds the colors and border width a form element uses when selected. They are read from JSON and
 * carried across a Parcel. The strings go through writeString and readString, which keep null. The
 * nullable border width uses a presence flag so null and 0 stay distinct.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnSelect(
    @SerializedName("TextColor")
    var textColor: String? = null,
    @SerializedName("BackgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("BorderColor")
    var borderColor: String? = null,
    @SerializedName("BorderWidth")
    var borderWidth: Int? = 0
) : Parcelable {

    // parcelable constructor
    constructor(parcel: Parcel) : this(
        textColor = parcel.readString(),
        backgroundColor = parcel.readString(),
        borderColor = parcel.readString(),
        borderWidth = parcel.readInt().let {
            // A flag of 0 gives null, not the default of 0. Any other flag is followed by the
            // width itself.
            if (it == 0) {
                null
            } else {
                parcel.readInt()
            }
        }
    ) {
    }

    // parcelable function
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(borderColor)
        // Copying the mutable property into a local lets Kotlin smart-cast it to a non-null Int
        // below.
        val width = borderWidth
        // For example, null writes [0], and a width of 3 writes [1, 3]. A width of 0 writes [1, 0]
        // and reads back as 0.
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
    }

    // parcelable function
    override fun describeContents(): Int {
        return 0
    }

    // parcelable companion object
    companion object CREATOR : Parcelable.Creator<OnSelect> {
        override fun createFromParcel(parcel: Parcel): OnSelect {
            return OnSelect(parcel)
        }

        override fun newArray(size: Int): Array<OnSelect?> {
            return arrayOfNulls(size)
        }
    }
}
