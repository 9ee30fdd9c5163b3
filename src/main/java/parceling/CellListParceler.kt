/*
 * Adapts Cell.CellsListConverter to the parcelize Parceler interface for nullable cell lists; the
 * write flags are not passed on.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.cells.Cell

object CellListParceler : Parceler<List<Cell>?> {
    override fun create(parcel: Parcel): List<Cell>? =
        Cell.CellsListConverter.readFromParcel(parcel)

    override fun List<Cell>?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        Cell.CellsListConverter.writeToParcel(this, parcel)
    }
}
