package com.zennetec.sdk.rest.models.theme

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a variant change: the theme and variant now in force, with the variables
 * of that variant.
 */
data class ChangeVariantResponse(
    @SerializedName("ThemeId")
    val themeId: String = "",
    @SerializedName("VariantId")
    val variantId: String = "",
    @SerializedName("VariableMap")
    val variableMap: ThemesVariableMap = ThemesVariableMap(),
)
