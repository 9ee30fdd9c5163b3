package com.zennetec.sdk.rest.models.impersonate

import h9.c

/**
 * All fields default to null; a missing CanImpersonate reads as null, not false.
 */
data class ImpersonateRoleResponse(
// CanImpersonate in a ImpersonateRoleResponse Response
  @c("CanImpersonate")
  val canImpersonate: Boolean? = null,
// CurrentUser in a ImpersonateRoleResponse Response
  @c("CurrentUser")
  val currentUser: String? = null,
// OriginalUser in a ImpersonateRoleResponse Response
  @c("OriginalUser")
  val originalUser: String? = null,
// SessionToken in a ImpersonateRoleResponse Response
  @c("SessionToken")
  val sessionToken: String? = null,
// InactivityTimeout in a ImpersonateRoleResponse Response
  @c("InactivityTimeout")
  val inactivityTimeout: Int? = null,
)
