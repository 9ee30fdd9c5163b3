/*
 * Supplies one settings entry for a map legend list.
 */
package moreactions

import maplegend.MapLegendUiModel

interface MoreActionProvider {
    fun getSettingsAction(): MapLegendUiModel
}
