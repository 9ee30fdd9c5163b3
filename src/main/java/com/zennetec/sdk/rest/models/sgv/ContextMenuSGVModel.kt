/*
 * Holds a context menu's presentation style and its list of SGV item models, read from JSON
 * through Gson field names and passed between Android components as a Parcelable.
 */
package com.zennetec.sdk.rest.models.sgv

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.zennetec.sdk.rest.models.sgv.SgvModelListParceler

@Keep
@Parcelize
@TypeParceler<List<SGVModel>?, SgvModelListParceler>()
data class ContextMenuSGVModel(
    @SerializedName("Presentation")
    private val presentation: Presentation?,
    @SerializedName("MenuItems")
    var menuItems: List<SGVModel>? = null
) : Parcelable {
    enum class Presentation {
        @SerializedName("Drawer")
        DRAWER,
        @SerializedName("UNKNOWN")
        UNKNOWN
    }

    // A missing presentation falls back to the drawer
    fun getPresentation(): Presentation = presentation ?: Presentation.DRAWER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContextMenuSGVModel

        // Compares the raw stored presentation, so a null value and an explicit DRAWER are unequal
        // even though getPresentation returns DRAWER for both.
        if (presentation != other.presentation) return false
        if (menuItems != other.menuItems) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields as equals; with both null the result is 31 * 0 + 0 = 0.
        var result = presentation?.hashCode() ?: 0
        result = 31 * result + (menuItems?.hashCode() ?: 0)
        return result
    }
}
