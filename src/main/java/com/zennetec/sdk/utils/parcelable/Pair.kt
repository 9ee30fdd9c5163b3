/*
 * Parcelable pair of strings that is ordered and compared by its first value ignoring case, while
 * the second value must match exactly. Writing puts first and then second as strings, and the
 * Parcel constructor reads them back in the same order, turning a null into an empty string.
 */
package com.zennetec.sdk.utils.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.utils.readNullableString

/**
 * A parcelable pair of strings.
 *
 * @param first of the pair
 * @param second of the pair
 */
open class Pair(
    val first: String,
    val second: String
) : Parcelable, Comparable<Pair> {
    /**
     * Parcelable
     */
    companion object CREATOR : Parcelable.Creator<Pair> {
        override fun createFromParcel(parcel: Parcel): Pair = Pair(parcel)

        override fun newArray(size: Int): Array<Pair?> = arrayOfNulls(size)
    }

    constructor(source: Parcel) : this(
        source.readNullableString(),
        source.readNullableString()
    )

    override fun equals(other: Any?) =
        this === other || (other != null && javaClass == other.javaClass && other is Pair && first.lowercase()
            .equals(other.first.lowercase()) && second == other.second)

    override fun hashCode() = 31 * first.hashCode() + second.hashCode()

    /**
     * Sorting uses only first, lowercased, so ("A","x") and ("a","y") compare as 0 even though
     * equals says they differ.
     */
    override fun compareTo(other: Pair): Int {
        return first.lowercase().compareTo(other.first.lowercase())
    }

    override fun describeContents(): Int = TODO("Not yet implemented")

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(first)
        writeString(second)
    }

    override fun toString(): String {
        return "($first, $second)"
    }
}
