package com.zennetec.sdk.rest.models.sgv.cells

import android.content.Context
import com.google.gson.annotations.SerializedName

/**
 * A cell whose value is true or false, shown with the labels the server gives for each.
 */
class BooleanCell : TextValueCell(CellType.BOOLEAN) {
    @SerializedName("TrueLabel")
    var trueLabel: String? = null

    @SerializedName("FalseLabel")
    var falseLabel: String? = null

    override fun getText(context: Context): CharSequence = when (value?.lowercase()) {
        "true" -> trueLabel ?: value!!
        "false" -> falseLabel ?: value!!
        else -> value ?: ""
    }
}
