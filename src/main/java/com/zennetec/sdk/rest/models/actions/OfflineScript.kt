/*
 * Carries a nullable run-keys string and script, which Gson maps from RunKeys and Script, as a
 * Parcelable.
 */
package com.zennetec.sdk.rest.models.actions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfflineScript(
  @SerializedName("RunKeys")
  var runKeys: String? = null,
  @SerializedName("Script")
  var script: String? = null
): Parcelable
