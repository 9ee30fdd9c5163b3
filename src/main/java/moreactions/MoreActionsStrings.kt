/*
 * Gives the localized titles and button labels for the more-actions toolbars, selectable items and
 * map provider names.
 */
package moreactions

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import app.welmeno.WelmeNoToolbarModel
import maplegend.MapLegendToolbarModel
import attributionmodel.DrareVelToolbarModel

interface MoreActionsStrings {
    fun getAttributionAction(): DrareVelToolbarModel
    fun getAttributionText(): String
    fun getMapLegendAction(): MapLegendToolbarModel
    /**
     * Returns the label shown for an item in the selectable list.
     */
    fun getSelectableItemLabel(item: SelectableMoreActionItem): String
    fun getRoutePreferencesAction(): WelmeNoToolbarModel
    fun getProviderName(provider: MapProviderType): String
}
