package com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback

import com.google.gson.annotations.SerializedName

/**
 * The user's answer to a generated text: thumbs up, thumbs down, or taking a given answer back.
 */
enum class Feedback {
    @SerializedName("accepted")
    Accepted,

    @SerializedName("rejected")
    Rejected,

    @SerializedName("reset")
    Reset
}
