/*
 * Holds three optional strings from JSON that describe a note's AI-related state and its rule
 * action id. They are parceled as three strings in a fixed order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NoteAttributes(
    @SerializedName("GenAIState")
    val genAIState: String? = null,
    @SerializedName("GenAIFieldLabel")
    val genAIFieldLabel: String? = null,
    @SerializedName("UIRuleActionId")
    val uIRuleActionId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoteAttributes> {
            override fun createFromParcel(parcel: Parcel): NoteAttributes = NoteAttributes(parcel)
            override fun newArray(size: Int): Array<NoteAttributes?> = arrayOfNulls(size)
        }
    }

    /**
     * No presence flags are needed because writeString and readString carry null themselves, but
     * the order must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        genAIState = parcel.readString(),
        genAIFieldLabel = parcel.readString(),
        uIRuleActionId = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(genAIState)
        writeString(genAIFieldLabel)
        writeString(uIRuleActionId)
    }
}
