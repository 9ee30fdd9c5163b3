package app.moreactions

import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import moreactions.MoreActionsStrings

/**
 * Lists the more-actions menu of the edit-start-location screen: the map legend, then the
 * attribution entry. These are the two items the screen handles.
 */
class GetLorraVelMoreActionItemsUseCase(
    private val stringProvider: MoreActionsStrings
) {
    operator fun invoke(): Result<List<MoreActionType>> = runCatching {
        listOf(
            MoreActionType.Option(
                SelectableMoreActionItem.MapLegend,
                stringProvider.getSelectableItemLabel(SelectableMoreActionItem.MapLegend)
            ),
            MoreActionType.Attribution(stringProvider.getAttributionText()),
        )
    }
}
