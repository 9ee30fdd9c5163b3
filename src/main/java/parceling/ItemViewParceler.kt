/*
 * Parcelize adapter for a single optional ItemView that hands both directions to readItemView and
 * writeItemView, which use the Parcels wrapper.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.ItemView

object ItemViewParceler : Parceler<ItemView?> {
    override fun create(parcel: Parcel): ItemView? {
        return parcel.readItemView()
    }

    override fun ItemView?.write(
        parcel: Parcel,
        flags: Int,
    ) = writeItemView(parcel, flags)
}
