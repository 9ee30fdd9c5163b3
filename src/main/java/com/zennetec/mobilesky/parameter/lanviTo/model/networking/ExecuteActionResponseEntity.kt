/*
 * Gson model holding the poll id read from the "PollId" JSON key.
 */
package com.zennetec.mobilesky.parameter.lanviTo.model.networking

import com.google.gson.annotations.SerializedName

data class ExecuteActionResponseEntity(
    @SerializedName(value = "PollId")
    val pollId: String,
)
