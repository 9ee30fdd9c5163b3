package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * A write-back action made offline, with the query string of the list it was made from, so that
 * the list can be refreshed once the action has synced.
 */
data class OfflinePostWriteBackActionBody(
    @SerializedName("WriteBackAction")
    val postWriteBackActionBody: PostWriteBackActionBody?,
    @SerializedName("QueryString")
    val queryString: String?,
)
