package com.zennetec.sdk.rest.models.theme

/**
 * A theme's variables as the server sends them, each variable's name to its value (a colour as
 * "#RRGGBB", for example), read into the app's colours by the theme colour mapper.
 */
class ThemesVariableMap : LinkedHashMap<String, String>()
