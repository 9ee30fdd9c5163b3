/*
 * Holds a template note with optional nested attributes, icon and parameter action, read from JSON
 * through @SerializedName and carried as a Parcelable. Each nested object is written as an int
 * presence flag followed, when present, by that object's own writeToParcel output. The private
 * constructor reads it back by calling that type's CREATOR. Both sides must keep the same field
 * order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.IconModel

data class Note(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("OneExtendType")
    val oneExtendType: String? = null,
    @SerializedName("Attributes")
    val attributes: NoteAttributes? = null,
    @SerializedName("Icon")
    val iconModel: IconModel? = null,
    @SerializedName("ParameterAction")
    val parameterAction: ParameterAction? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note = Note(parcel)
            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads id and oneExtendType, then a flag-plus-body for each nested object, in writeToParcel's
     * order; any mismatch shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        oneExtendType = parcel.readString(),
        attributes = if (parcel.readInt() == 0) null else NoteAttributes.CREATOR.createFromParcel(parcel),
        iconModel = if (parcel.readInt() == 0) null else IconModel.CREATOR.createFromParcel(parcel),
        parameterAction = if (parcel.readInt() == 0) null else ParameterAction.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(oneExtendType)
        // For example, with attributes null and iconModel present, this writes 0, then 1 followed
        // by the icon's fields, before the parameterAction flag.
        if (attributes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            attributes.writeToParcel(dest, flags)
        }
        if (iconModel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            iconModel.writeToParcel(dest, flags)
        }
        if (parameterAction == null) {
            writeInt(0)
        } else {
            writeInt(1)
            parameterAction.writeToParcel(dest, flags)
        }
    }
}
