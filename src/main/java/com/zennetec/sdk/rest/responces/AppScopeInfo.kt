/*
 * Pairs a scope string with a name, mapped from JSON by Gson and written to parcels as two
 * strings.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppScopeInfo(@SerializedName("Scope") val scope: String,
                        @SerializedName("Name") val name: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scope)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AppScopeInfo> {
        override fun createFromParcel(parcel: Parcel) =
                AppScopeInfo(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AppScopeInfo?>(size)
    }
}
