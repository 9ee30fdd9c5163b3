/*
 * Turns document template type strings into screen type names and ScreenLoadTrace objects, and
 * builds screen attributes for traces from document metadata. documentAttributes uses toScreenType
 * for its ScreenType value, but traceForScreenType has its own table, so a new template type must
 * be added to both. All functions sit in a stateless companion object.
 */
package app.trace

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import java.util.UUID

/** Defines known screen type mappings */
internal class ScreenTypeMapper {
    companion object {
        /**
         * Maps a document template type to its screen type display name.
         */
        fun toScreenType(screenType: String): String {
            // Several templates map to one name: Template-Form, Template-Cells,
            // Template-Redirections and Template-Activity-Stream all give "Record". Any unknown
            // string is returned unchanged.
            return when (screenType) {
                "Template-Browser" -> "Mobile Web"
                "Template-Redirections" -> "Record"
                "Template-Map" -> "Map"
                "Template-Custom-Map" -> "Custom Map"
                "Template-Calendar" -> "Calendar"
                "Template-MasterDetail" -> "List"
                "Template-Cells" -> "Record"
                "Template-Chart" -> "Chart"
                "Template-Form" -> "Record"
                "Template-List" -> "List"
                "Template-Activity-Stream" -> "Record"
                "Template-Parameter" -> "Input Form"
                else -> screenType
            }
        }

        fun newUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Creates a map of TraceAttribute2 keys to values from the document metadata.
         */
        fun documentAttributes(documentMetadata: DocumentMetadata?): Map<TraceAttribute2, String> {
            // Null metadata gives an empty map, so no screen attributes are added at all.
            if (documentMetadata == null) {
                return mapOf()
            }
            // Each null field becomes an empty string rather than being left out. For example,
            // name "Sales", id "42" and type "Template-Chart" give ScreenType "Chart".
            return mapOf(
                TraceAttribute2.ScreenName to (documentMetadata.name ?: ""),
                TraceAttribute2.ScreenId to (documentMetadata.id ?: ""),
                TraceAttribute2.ScreenType to toScreenType(documentMetadata.type ?: "")
            )
        }

        /**
         * Returns null for Template-Redirections, Template-Cells, Template-Activity-Stream and
         * unknown types, even though toScreenType names the first three "Record".
         * Template-MasterDetail and Template-List share ListScreenLoadTrace.
         */
        fun traceForScreenType(screenType: String): ScreenLoadTrace? =
            when (screenType) {
                "Template-Browser" -> ScreenLoadTrace.MobileWebScreenLoadTrace
                "Template-Map" -> ScreenLoadTrace.MapScreenLoadTrace
                "Template-Custom-Map" -> ScreenLoadTrace.CustomMapScreenLoadTrace
                "Template-Calendar" -> ScreenLoadTrace.CalendarScreenLoadTrace
                "Template-MasterDetail", "Template-List" -> ScreenLoadTrace.ListScreenLoadTrace
                "Template-Chart" -> ScreenLoadTrace.ChartScreenLoadTrace
                "Template-Form" -> ScreenLoadTrace.RecordScreenLoadTrace
                "Template-Parameter" -> ScreenLoadTrace.InputFormScreenLoadTrace
                else -> null
            }
    }
}
