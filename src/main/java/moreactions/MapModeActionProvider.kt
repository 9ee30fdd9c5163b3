/*
 * Builds the map-mode entry for the more-actions menu from the saved accessibility preferences.
 */
package moreactions

import android.content.Context
import maplegend.MapLegendImageType as ImageType
import maplegend.MapLegendUiModel
import app.accessibility.MapAccessibilityPrefs
import app.res.DrawableIds
import resources.StringIds

class MapModeActionProvider(
    private val context: Context,
    private val indoorMapPersistence: MapAccessibilityPrefs
) : MoreActionProvider {

    override fun getSettingsAction(): MapLegendUiModel {
        // The icon follows the current map-patterns preference each time this is called, so the
        // entry reflects changes without any caching.
        val iconRes = if (indoorMapPersistence.isMapPatternsEnabled()) {
            DrawableIds.mapPatternsOn
        } else {
            DrawableIds.mapPatternsOff
        }
        return MapLegendUiModel(
            title =context.getString(StringIds.mapModeTitle),
            imageType = ImageType.Resource(iconRes)
        )
    }
}
