package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * The write-back actions made offline, sent together in the order they were made.
 */
data class PostOfflineWriteBackActionsBody(
    @SerializedName("WriteBackActions")
    val postWriteBackActionBodyList: List<PostWriteBackActionBody>,
)
