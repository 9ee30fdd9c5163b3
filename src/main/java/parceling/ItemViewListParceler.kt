/*
 * Parcelize adapter for nullable ItemView lists that hands both directions to the count-prefixed
 * helpers readItemViewList and writeItemViewList.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.ItemView

object ItemViewListParceler : Parceler<List<ItemView>?> {
    override fun create(parcel: Parcel): List<ItemView>? = parcel.readItemViewList()

    override fun List<ItemView>?.write(
        parcel: Parcel,
        flags: Int,
    ) = writeItemViewList(parcel, flags)
}
