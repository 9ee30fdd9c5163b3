/*
 * Extends entry info with the header type always set to PA, adding a nullable target, chart entry
 * and two bounds.
 */
package app.chart2

import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.Target
import com.zennetec.sdk.rest.models.visualization.VisualizationType

class TargetedFieldInfo(
    fieldType: FieldType,
    format: Format?,
    visualizationType: VisualizationType
) : EntryInfo(HeaderType.PA, fieldType, format, visualizationType) {
    var target: Target? = null
    var entry: Entry? = null
    /**
     * Both bounds start null until a caller assigns them.
     */
    var upperBound: Float? = null
    var lowerBound: Float? = null
}
