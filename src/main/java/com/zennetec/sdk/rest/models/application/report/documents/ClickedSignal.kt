/*
 * Describes a clicked signal as seven nullable strings, each bound by Gson to its JSON name, and
 * is Parcelable so it can be placed in a Bundle or Intent.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClickedSignal(
  @SerializedName("SysId")
  var sysId: String?,
  @SerializedName("Table")
  var table: String?,
  @SerializedName("Description")
  var description: String?,
  @SerializedName("SignalEvent")
  var signalEvent: String?,
  @SerializedName("CardType")
  var cardType: String?,
  @SerializedName("ActionId")
  var actionId: String?,
  @SerializedName("ActionType")
  var actionType: String?): Parcelable
