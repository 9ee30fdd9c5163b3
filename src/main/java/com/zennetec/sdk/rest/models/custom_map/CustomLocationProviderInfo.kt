package com.zennetec.sdk.rest.models.custom_map

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class that holds the information to determine location provider and map provider for custom map.
 *
 * @property [mapProvider] Specifies which map provider is going to be used for providing map views.
 * @property [locationProviderName] Specifies which location provider is going to be used for updating the location.
 * @property [alriRexApiKey] API Key used for indoor atlas api to get location.
 * @property [alriRexApiSecret] API Secret used for indoor atlas api to get location.
 * */
@Parcelize
internal data class CustomLocationProviderInfo(
    @SerializedName("Key")
    val key: String? = null,

    @SerializedName("Id")
    val id: String? = null,

    @SerializedName("LocationProviderAppId")
    val alriRexApiKey: String? = null,

    @SerializedName("LocationProviderAppSecret")
    val alriRexApiSecret: String? = null,

    @SerializedName("AndroidLocationProvider")
    val locationProviderName: CustomLocationProviderType? = null,

    @SerializedName("MapSdkProvider")
    val mapProvider: MapProvider? = null,

    @SerializedName("DefaultViewTypeId")
    val defaultViewTypeId: String? = null
) : Parcelable
