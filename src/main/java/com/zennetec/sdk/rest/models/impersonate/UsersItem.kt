package com.zennetec.sdk.rest.models.impersonate

import com.zennetec.sdk.rest.models.general.UserDisplayName
import h9.c

/**
 * DisplayName overrides the UserDisplayName member, so list entries can be shown wherever that
 * interface is accepted.
 */
data class UsersItem(
  @c("UserName")
  val userName: String? = null,
  @c("DisplayName")
  override val displayName: String? = null,
// Id in a UsersItem response
  @c("Id")
  val id: String? = null,
) : UserDisplayName
