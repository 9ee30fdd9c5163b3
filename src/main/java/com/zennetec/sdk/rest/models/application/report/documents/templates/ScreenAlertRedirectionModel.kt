package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.utils.JsonElementParcelConverter
import org.parceler.Parcel
import org.parceler.ParcelPropertyConverter

@Parcel
class ScreenAlertRedirectionModel {
    @SerializedName("ScreenId")
    var screenId: String? = null
    // JsonElement is not parcelable on its own, so a custom converter writes it
    @field:ParcelPropertyConverter(JsonElementParcelConverter::class)
    @SerializedName("Context")
    var context: JsonElement? = null
}
