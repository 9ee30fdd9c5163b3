/*
 * Maps a template's type string to a TemplateModel subclass through a fixed table and has the
 * context read the whole object as that class. A missing, non-string or unlisted type falls back
 * to BaseTemplateModel, and a non-object element gives null. The lookup sits in the companion's
 * classOf, which @JvmStatic also exposes as a static method to Java callers, so a class can be
 * resolved from a type name without any JSON. Supporting a new template type means adding its name
 * and class to the table.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.CalendarV2TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.data_visualization.DataVisualizationTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource.SearchTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel
import java.lang.reflect.Type

/**
 * Reads a template as the class of its "Type" (the server's template name); a template of
 * another type reads as a plain BaseTemplateModel.
 */
class TemplateModelDeserializer : JsonDeserializer<TemplateModel> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TemplateModel? {
        if (!json.isJsonObject) return null
        // takeIf stops asString from throwing on an object or array. For example, {"Type": {}}
        // yields null here and so reads as BaseTemplateModel.
        val type = json.asJsonObject[TYPE_KEY]?.takeIf { it.isJsonPrimitive }?.asString
        return context.deserialize(json, classOf(type))
    }

    /**
     * The companion object itself is public, while the key and the table stay private. Only
     * classOf is reachable from outside.
     */
    companion object {
        private const val TYPE_KEY = "Type"

        /**
         * Lookups match the exact, case-sensitive type string. "Template-List" and
         * "Template-MasterDetail" both read as ListTemplateModel. If a key were listed twice,
         * mapOf would keep only its last pair without any warning, so every key should appear
         * once.
         */
        private val CLASSES: Map<String, Class<out TemplateModel>> = mapOf(
            "Template-Cells" to CellsTemplateModel::class.java,
            "Template-Activity-Stream" to ActivityStreamTemplateModel::class.java,
            "Template-Redirections" to RedirectionsTemplateModel::class.java,
            "Template-Browser" to UrlTemplateModel::class.java,
            "Template-Calendar" to CalendarTemplateModel::class.java,
            "Template-Calendar2" to CalendarV2TemplateModel::class.java,
            "Template-List" to ListTemplateModel::class.java,
            "Template-MasterDetail" to ListTemplateModel::class.java,
            "Template-Map" to MapTemplateModel::class.java,
            "Template-Form" to FormScreenTemplateModel::class.java,
            "Template-Search" to SearchTemplateModel::class.java,
            "Template-Chart" to ChartTemplateModel::class.java,
            "Template-DataVisualization" to DataVisualizationTemplateModel::class.java,
            "Template-Parameter" to ParameterTemplateModel::class.java,
            "Template-Sections" to ItemSectionsTemplateModel::class.java,
            "Template-Custom-Map" to com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel::class.java,
        )

        /** The class that a template of this type is read as. */
        @JvmStatic
        fun classOf(type: String?): Class<out TemplateModel> = CLASSES[type] ?: BaseTemplateModel::class.java
    }
}
