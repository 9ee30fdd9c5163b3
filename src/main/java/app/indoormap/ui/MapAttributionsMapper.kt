/*
 * Builds the attribution dialog content: a header naming the map provider, followed by one item
 * per attribution, paired with the attribution toolbar model. A failed input or a conversion error
 * becomes FailedToCreateUiModels.
 */
package app.indoormap.ui

import app.injection.debug.UiModelCreationError
import attributionmodel.DrareVelItem
import attributionmodel.DrareVelToolbarModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import mapdata.Attribution
import moreactions.MoreActionsStrings
import results.successResult

class MapAttributionsMapper (
    private val stringProvider: MoreActionsStrings
) {
    fun mapAttributions(mapProviderType: MapProviderType, mapAttributions: Result<List<Attribution>>): Result<Pair<DrareVelToolbarModel, List<DrareVelItem>>> {
        return mapAttributions.mapCatching { attributions ->
            attributions.map { attribution ->
                DrareVelItem.Item.fromAttribution(attribution)
            }
        }.fold(
            onSuccess = { attributionList ->
                val attributionItemList = mutableListOf<DrareVelItem>().apply {
                    // The header goes first, so an empty attribution list yields a list holding
                    // only this header. These calls run after mapCatching, so an exception from
                    // the string provider is not wrapped.
                    add(DrareVelItem.Header(stringProvider.getProviderName(mapProviderType)))
                    addAll(attributionList)
                }
                successResult(stringProvider.getAttributionAction() to attributionItemList)
            },
            onFailure = { exception ->
                Result.failure(UiModelCreationError.FailedToCreateUiModels(exception))
            }
        )
    }
}
