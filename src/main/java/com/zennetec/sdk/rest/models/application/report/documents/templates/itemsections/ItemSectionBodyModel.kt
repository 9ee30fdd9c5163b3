/*
 * Parcelable wrapper around an optional list of item sections read from the JSON "Sections" field.
 * The parcel holds a 1/0 presence flag, then the count and each section as a parcelable, and
 * createFromParcel reads them back in that order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel

data class ItemSectionBodyModel(
    @SerializedName("Sections")
    private val sections: List<AlpItemSectionModel>?,
) : Parcelable {

    fun getSections(): List<AlpItemSectionModel>? = sections

    override fun describeContents(): Int = 0

    /**
     * Only a present, empty list counts as empty; a null list returns false.
     */
    fun isEmpty(): Boolean = sections?.isEmpty() ?: false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        sections?.let {
            dest.writeInt(1)
            // For two sections this writes 1, 2, then the two parcelables.
            dest.writeInt(it.size)
            it.forEach { section -> dest.writeParcelable(section, flags) }
        } ?: run { dest.writeInt(0) }
    }

    companion object CREATOR : Parcelable.Creator<ItemSectionBodyModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ItemSectionBodyModel {
            val isSectionsNotNull = parcel.readInt() != 0
            val sections = if (isSectionsNotNull) {
                val sectionsSize = parcel.readInt()
                ArrayList<AlpItemSectionModel?>(sectionsSize).apply {
                    // Sections are read with this class's class loader, one per counted entry.
                    repeat(sectionsSize) { add(parcel.readParcelable(ItemSectionBodyModel::class.java.classLoader)) }
                }
            } else null
            return ItemSectionBodyModel(sections as List<AlpItemSectionModel>?)
        }

        override fun newArray(size: Int): Array<ItemSectionBodyModel?> = arrayOfNulls(size)
    }
}
