/*
 * Holds one chart element: a fixed id, label and type, plus a mutable color, field, element id and
 * event data.
 */
package app.chart2

import com.zennetec.sdk.rest.models.visualization.EventData

class ChartElement(
    val id: String?,
    val label: String,
    val type: String,
    var defaultColor: String?,
    var field: String?,
    var elementId: String?,
    var eventData: EventData?,
)
