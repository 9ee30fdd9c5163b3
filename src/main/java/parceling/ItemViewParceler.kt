package parceling

import adapter.ParcelAdapter
import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * Single-item form of the ItemView helpers.
 */
object ItemViewParceler : ParcelAdapter<ItemView?> {
    override fun fromParcel(parcel: Parcel): ItemView? {
        return parcel.readItemView()
    }

    override fun ItemView?.toParcel(
        parcel: Parcel,
        flags: Int,
    ) = writeItemView(parcel, flags)
}
