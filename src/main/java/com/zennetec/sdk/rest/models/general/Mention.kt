/*
 * Holds a user mentioned in content, with Gson names mapping the JSON keys, and carries it between
 * Android components through Parcelable. writeToParcel and CREATOR share a fixed field order, and
 * equals and hashCode compare all six fields.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mention(
    @SerializedName("sys_id") var sysId: String?,
    @SerializedName("initials") var initials: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("avatar") var avatarPath: String?,
    @SerializedName("record_is_visible") var recordIsVisible: Boolean?,
    @SerializedName("email") var email: String?
) : Parcelable {

    // region general
    override fun toString() =
        "Mention(sysId='$sysId', initials='$initials', name='$name', avatarPath='$avatarPath', recordIsVisible=$recordIsVisible, email='$email')"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(sysId)
            writeString(initials)
            writeString(name)
            writeString(avatarPath)
            // The nullable Boolean takes two ints. Null writes only 0, true writes 1 then 1, and
            // false writes 1 then 0, so a reader can tell false from missing.
            if (recordIsVisible == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (recordIsVisible == true) 1 else 0)
            }
            writeString(email)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mention) return false
        if (sysId != other.sysId) return false
        if (initials != other.initials) return false
        if (name != other.name) return false
        if (avatarPath != other.avatarPath) return false
        if (recordIsVisible != other.recordIsVisible) return false
        if (email != other.email) return false

        return true
    }

    /**
     * Each field folds in as 31 times the running total plus its hash, with 0 for null. These are
     * the same fields equals checks, so equal mentions hash alike.
     */
    override fun hashCode(): Int {
        var result = sysId?.hashCode() ?: 0
        result = 31 * result + (initials?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (avatarPath?.hashCode() ?: 0)
        result = 31 * result + (recordIsVisible?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    // endregion

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Mention> {
            override fun createFromParcel(dest: Parcel?): Mention {
                // The first readInt is the presence flag. Only when it is nonzero is a second int
                // read, and any nonzero value there means true.
                return with(dest!!) {
                    Mention(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt() != 0,
                        readString()
                    )
                }
            }

            override fun newArray(p0: Int): Array<Mention?> = arrayOfNulls(p0)
        }
    }
}
