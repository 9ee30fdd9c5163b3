/*
 * Models one template element whose kind is a DescriptiveElementType, filled by Gson from JSON
 * keys such as Id, Label and IsHidden, and usable wherever an InputElement is expected.
 * writeToParcel writes the three strings, then each nullable field behind a 0/1 presence int, then
 * both booleans as ints. createFromParcel must read in exactly this order, since the parcel holds
 * no field names.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DescriptiveElement(
    @SerializedName("Id")
    override val id: String? = null,

    @SerializedName("Label")
    override val label: String? = null,

    @SerializedName("Name")
    override val name: String? = null,

    @SerializedName("Type")
    override val type: DescriptiveElementType? = null,

    @SerializedName("Order")
    override val order: Int? = null,

    @SerializedName("Attributes")
    override val attributes: Attributes? = null,

    @SerializedName("IsHidden")
    override val hidden: Boolean = false,

    @SerializedName("IsLoading")
    override val isLoading: Boolean = false
): InputElement, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(name)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name, for example RICH_TEXT rather than
            // rich_text, because createFromParcel restores it with valueOf, which matches names
            // only.
            parcel.writeString(type.name)
        }
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Attributes writes its own fields inline at this position, and Attributes.CREATOR
            // reads them back from the same position, so both sides depend on that class keeping
            // its own order.
            attributes.writeToParcel(parcel, flags)
        }
        // Non-null booleans need no marker and are written as 1 for true and 0 for false.
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeInt(if (isLoading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DescriptiveElement> {
            override fun createFromParcel(parcel: Parcel): DescriptiveElement {
                return DescriptiveElement(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else DescriptiveElementType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DescriptiveElement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
