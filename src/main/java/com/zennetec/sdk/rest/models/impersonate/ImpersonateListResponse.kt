package com.zennetec.sdk.rest.models.impersonate

import h9.c

/**
 * Every field is nullable with a null default, so a key absent from the JSON leaves that property
 * null.
 */
data class ImpersonateListResponse(
// TotalAvailable in a ImpersonateListResponse Response
  @c("TotalAvailable")
  val totalAvailable: Int? = null,
// NextStart in a ImpersonateListResponse Response
  @c("NextStart")
  val nextStart: Int? = null,
// Users in a ImpersonateListResponse Response
  @c("Users")
  val users: List<UsersItem>? = null,
)
