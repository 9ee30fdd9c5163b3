package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * The theme colours a slider range may name instead of a hex colour. [color] is the name that
 * stays in the model after deserialization and is resolved against the current theme.
 */
enum class SliderColor(val color: String) {
    SLIDER_0("slider0"),
    SLIDER_1("slider1"),
    SLIDER_2("slider2"),
    SLIDER_3("slider3");

    companion object {
        /**
         * Matches the constant's name or its colour name, ignoring case; anything else gives null.
         */
        @JvmStatic
        fun fromString(value: String?): SliderColor? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) || it.color.equals(value, ignoreCase = true) }
    }
}
