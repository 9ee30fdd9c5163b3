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
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        label = parcel.readString(),
        attributes = parcel.readParcelable(ParameterActionAttributes::class.java.classLoader),
        buttonModel = if (parcel.readInt() == 0) null else ActionButtonModel.CREATOR.createFromParcel(parcel),
    )

    // The order must match the private constructor: type, label, attributes, button.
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
