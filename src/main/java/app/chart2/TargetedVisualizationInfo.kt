/*
 * Passes entry info to the label base and adds a nullable visualization and a target flag.
 */
package app.chart2

import com.zennetec.sdk.rest.models.visualization.Visualization

class TargetedVisualizationInfo(
    val visualization: Visualization?,
    val targetEnabled: Boolean,
    entryInfo: EntryInfo
) : EntryLabel(entryInfo)
