/*
 * Parcelable pairing of a chart's metadata with its visualization, exposing an id and display text
 * read from those two objects.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcelable

import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.utils.Identifiable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VisualizationItem(
    val chartMetadata: ChartMetadata,
    val visualization: Visualization,
): Parcelable, Identifiable {
    override val id: String
        get() = chartMetadata.relevantIdPerApiType

    /**
     * Null when the visualization metadata has no properties.
     */
    val headerTitle: String?
        get() = visualization.metadata.properties?.headerTitle

    val metricLabel: String
        get() = visualization.metadata.name
}
