package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A post of a collaboration chat shown in an activity stream; the message type picks the rich or
 * the plain text layout.
 */
@Parcelize
data class CollaborationChatMessagePostModel(
    @SerializedName("MessageType")
    val messageType: String? = null,
) : ActivityModel(), Parcelable
