package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel

/**
 * An action offered next to an input or a note: adding a comment or an attachment, or a button
 * that runs its action. [type] tells input actions ("InputAction") from the others.
 */
data class ParameterAction(
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Attributes")
    val attributes: ParameterActionAttributes? = null,
    @SerializedName("Button")
    val buttonModel: ActionButtonModel? = null,
    @SerializedName("Id")
    val id: String? = null,
    /** The comment text the server holds for a comment action (the "Value" a Comment has too). */
    @SerializedName("Value")
    val remoteCommentValue: String? = null,
    /** The files an attachment action holds. */
    @SerializedName("Attachments")
    val attachments: List<AttachmentsData>? = null,
) : Parcelable {

    /** The comment typed on the device and not yet sent; null when there is none. */
    @Transient
    var localValue: String? = null

    private constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        label = parcel.readString(),
        attributes = parcel.readParcelable(ParameterActionAttributes::class.java.classLoader),
        buttonModel = if (parcel.readInt() == 0) null else ActionButtonModel.CREATOR.createFromParcel(parcel),
        id = parcel.readString(),
        remoteCommentValue = parcel.readString(),
        attachments = parcel.readArrayList(AttachmentsData::class.java.classLoader) as List<AttachmentsData>?,
    ) {
        localValue = parcel.readString()
    }

    // The order must match the private constructor: type, label, attributes, button, id, remote
    // comment, attachments, local comment.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(label)
        writeParcelable(attributes, flags)
        if (buttonModel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            buttonModel.writeToParcel(this, flags)
        }
        writeString(id)
        writeString(remoteCommentValue)
        writeList(attachments)
        writeString(localValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParameterAction> {
            override fun createFromParcel(parcel: Parcel): ParameterAction = ParameterAction(parcel)
            override fun newArray(size: Int): Array<ParameterAction?> = arrayOfNulls(size)
        }
    }
}
