/*
 * Menu-button cell model whose own state is a cell id, bound to the JSON key CellId, with its type
 * fixed to MENU_BUTTON.
 */
package com.zennetec.sdk.rest.models.sgv.views

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class MenuButtonSGVModel(
    @SerializedName("CellId")
    private val cellId: String = ""
) : SGVModel(), CellSGV {

    override fun getCellId(): String = cellId

    override fun getType(): SGVType = SGVType.MENU_BUTTON

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MenuButtonSGVModel

        if (cellId != other.cellId) return false

        return true
    }

    /**
     * For example, a base hash of 7 and a cell id hashing to 97 give 31 * 7 + 97 = 314.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cellId.hashCode()
        return result
    }
}
