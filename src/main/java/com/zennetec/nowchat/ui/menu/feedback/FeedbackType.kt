/*
 * Feedback values, which Moshi writes as their exact constant names.
 */
package com.zennetec.nowchat.ui.menu.feedback

import com.squareup.moshi.Json

enum class FeedbackType {
    @Json(name = "Accepted")
    Accepted,

    @Json(name = "Rejected")
    Rejected,

    @Json(name = "Ignored")
    Ignored,
}
