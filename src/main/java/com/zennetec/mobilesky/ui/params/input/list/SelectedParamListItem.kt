/*
 * A ParamListItem that also carries a selected flag and remembers the paramId of the item it was
 * copied from, and can be passed through a Parcel. writeToParcel writes the parent's data followed
 * by one byte for the flag, and the Parcel constructor reads them back in the same order. equals
 * and hashCode both add isSelected to the parent's comparison.
 */
package com.zennetec.mobilesky.ui.params.input.list

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem
import java.util.Objects

open class SelectedParamListItem : ParamListItem {
    /**
     * Only the copy constructor sets this; an instance rebuilt from a Parcel keeps the initial
     * value, because the field is not written to the Parcel.
     */
    var cachedParamId: String? = ""
        private set
    var isSelected: Boolean

    constructor(item: ParamListItem, selected: Boolean) : super(item) {
        isSelected = selected
        cachedParamId = item.paramId
    }

    constructor(`in`: Parcel) : super(`in`) {
        // Must come after the super read to match the write order; any nonzero byte means
        // selected.
        isSelected = `in`.readByte().toInt() != 0
    }

    open fun copy(): SelectedParamListItem {
        return SelectedParamListItem(this, isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing javaClass means a subclass instance is never equal to a base instance with the
        // same data.
        if (o == null || javaClass != o.javaClass) return false
        if (!super.equals(o)) return false
        val that = o as SelectedParamListItem
        return isSelected == that.isSelected
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), isSelected)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte((if (isSelected) 1 else 0).toByte())
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up; a
     * subclass restored through it comes back as this base type.
     */
    companion object CREATOR : Parcelable.Creator<SelectedParamListItem> {
        override fun createFromParcel(source: Parcel): SelectedParamListItem {
            return SelectedParamListItem(source)
        }

        override fun newArray(size: Int): Array<SelectedParamListItem?> {
            return arrayOfNulls<SelectedParamListItem>(size)
        }
    }
}
