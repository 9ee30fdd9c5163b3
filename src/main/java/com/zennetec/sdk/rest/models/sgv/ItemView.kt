package com.zennetec.sdk.rest.models.sgv

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.views.SGVModel

/**
 * A layout that list items refer to by [id]: the tree of SGV views under [rootView] that an item's
 * values fill in. Subclasses (segment views) add their own fields and write their own parcel.
 */
open class ItemView() : Parcelable {

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("RootView")
    var rootView: SGVModel? = null

    constructor(id: String?, rootView: SGVModel?) : this() {
        this.id = id
        this.rootView = rootView
    }

    /** A view without a root view has nothing to lay out. */
    val isEmpty: Boolean
        get() = rootView == null

    override fun describeContents(): Int = 0

    /** The root view goes with its type first, so that it reads back as the same class. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        val root = rootView
        if (root == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            SGVModel.SgvModelConverter().toParcel(root, dest)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as ItemView
        return id == other.id && rootView == other.rootView
    }

    override fun hashCode(): Int = 31 * (id?.hashCode() ?: 0) + (rootView?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<ItemView> {
        override fun createFromParcel(parcel: Parcel): ItemView {
            val id = parcel.readString()
            val root = if (parcel.readInt() == 0) null else SGVModel.SgvModelConverter().fromParcel(parcel)
            return ItemView(id, root)
        }

        override fun newArray(size: Int): Array<ItemView?> = arrayOfNulls(size)
    }
}
