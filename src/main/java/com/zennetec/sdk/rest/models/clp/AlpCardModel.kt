/*
 * Describes one card from a JSON response as an identifiable item with an optional action and a
 * list of cells. Custom parcelers from the parceling package write the action and cells when the
 * card is parcelled.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.utils.Identifiable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import parceling.ActionModelParceler
import parceling.CellListParceler

@Parcelize
data class AlpCardModel(
    @SerializedName("Id") private val rawId: String?,
    @SerializedName("Action") val actionModel: @WriteWith<ActionModelParceler> ActionModel?,
    @SerializedName("Cells") private val rawCells: @WriteWith<CellListParceler> List<Cell>?,
) : Parcelable, Identifiable, SGVDecorationItem {
    /**
     * A missing id becomes an empty string, so two cards without ids report the same id.
     */
    override val id: String
        get() = rawId.orEmpty()
    /**
     * A missing cell list reads as empty, never null.
     */
    override val cells: List<Cell>
        get() = rawCells.orEmpty()
}
