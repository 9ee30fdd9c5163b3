/*
 * Parcelable form segment model that exposes the selected-state background and text color hex
 * codes read from its optional root view attributes. Gson fills the attributes from
 * "RootViewAttributes", and parceling writes them behind a presence flag that createFromParcel
 * reads back in the same order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.ItemView

data class SegmentItemView(
    @SerializedName("RootViewAttributes")
    private var rootViewAttributes: RootViewAttributes? = null,
) : ItemView(), Parcelable {

    /**
     * Empty string when the attributes or their onSelect entry is absent.
     */
    val selectedBackgroundColorHexCode: String
        get() = rootViewAttributes?.onSelect?.backgroundColor.orEmpty()

    val selectedTextColorHexCode: String
        get() = rootViewAttributes?.onSelect?.textColor.orEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 1/0 flag tells createFromParcel whether attribute data follows.
        if (rootViewAttributes != null) {
            dest.writeInt(1)
            rootViewAttributes?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SegmentItemView> {
        override fun createFromParcel(parcel: Parcel): SegmentItemView = SegmentItemView(
            rootViewAttributes = if (parcel.readInt() == 0) null else RootViewAttributes.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<SegmentItemView?> = arrayOfNulls(size)
    }
}
