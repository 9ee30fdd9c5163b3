/*
 * Carries the list of mentions that Gson reads from the "result" JSON field.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.general.Mention
import com.google.gson.annotations.SerializedName

data class MentionResponse(
    @SerializedName("result")
    var mentions: List<Mention>,
)
