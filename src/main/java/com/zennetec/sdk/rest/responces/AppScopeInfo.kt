package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import h9.c

data class AppScopeInfo(@c("Scope") val scope: String,
                        @c("Name") val name: String) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel.
     */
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
