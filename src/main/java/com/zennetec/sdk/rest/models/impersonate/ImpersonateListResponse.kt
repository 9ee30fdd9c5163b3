package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key absent from the JSON leaves that property
 * null.
 */
data class ImpersonateListResponse(
// TotalAvailable in a ImpersonateListResponse Response
  @SerializedName("TotalAvailable")
  val totalAvailable: Int? = null,
// NextStart in a ImpersonateListResponse Response
  @SerializedName("NextStart")
  val nextStart: Int? = null,
// Users in a ImpersonateListResponse Response
  @SerializedName("Users")
  val users: List<UsersItem>? = null,
)
