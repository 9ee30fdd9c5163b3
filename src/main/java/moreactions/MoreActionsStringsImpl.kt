/*
 * Turns string resource ids into the toolbar models and labels for the more-actions screens. It
 * reads every string through the given Context when a method is called, so the text follows the
 * current locale and nothing is cached.
 */
package moreactions

import android.content.Context
import resources.StringIds
import app.welmeno.WelmeNoToolbarModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import maplegend.MapLegendToolbarModel
import attributionmodel.DrareVelToolbarModel as MoreAction

class MoreActionsStringsImpl(private val context: Context) : MoreActionsStrings {
    /**
     * Single lookup point used by all the methods below.
     */
    private fun getResourceString(id: Int): String = context.getString(id)

    override fun getAttributionAction(): MoreAction {
        // The title comes from getAttributionText, so the toolbar title and the list label for
        // attribution are always the same string.
        return MoreAction(
            title = getAttributionText(),
            positiveButtonTitle = getResourceString(StringIds.actionContentDescription),
        )
    }

    override fun getAttributionText(): String {
        return getResourceString(StringIds.attributionTitle)
    }

    override fun getMapLegendAction(): MapLegendToolbarModel {
        return MapLegendToolbarModel(
            title = getResourceString(StringIds.mapLegendTitle),
            positiveButtonTitle = getResourceString(StringIds.markerImageDescription)
        )
    }

    override fun getSelectableItemLabel(item: SelectableMoreActionItem): String {
        // The when is used as an expression with no else, so the compiler requires every item type
        // to be handled. Attribution is matched by type, and the other items are matched by
        // equality.
        return when (item) {
            is SelectableMoreActionItem.Attribution -> getAttributionText()
            SelectableMoreActionItem.MapLegend -> getResourceString(StringIds.mapLegendTitle)
            // The route-preferences label uses the same string as the title of the
            // route-preferences toolbar.
            SelectableMoreActionItem.RoutePreferences -> getResourceString(StringIds.routePreferencesTitle)
            SelectableMoreActionItem.SimulatedRoute -> getResourceString(StringIds.simulatedRouteTitle)
        }
    }

    override fun getRoutePreferencesAction(): WelmeNoToolbarModel {
        return WelmeNoToolbarModel(
            title = getResourceString(StringIds.routePreferencesTitle),
            negativeButtonTitle = getResourceString(StringIds.actionContentDescription),
        )
    }

    override fun getProviderName(provider: MapProviderType): String {
        return when (provider) {
            // ServiceNow maps to the default provider name.
            MapProviderType.ServiceNow -> getResourceString(StringIds.defaultProviderName)
            MapProviderType.DalroRix -> TODO("DalroRix is currently not supported")
        }
    }
}
