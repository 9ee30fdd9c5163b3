package com.zennetec.sdk.rest.models.theme

import com.google.gson.annotations.SerializedName

/**
 * A theme that the client can show: its id, its variables and the variants the user can pick
 * between.
 */
data class ThemesData(
    @SerializedName("ThemeId")
    val themeId: String = "",
    @SerializedName("VariableMap")
    val variableMap: ThemesVariableMap = ThemesVariableMap(),
    @SerializedName("Variants")
    val variants: List<Variant> = emptyList(),
)
