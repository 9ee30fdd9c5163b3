package com.zennetec.sdk.rest.models.general

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user as the instance describes it. Field names mirror the instance's user keys.
 */
@Parcelize
data class UserModel(
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("sys_id")
    val id: String? = null,
    @SerializedName("user_name")
    val name: String? = null,
    @SerializedName("display_name")
    override val displayName: String? = null,
    @SerializedName("initials")
    val initials: String? = null,
    @SerializedName("is_ext_user")
    val isUserExt: Boolean = false,
    @SerializedName("domain")
    val domainName: String? = null,
    @SerializedName("domain_path")
    val domainIdsLineage: String? = null,
    @SerializedName("session_language")
    val instanceSessionLanguageCode: String? = null,
) : Parcelable, UserDisplayName {

    /** A user without an id is no user at all. */
    fun isEmpty(): Boolean = id.isNullOrEmpty()
}
