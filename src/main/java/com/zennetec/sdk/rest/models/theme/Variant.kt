package com.zennetec.sdk.rest.models.theme

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * One variant of a theme (for example its light or dark form). The active one is the variant the
 * instance applies; VariantStore keeps it, wrapped by Parceler, per instance URL.
 */
@Parcel
data class Variant(
    @SerializedName("VariantId")
    val variantId: String = "",
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("IsActive")
    val isActive: Boolean = false,
    @SerializedName("IsDark")
    val isDark: Boolean = false,
)
