/*
 * Enum of upload origins with display labels, made Parcelable by writing each constant's name and
 * rebuilding it with valueOf.
 */
package com.zennetec.sdk.utils

import android.os.Parcel
import android.os.Parcelable

enum class UploadSource : Parcelable {
    CAMERA,
    GALLERY,
    FILE_EXPLORER,
    FAILURE_CENTER,
    BACKEND;

    /**
     * These are user-facing labels. They are separate from name, which is what gets parceled.
     */
    val label: String
        get() = when (this) {
            CAMERA -> "Camera"
            GALLERY -> "Gallery"
            FILE_EXPLORER -> "Files"
            FAILURE_CENTER -> "Backup Folder"
            BACKEND -> "Backend"
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadSource> = UploadSourceCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Renaming a constant breaks reading parcels that were written under the old name.
        dest.writeString(name)
    }

    class UploadSourceCreator : Parcelable.Creator<UploadSource> {
            override fun createFromParcel(parcel: Parcel): UploadSource {
                // This throws on a null string or on a name with no matching constant.
                return UploadSource.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UploadSource?> {
                return arrayOfNulls(size)
            }
        }
}
