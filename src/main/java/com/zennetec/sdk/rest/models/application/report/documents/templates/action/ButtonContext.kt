/*
 * Gson-mapped, Parcelable record of the UI location where an action's button sits. The parcel
 * holds one nullable string.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonContext(
    @SerializedName("UILocation")
    var uiLocation: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ButtonContext> {
        override fun createFromParcel(parcel: Parcel): ButtonContext = with(parcel) {
            ButtonContext(
                uiLocation = readString()
            )
        }

        override fun newArray(size: Int): Array<ButtonContext?> = Array(size) { null }
    }

    override fun describeContents(): Int = 0

    /**
     * The only value written. createFromParcel reads it back with readString, so a null location
     * round-trips as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uiLocation)
    }
}
