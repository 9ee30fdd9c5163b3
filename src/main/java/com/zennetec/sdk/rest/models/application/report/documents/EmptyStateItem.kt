/*
 * Holds one empty-state entry parsed by Gson from the Id, ViewId, Cells and Buttons keys, and
 * carries it across Android Parcels. Gson fills the nullable raw fields, and the overriding
 * getters give Identifiable and SGVDecorationItem callers non-null values by falling back to an
 * empty list or string. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: id, viewId, cells, then buttons.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.utils.Identifiable
import com.google.gson.annotations.SerializedName
import parceling.CellListParceler

/**
 * This is the model for an empty state item, made of the cells and buttons the user sees.
 */
data class EmptyStateItem(
    @SerializedName("Id")
    private val rawId: String? = null,
    @SerializedName("ViewId")
    val viewId: String? = null,
    @SerializedName("Cells")
    private val rawCells: List<Cell>? = null,
    @SerializedName("Buttons")
    private val rawButtons: List<ActionButtonModel>? = null
) : Parcelable, Identifiable, SGVDecorationItem {
    /**
     * Null Cells in the JSON becomes an empty list, so callers can iterate without a null check.
     */
    override val cells: List<Cell>
        get() = rawCells ?: emptyList()

    override val id: String
        get() = rawId ?: ""

    override val buttons: List<ActionButtonModel>
        get() = rawButtons ?: emptyList()

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        CellListParceler.create(parcel),
        parcel.run {
            // A nonzero marker means a count and that many buttons follow; 0 means the list was
            // null.
            if (readInt() != 0) {
                val count = readInt()
                ArrayList<ActionButtonModel>(count).apply {
                    repeat(count) { add(ActionButtonModel.CREATOR.createFromParcel(parcel)) }
                }
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(rawId)
            writeString(viewId)
            with(CellListParceler) { rawCells.write(parcel, flags) }
            // Writes 1, then the size, then each button, so two buttons become 1, 2, button,
            // button. An empty list becomes 1, 0, which stays distinct from null, written as a
            // lone 0.
            rawButtons?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { button -> button.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmptyStateItem> {
        override fun createFromParcel(parcel: Parcel): EmptyStateItem {
            return EmptyStateItem(parcel)
        }

        override fun newArray(size: Int): Array<EmptyStateItem?> {
            return arrayOfNulls(size)
        }
    }


}
