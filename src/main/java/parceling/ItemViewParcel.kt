/*
 * Parcels ItemView and SectionItem values and lists. Single items go through the Parcels wrap and
 * unwrap calls. Lists are written as an Int count followed by each element, and readers loop that
 * many times, skipping elements that read back as null. ItemView lists use -1 to encode null,
 * while SectionItem lists have no null form.
 */
package parceling

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.sections.SectionItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import org.parceler.Parcels

internal fun Parcel.readItemView(): ItemView? {
    return Parcels.unwrap(readParcelable<Parcelable>(ItemView::class.java.classLoader))
}

internal fun Parcel.readItemViewList(): List<ItemView>? {
    val size = readInt()
    // Only -1 means null; a count of 0 gives an empty list.
    return if (size == -1) {
        null
    } else {
        val list = mutableListOf<ItemView>()
        @Suppress("ReplaceManualRangeWithIndicesCalls")
        for (i in 0 until size) {
            readItemView()?.let { list.add(it) }
        }
        list
    }
}

internal fun Parcel.readSectionItem(): SectionItem? =
    Parcels.unwrap(readParcelable<Parcelable>(SectionItem::class.java.classLoader))

/**
 * There is no null marker here: a size of 0 or below returns an empty list.
 */
internal fun Parcel.readSectionItemList(): List<SectionItem> {
    val list = mutableListOf<SectionItem>()
    val size = readInt()
    @Suppress("ReplaceManualRangeWithIndicesCalls")
    for (i in 0 until size) {
        readSectionItem()?.let { list.add(it) }
    }
    return list
}

internal fun List<SectionItem>.writeSectionItemList(
    parcel: Parcel,
    flags: Int,
) = with(parcel) {
    writeInt(size)
    forEach { item ->
        item.writeToParcel(this, flags)
    }
}

internal fun ItemView?.writeItemView(
    parcel: Parcel,
    flags: Int,
) {
    parcel.writeParcelable(Parcels.wrap(this), flags)
}

internal fun List<ItemView>?.writeItemViewList(
    parcel: Parcel,
    flags: Int,
) {
    // Writes -1 for null so readItemViewList can restore null rather than an empty list.
    if (this == null) {
        parcel.writeInt(-1)
    } else {
        parcel.writeInt(size)
        @Suppress("ReplaceManualRangeWithIndicesCalls")
        for (i in 0 until size) {
            this[i].writeItemView(parcel, flags)
        }
    }
}
