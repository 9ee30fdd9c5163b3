package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null; a missing CanImpersonate reads as null, not false.
 */
data class ImpersonateRoleResponse(
// CanImpersonate in a ImpersonateRoleResponse Response
  @SerializedName("CanImpersonate")
  val canImpersonate: Boolean? = null,
// CurrentUser in a ImpersonateRoleResponse Response
  @SerializedName("CurrentUser")
  val currentUser: String? = null,
// OriginalUser in a ImpersonateRoleResponse Response
  @SerializedName("OriginalUser")
  val originalUser: String? = null,
// SessionToken in a ImpersonateRoleResponse Response
  @SerializedName("SessionToken")
  val sessionToken: String? = null,
// InactivityTimeout in a ImpersonateRoleResponse Response
  @SerializedName("InactivityTimeout")
  val inactivityTimeout: Int? = null,
)
