package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * How an input is drawn. The wire value is the lowercase name; ParameterRenderTypeDeserializer
 * reads it through parse and writes lowercaseStringValue back.
 */
enum class RenderType(val lowercaseStringValue: String) {
    LINE("line"),
    SLIDER("slider"),
    IMAGE("image"),
    DATE("date"),
    INTEGER("integer"),
    PERCENTAGE("percentage"),
    CHECKBOX("checkbox");

    companion object {
        /**
         * Case is ignored; an unknown or null value gives null.
         */
        @JvmStatic
        fun parse(value: String?): RenderType? =
            values().firstOrNull { it.lowercaseStringValue.equals(value, ignoreCase = true) }
    }
}
