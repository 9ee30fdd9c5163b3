/*
 * Converts map legends into UI models for the legend dialog and pairs them with the map legend
 * toolbar model. The request type decides whether a settings action is prepended. A failed input
 * or a conversion error is returned as FailedToCreateUiModels.
 */
package app.indoormap.ui

import app.injection.debug.UiModelCreationError
import mapdata.MapLegend
import maplegend.MapLegendToolbarModel
import maplegend.MapLegendUiModel
import moreactions.MoreActionProvider
import moreactions.MoreActionsStrings
import results.successResult

class MapLegendMapper(
    private val stringProvider: MoreActionsStrings,
    private val mapLegendUiModelProvider: MoreActionProvider
) {

    /**
     * mapLegend switches over these values exhaustively, so adding a constant requires a new
     * branch there.
     */
    enum class MapLegendRequestType{
        FENTELIN,
        RESERVATION,
        EDIT_START_LOCATION
    }

    fun mapLegend(
        requestType: MapLegendRequestType,
        mapLegend: Result<List<MapLegend>>
    ): Result<Pair<MapLegendToolbarModel, List<MapLegendUiModel>>> {
        // For example, two legends with RESERVATION give three entries, with the settings action
        // at index 0, while FENTELIN gives two. getSettingsAction runs inside mapCatching, so its
        // exceptions are wrapped as well.
        return mapLegend.mapCatching { legendsList ->
            legendsList.map { legend ->
                MapLegendUiModel.fromLegend(legend)
            }.toMutableList().also { mapLegendList ->
                when (requestType) {
                    MapLegendRequestType.FENTELIN, MapLegendRequestType.EDIT_START_LOCATION -> {/*Do Nothing*/}
                    // Inserted after conversion so it stays first; FENTELIN and
                    // EDIT_START_LOCATION get the legends alone.
                    MapLegendRequestType.RESERVATION -> mapLegendList.add(
                        index = 0,
                        element = mapLegendUiModelProvider.getSettingsAction()
                    )
                }
            }.toList()
        }.fold(
            onSuccess = { mapLegendList ->
                successResult(stringProvider.getMapLegendAction() to mapLegendList)
            },
            onFailure = {exception ->
                Result.failure(UiModelCreationError.FailedToCreateUiModels(exception))
            }
        )
    }
}
