/*
 * Reads and writes an optional list of ALP items as a count followed by the items, using -1 as the
 * count for a null list.
 */
package parceling

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import org.parceler.Parcels

internal fun Parcel.readAlpItem(): AlpItemModel? =
    Parcels.unwrap(readParcelable<Parcelable>(AlpItemModel::class.java.classLoader))

internal fun Parcel.readAlpItemList(): List<AlpItemModel>? {
    val size = readInt()

    // Any negative count means the list was null. Otherwise mapNotNull drops items that read back
    // as null, so the result can be shorter than the count.
    return if (size < 0) {
        null
    } else {
        (0 until size).mapNotNull {
            readAlpItem()
        }
    }
}

internal fun List<AlpItemModel>?.writeAlpItemList(
    parcel: Parcel,
    flags: Int,
) =
    with(parcel) {
        writeInt(this@writeAlpItemList?.size ?: -1)
        this@writeAlpItemList?.forEach { alpItem ->
            alpItem.writeToParcel(this, flags)
        }
    }
