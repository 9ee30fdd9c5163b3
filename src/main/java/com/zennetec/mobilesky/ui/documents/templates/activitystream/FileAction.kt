package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.os.Parcel
import android.os.Parcelable

/**
 * An enumeration type to specify File Actions (retry, or a removal/replace options).
 */
enum class FileAction : Parcelable {
    /**
     * Retry the upload.
     */
    RETRY,

    /**
     * Replace attachment from gallery.
     */
    REPLACE_FROM_GALLERY,

    /**
     * Replace attachment from camera.
     */
    REPLACE_FROM_CAMERA,

    /**
     * Replace attachment from file explorer.
     */
    REPLACE_FROM_FILE,

    /**
     * Remove attachment.
     */
    REMOVE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by constant name, not ordinal, so reordering the constants keeps parcels
        // readable. Renaming a constant makes valueOf throw on older data.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FileAction> {
        override fun createFromParcel(parcel: Parcel): FileAction {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return FileAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FileAction?> {
            return arrayOfNulls(size)
        }
    }
}
