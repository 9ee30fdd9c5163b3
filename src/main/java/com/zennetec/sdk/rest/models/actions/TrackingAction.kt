/*
 * Two tracking commands, which Gson maps to the JSON strings START and STOP.
 */
package com.zennetec.sdk.rest.models.actions

import com.google.gson.annotations.SerializedName

enum class TrackingAction {
  @SerializedName("START")
  Start,
  @SerializedName("STOP")
  Stop
}
