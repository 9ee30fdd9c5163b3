/*
 * Carries a Variant through a Parcel using Parceler's identity scheme. Each pass sends an instance
 * id, then either a -1 null marker or the flag 1 followed by the four fields. Read mirrors this
 * and caches each result by id, so a repeated instance comes back as the same object. Variant's
 * properties are vals, so read collects them as constructor arguments rather than setting them
 * afterwards.
 */
package com.zennetec.sdk.rest.models.theme

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler's wrapper for [Variant]: writes the variant's fields in order, and an instance reached
 * twice only once.
 */
class `Variant$$Parcelable`(private val variant: Variant?) : Parcelable, ParcelWrapper<Variant?> {
    override fun getParcel(): Variant? = variant

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(variant, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Variant$$Parcelable`> = object : Parcelable.Creator<`Variant$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `Variant$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int): Array<`Variant$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, binding: IdentityCollection): Variant? {
            // A known id returns the cached value, which is null if a null variant was stored
            // under it. Unlike other wrappers, this read reserves no id before building.
            val identity = parcel.readInt()
            if (binding.containsKey(identity)) {
                if (binding.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return binding.get<Variant>(identity)
            }
            // -1 stands for a null variant.
            if (parcel.readInt() == -1) {
                // Caching null under the id lets a later reference to the same id return null
                // without reading a marker.
                binding.put(identity, null)
                return null
            }
            val variant = Variant(
                variantId = parcel.readString().orEmpty(),
                name = parcel.readString().orEmpty(),
                isActive = parcel.readInt() == 1,
                isDark = parcel.readInt() == 1,
            )
            binding.put(identity, variant)
            return variant
        }

        @JvmStatic
        fun write(variant: Variant?, parcel: Parcel, flags: Int, binding: IdentityCollection) {
            // -1 means this variant is not yet written in this pass. Writing the same Variant
            // twice emits its id, 1 and the four fields the first time, and only the id the second
            // time.
            val identity = binding.getKey(variant)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }
            parcel.writeInt(binding.put(variant))
            if (variant == null) {
                parcel.writeInt(-1)
                return
            }
            parcel.writeInt(1)
            // The write order must match the constructor arguments' order in read.
            parcel.writeString(variant.variantId)
            parcel.writeString(variant.name)
            // The booleans go as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(if (variant.isActive) 1 else 0)
            parcel.writeInt(if (variant.isDark) 1 else 0)
        }
    }
}
