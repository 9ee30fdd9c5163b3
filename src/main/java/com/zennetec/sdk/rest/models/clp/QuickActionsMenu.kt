package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel

/**
 * The quick actions menu of a landing page: the action buttons it offers, in order.
 */
data class QuickActionsMenu(
    @SerializedName("Buttons")
    val buttons: List<ActionButtonModel>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The buttons are preceded by a presence flag (0 for null, 1 for present), so a null list and
     * an empty one read back distinctly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (buttons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeList(buttons)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuickActionsMenu> {
        override fun createFromParcel(parcel: Parcel): QuickActionsMenu {
            val buttons = if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<ActionButtonModel>().also {
                    parcel.readList(it, ActionButtonModel::class.java.classLoader)
                }
            }
            return QuickActionsMenu(buttons)
        }

        override fun newArray(size: Int): Array<QuickActionsMenu?> = arrayOfNulls(size)
    }
}
