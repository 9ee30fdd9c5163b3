/*
 * Holds one attachment's metadata, mapped from JSON keys by Gson's @SerializedName and passed
 * between Android components as a Parcelable. The private Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InputAttachment(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("AttachmentURL")
    val attachmentUrl: String? = null,
    @SerializedName("FileName")
    val fileName: String,
    @SerializedName("ContentType")
    val contentType: String? = null,
    @SerializedName("SizeBytes")
    val fileSize: Long,
    @SerializedName("ThumbnailURL")
    val thumbnailUrl: String? = null,
    @SerializedName("CreatedOn")
    val createdOn: Long?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputAttachment> {
            override fun createFromParcel(parcel: Parcel): InputAttachment = InputAttachment(parcel)
            override fun newArray(size: Int): Array<InputAttachment?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes; fileName is asserted non-null with !!, so a
     * parcel holding a null name throws here.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        attachmentUrl = parcel.readString(),
        fileName = parcel.readString()!!,
        contentType = parcel.readString(),
        fileSize = parcel.readLong(),
        thumbnailUrl = parcel.readString(),
        createdOn = if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(attachmentUrl)
        writeString(fileName)
        writeString(contentType)
        writeLong(fileSize)
        writeString(thumbnailUrl)
        // Long? cannot go straight through writeLong, so an int flag comes first: null writes only
        // 0, while createdOn = 42 writes 1 then 42, and the constructor reads the long only after
        // a non-zero flag.
        if (createdOn == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(createdOn)
        }
    }
}
