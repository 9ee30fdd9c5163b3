/*
 * Callback receiving the Visualization and its EntryInfo when a chart entry is selected.
 */
package app.chart2

import com.zennetec.sdk.rest.models.visualization.Visualization

interface VisualizationListener {
    fun onEntrySelected(visualization: Visualization, entryInfo: EntryInfo)
}
