/*
 * Gson model for one listed user, holding user name, display name and id; its displayName fills
 * the UserDisplayName interface.
 */
package com.zennetec.sdk.rest.models.impersonate

import com.zennetec.sdk.rest.models.general.UserDisplayName
import com.google.gson.annotations.SerializedName

data class UsersItem(
  @SerializedName("UserName")
  val userName: String? = null,
  @SerializedName("DisplayName")
  override val displayName: String? = null,
// Id in a UsersItem response
  @SerializedName("Id")
  val id: String? = null,
) : UserDisplayName
