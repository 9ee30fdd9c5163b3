/*
 * Closed set of parcelable cache-request kinds, each a singleton with its string value.
 */
package com.zennetec.sdk.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OfflineCacheRequestType(val value: String) : Parcelable {
    @Parcelize
    object Manual : OfflineCacheRequestType("manual")

    @Parcelize
    object Action : OfflineCacheRequestType("action")
}
