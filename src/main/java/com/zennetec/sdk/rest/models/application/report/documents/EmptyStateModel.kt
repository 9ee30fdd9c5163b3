/*
 * Ties an ItemView and a set of location ids to an optional EmptyStateItem, as mapped by Gson and
 * passed through Android Parcels. isEmpty and isValid judge the model by its item view alone, not
 * by the empty-state item. The Parcel constructor reads fields in the order writeToParcel writes
 * them: id, the item view through ItemViewParceler, location ids, then a 1 or 0 marker followed by
 * the EmptyStateItem when present.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.utils.Identifiable
import com.google.gson.annotations.SerializedName
import parceling.ItemViewParceler

data class EmptyStateModel(
    @SerializedName("Id")
    private val rawId: String? = null,
    @SerializedName("ItemView")
    val itemView: ItemView? = null,
    @SerializedName("LocationIds")
    val locationIds: List<String>? = null,
    @SerializedName("EmptyStateItem")
    val emptyStateItem: EmptyStateItem? = null
) : Parcelable, Identifiable {
    override val id: String
        get() = rawId ?: ""

    /**
     * A missing item view counts as empty; otherwise ItemView decides.
     */
    val isEmpty: Boolean
        get() = itemView?.isEmpty ?: true

    // Valid when the item view has a non-blank id; a missing id throws
    fun isValid(): Boolean =
        (itemView?.let { view -> view.id!!.takeUnless { it.isBlank() } } != null)

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        ItemViewParceler.create(parcel),
        parcel.createStringArrayList(),
        parcel.run {
            // Reads the nested item directly through its Parcel constructor. This matches
            // writeToParcel, which writes 1 and then calls the item's own writeToParcel.
            if (readInt() != 0) EmptyStateItem(this) else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(rawId)
            with(ItemViewParceler) { itemView.write(parcel, flags) }
            writeStringList(locationIds)
            emptyStateItem?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmptyStateModel> {
        override fun createFromParcel(parcel: Parcel): EmptyStateModel {
            return EmptyStateModel(parcel)
        }

        override fun newArray(size: Int): Array<EmptyStateModel?> {
            return arrayOfNulls(size)
        }
    }
}
