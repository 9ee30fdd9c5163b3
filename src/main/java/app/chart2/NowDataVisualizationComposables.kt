/*
 * Holds a composable lambda that renders the default empty state.
 */
package app.chart2

import androidx.compose.runtime.Composable

object NowDataVisualizationComposables {

    val contentLambda: @Composable (() -> Unit) = {
        DefaultEmptyState()
    }

}
