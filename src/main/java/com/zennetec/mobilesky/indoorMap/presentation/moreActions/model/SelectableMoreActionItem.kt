package com.zennetec.mobilesky.indoorMap.presentation.moreActions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An entry of the indoor map's more-actions menu; travels in a Bundle when the menu reports the
 * chosen entry.
 */
sealed class SelectableMoreActionItem : Parcelable {

    /** Shows the map provider's attributions. */
    @Parcelize
    data object Attribution : SelectableMoreActionItem()

    /** Shows the map legend. */
    @Parcelize
    data object MapLegend : SelectableMoreActionItem()

    /** Opens the route preferences. */
    @Parcelize
    data object RoutePreferences : SelectableMoreActionItem()

    /** Plays a simulated route. */
    @Parcelize
    data object SimulatedRoute : SelectableMoreActionItem()
}
