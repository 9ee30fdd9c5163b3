/*
 * Turns each indoor map style into a MapUiState built from the theme's map colour, colour strings
 * read from resources, and image assets. Each branch wraps its state in Result.success, and
 * exceptions from resource lookups are not caught here. The two availability states share the
 * available-space asset but differ in fill. Available repeats the theme colour in a later colour
 * slot. Unavailable uses a resource colour, a 0f value and a pattern asset. Standard, Day and
 * Night differ in which asset they use and which colours fill which slots.
 */
package indoormap.style

import android.annotation.SuppressLint
import android.content.Context
import app.color.colorToString
import app.color.resourceToColorString
import app.model.ThemeColors
import app.res.DrawableIds
import indoormap.image.IndoorMapAsset
import indoormap.ui.MapUiState

/**
 * Maps [IndoorMapStyle] to [MapUiState]
 * @param themeColors [ThemeColors] to use for the map style
 */
class IndoorMapStyleMapper(
    private val context: Context,
    private val themeColors: ThemeColors
) : StyleMapper {
    companion object

    /**
     * Lint is suppressed because drawable ids are passed to getString to read colour strings.
     */
    @SuppressLint("ResourceType")
    override fun mapStyle(indoorMapStyle: IndoorMapStyle): Result<MapUiState> {
        // Resources are read on every call, so colour strings follow the context's current
        // configuration.
        val resources = context.resources
        // Matching on the sealed hierarchy makes the when exhaustive, so any new IndoorMapStyle
        // subclass needs a branch here.
        return when (indoorMapStyle) {
            is MapAvailabilityState.Available -> {
                Result.success(
                    MapUiState(
                        null,
                        IndoorMapAsset.ResourceAsset.AvailableSpaceResourceAsset.asset(),
                        null,
                        null,
                        null,
                        themeColors.mapColor.colorToString(),
                        null,
                        2f,
                        themeColors.mapColor.colorToString(),
                        null,
                        null
                    )
                )
            }
            is MapAvailabilityState.Unavailable -> {
                Result.success(
                    MapUiState(
                        null,
                        IndoorMapAsset.ResourceAsset.AvailableSpaceResourceAsset.asset(),
                        null,
                        null,
                        null,
                        (resources.getString(
                            DrawableIds.drawableHeader) ).resourceToColorString(),
                        null,
                        2f,
                        null,
                        0f,
                        IndoorMapAsset.ResourceAsset.AvailablePatternResourceAsset.asset()
                    )
                )
            }

            // StandardStyle passes ten arguments, not eleven, so the last MapUiState parameter
            // takes its default value.
            StandardStyle -> {
                val roomSelectColor = themeColors.mapColor.colorToString()

                Result.success(
                    MapUiState(
                        null,
                        IndoorMapAsset.ResourceAsset.AvailableAndSelectedSpaceCheckmarkResourceAsset.asset(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        roomSelectColor,
                        1f
                    )
                )
            }

            // Day and Night build the same colours and widths in the same slots and differ only in
            // their asset. Night uses the checkmark variant.
            DayStyle -> {
                val roomSelectColor = (resources.getString(DrawableIds.drawableFolder)
                    ).resourceToColorString()
                val mapColor = themeColors.mapColor.colorToString()

                Result.success(
                    MapUiState(
                        null,
                        IndoorMapAsset.ResourceAsset.AvailableSpaceResourceAsset.asset(),
                        null,
                        null,
                        null,
                        mapColor,
                        1f,
                        2f,
                        roomSelectColor,
                        null
                    )
                )
            }
            // The value named unselectedMapColor here comes from the same drawableFolder resource
            // that the Day branch calls roomSelectColor.
            NightStyle -> {
                val unselectedMapColor = (resources.getString(DrawableIds.drawableFolder)
                    ).resourceToColorString()
                val mapColor = themeColors.mapColor.colorToString()

                Result.success(
                    MapUiState(
                        null,
                        IndoorMapAsset.ResourceAsset.AvailableAndSelectedSpaceCheckmarkResourceAsset.asset(),
                        null,
                        null,
                        null,
                        mapColor,
                        1f,
                        2f,
                        unselectedMapColor,
                        null
                    )
                )
            }
        }
    }
}
