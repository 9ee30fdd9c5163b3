package app.chart2

import com.zennetec.sdk.rest.models.visualization.Visualization

/**
 * Decisions of the data visualization screen that depend on the loaded visualization.
 */
object DataVisualizationHelper {
    /**
     * The toolbar's redirection action is offered when the template has a redirection button and
     * the visualization loaded without a back-end error (an errored chart has nothing to drill into).
     */
    fun shouldShowRedirection(hasRedirectionAction: Boolean, visualization: Visualization): Boolean {
        return hasRedirectionAction && visualization.beErrorMessage == null
    }
}
