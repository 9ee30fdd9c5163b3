package parceling

import adapter.ParcelAdapter
import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * Delegates to the shared ItemView list helpers.
 */
object ItemViewListParceler : ParcelAdapter<List<ItemView>?> {
    override fun fromParcel(parcel: Parcel): List<ItemView>? = parcel.readItemViewList()

    override fun List<ItemView>?.toParcel(
        parcel: Parcel,
        flags: Int,
    ) = writeItemViewList(parcel, flags)
}
