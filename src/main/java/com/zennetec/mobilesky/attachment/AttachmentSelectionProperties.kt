/*
 * Holds the options for an attachment selection (hidden sources, multi-selection, allowed request
 * codes, video restriction and optional extras) and carries them between components as a
 * Parcelable. Callers query it through the accessor and check methods rather than reading fields
 * directly. writeToParcel and CREATOR.createFromParcel must write and read the same fields in the
 * same order, with every nullable value preceded by a presence flag.
 */
package com.zennetec.mobilesky.attachment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.attachments.AttachmentSource
import java.util.ArrayList

data class AttachmentSelectionProperties(private val hiddenSources: String?,
                                         private val isMultipleSelectionAllowed: Boolean?,
                                         private val allowedSourcesRequestCodes: List<Int>?,
                                         private val isVideoSelectionDisallowed: Boolean?,
                                         private val extras: Bundle? = null) : Parcelable {

    /**
     * Builds properties limited to one request code, with no hidden sources and no extras.
     */
    constructor(requestCode: Int,
                isMultipleSelectionAllowed: Boolean? = true,
                isVideoSelectionDisallowed: Boolean? = false) : this(hiddenSources = null, allowedSourcesRequestCodes = listOf(requestCode),
        isMultipleSelectionAllowed = isMultipleSelectionAllowed, isVideoSelectionDisallowed = isVideoSelectionDisallowed)

    fun getExtras(): Bundle? {
        return extras
    }

    fun isSourceHidden(source: AttachmentSource): Boolean {
        // Entries are trimmed and lowercased before comparison, so " Camera ,gallery" yields
        // ["camera", "gallery"]; a null string hides nothing.
        return hiddenSources?.split(",")?.map { it.trim().lowercase() }?.contains(source.getType()) ?: false
    }

    fun getIsMultipleSelectionAllowed(): Boolean? {
        return isMultipleSelectionAllowed
    }

    /**
     * A null or empty list allows every code; with [3], code 3 passes and 4 does not.
     */
    fun isRequestCodeAllowed(requestCode: Int): Boolean {
        val sources = this.allowedSourcesRequestCodes ?: emptyList()
        return sources.isEmpty() || sources.contains(requestCode)
    }

    fun getIsVideoSelectionDisallowed(): Boolean? {
        return isVideoSelectionDisallowed
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters: createFromParcel reads these values back in exactly this sequence.
        dest.writeString(hiddenSources)
        // A nullable Boolean is written as a presence flag then a value: null writes 0, false
        // writes 1,0 and true writes 1,1.
        if (isMultipleSelectionAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMultipleSelectionAllowed) 1 else 0)
        }
        // A non-null list writes 1, its size, then each item, so [5, 7] becomes 1,2,5,7.
        if (allowedSourcesRequestCodes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allowedSourcesRequestCodes.size)
            allowedSourcesRequestCodes.forEach { dest.writeInt(it) }
        }
        if (isVideoSelectionDisallowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isVideoSelectionDisallowed) 1 else 0)
        }
        dest.writeBundle(extras)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val DEFAULT = AttachmentSelectionProperties(null, true, null, false, null)

        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentSelectionProperties> = object : Parcelable.Creator<AttachmentSelectionProperties> {
            override fun createFromParcel(parcel: Parcel): AttachmentSelectionProperties {
                val hiddenSources = parcel.readString()
                val isMultipleSelectionAllowed = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val allowedSources = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<Int>(size)
                    repeat(size) {
                        items.add(parcel.readInt())
                    }
                    items
                }
                val isVideoSelectionDisallowed = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                // Passing this class's loader lets the bundle restore custom Parcelable values
                // stored in extras.
                val extras: Bundle? = parcel.readBundle(AttachmentSelectionProperties::class.java.classLoader)
                return AttachmentSelectionProperties(hiddenSources, isMultipleSelectionAllowed, allowedSources, isVideoSelectionDisallowed, extras)
            }

            override fun newArray(size: Int): Array<AttachmentSelectionProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
