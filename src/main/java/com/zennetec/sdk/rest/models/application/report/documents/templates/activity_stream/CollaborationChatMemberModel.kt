package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member of a collaboration chat: the name (its letters make the avatar when there is no image)
 * and the avatar's URL.
 */
@Parcelize
data class CollaborationChatMemberModel(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("ImageURL")
    val imageUrl: String? = null,
) : Parcelable
