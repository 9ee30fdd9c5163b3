package moreactions

import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem

/**
 * Lists the more-actions menu of the reservation screen: the map legend, then the attribution
 * entry, the two items HandleReservationMoreActionSelectableItemClickedUseCase acts on.
 */
class GetReservationsMoreActionItems(
    private val stringProvider: MoreActionsStrings
) {
    fun execute(): Result<List<MoreActionType>> = runCatching {
        listOf(
            MoreActionType.Option(
                SelectableMoreActionItem.MapLegend,
                stringProvider.getSelectableItemLabel(SelectableMoreActionItem.MapLegend)
            ),
            MoreActionType.Attribution(stringProvider.getAttributionText()),
        )
    }
}
