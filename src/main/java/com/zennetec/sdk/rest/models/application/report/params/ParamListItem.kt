/*
 * Holds one parameter list entry that Gson fills from JSON and that can be parcelled, copied or
 * compared by value. The Parcel constructor reads fields in the order writeToParcel writes them:
 * id, ordinal, title, then the type's string. equals and hashCode use the same four fields, and id
 * exposes paramId for Identifiable.
 */
package com.zennetec.sdk.rest.models.application.report.params

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.utils.Identifiable
import com.zennetec.sdk.utils.readNullableString
import com.zennetec.sdk.utils.writeEnum

open class ParamListItem : Parcelable, Identifiable {

    @SerializedName("Id")
    var paramId: String = ""

    @SerializedName("Title")
    var title: String? = ""

    @SerializedName("Ordinal")
    var ordinal = 0

    @SerializedName("Type")
    var type: Type? = null

    constructor(id: String, title: String) {
        this.paramId = id
        this.title = title
    }

    constructor(id: String, ordinal: Int, title: String) {
        this.paramId = id
        this.ordinal = ordinal
        this.title = title
        this.type = type
    }

    /**
     * Copies all four fields, so the new item equals the source.
     */
    constructor(paramListItem: ParamListItem) {
        this.paramId = paramListItem.paramId
        this.ordinal = paramListItem.ordinal
        this.title = paramListItem.title
        this.type = paramListItem.type
    }

    constructor(source: Parcel) {
        this.paramId = source.readNullableString()!!
        this.ordinal = source.readInt()
        this.title = source.readNullableString()
        // The string is matched against constant names; a null or unknown string leaves type null
        // instead of throwing as valueOf would.
        this.type = source.readString()?.let { typeName ->
            Type.values().find { it.name == typeName }
        }
    }

    override val id: String
        get() = paramId

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(paramId)
        writeInt(ordinal)
        writeString(title)
        writeEnum(type)
    }

    companion object CREATOR : Parcelable.Creator<ParamListItem> {
        override fun createFromParcel(parcel: Parcel): ParamListItem {
            return ParamListItem(parcel)
        }

        override fun newArray(size: Int): Array<ParamListItem?> {
            return arrayOfNulls(size)
        }
    }

    @Suppress("EnumEntryName")
    enum class Type {
        @SerializedName("None")
        NONE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses is rather than class equality, so a subclass instance equals a base instance with
        // the same four fields.
        if (other !is ParamListItem) return false

        if (paramId != other.paramId) return false
        if (ordinal != other.ordinal) return false
        if (title != other.title) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // For ordinal 2 with null title and type the result is 961 × (31 × paramId hash + 2),
        // since null fields add 0; Int arithmetic wraps on overflow.
        var result = paramId.hashCode()
        result = 31 * result + ordinal
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
