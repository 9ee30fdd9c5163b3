package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * How to poll for results that the server is still computing: the poll id to ask with, every
 * [pollingInterval] ms until [pollTimeout] ms have passed.
 */
data class PollData(
    @SerializedName("PollId")
    val pollId: String? = null,
    @SerializedName("PollingInterval")
    val pollingInterval: Long? = null,
    @SerializedName("PollTimeout")
    val pollTimeout: Long? = null,
)
