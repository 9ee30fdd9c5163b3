/*
 * Declares EntryInfo, an open and fully mutable set of display settings for one chart entry; only
 * the visualization type is fixed at construction.
 */
package app.chart2

import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.VisualizationType

open class EntryInfo(
    var headerType: HeaderType,
    var fieldType: FieldType,
    var format: Format?,
    val visualizationType: VisualizationType,
) {
    var scale: Float = 0F
    var subtitle: String? = null
    var label: String? = null
    var title: String? = null
    var maxValue: Float? = null
    var tooltip: String? = null
    var unit: String? = null
    var minValue: Float? = null
    var prefix: String = ""
    var suffix: String? = ""
    /**
     * The two index fields and decimals start at -1 until a caller assigns them.
     */
    var sortIndex: Int = -1
    var columnIndex: Int = -1
    var placeholder: String = ""
    var alias: String? = ""
    var decimals: Int = -1
}
