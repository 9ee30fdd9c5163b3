package moreactions

import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem

/**
 * The fentelin screen's more-actions sheet: one option per selectable item the screen offers, in
 * the given order, then the map provider's attribution line (as GetReservationsMoreActionItems
 * builds the reservation screen's).
 */
class FentelinMoreActionsProvider(
    private val stringProvider: MoreActionsStrings,
    private val selectableMoreActions: List<SelectableMoreActionItem>,
) {
    fun getItems(): Result<List<MoreActionType>> = runCatching {
        selectableMoreActions.map { item ->
            MoreActionType.Option(item, stringProvider.getSelectableItemLabel(item))
        } + MoreActionType.Attribution(stringProvider.getAttributionText())
    }
}
