package parceling

import adapter.ParcelAdapter
import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.cells.Cell

/**
 * Hands both reading and writing to the model's own list converter.
 */
object CellListParceler : ParcelAdapter<List<Cell>?> {
    override fun fromParcel(parcel: Parcel): List<Cell>? =
        Cell.CellsListConverter.readFromParcel(parcel)

    override fun List<Cell>?.toParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The flags value is not passed on to the converter.
        Cell.CellsListConverter.writeToParcel(this, parcel)
    }
}
