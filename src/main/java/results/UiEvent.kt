/*
 * Packs an action screen's outcome into a fresh Intent as extras under the ActionResultExtras
 * keys. The caller then reads back the alerts, the dismiss flag, the destination, the redirection
 * and the persist flag from that one intent.
 */
package results

import android.content.Intent
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.general.Redirection
import helpers.ActionResultExtras

/**
 * Builds the result intent an action screen returns to its caller, in the order of
 * ActionManager.ActionResultListener.showAlertsResult; ActionResultExtras reads it.
 */
object UiEvent {
    /**
     * Lets Java callers write UiEvent.buildResultIntent(...) instead of going through INSTANCE.
     */
    @JvmStatic
    fun buildResultIntent(
        alerts: List<AlertModel>?,
        dismissScreen: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        shouldPersistAlerts: Boolean,
    ): Intent = Intent().apply {
        // A null alert list becomes an empty ArrayList, so the alerts extra is always present and
        // non-null.
        putParcelableArrayListExtra(ActionResultExtras.KEY_ALERTS, ArrayList(alerts.orEmpty()))
        putExtra(ActionResultExtras.KEY_DISMISS_SCREEN, dismissScreen)
        putExtra(ActionResultExtras.KEY_DESTINATION_SCREEN, destinationScreen)
        putExtra(ActionResultExtras.KEY_REDIRECTION, redirection)
        putExtra(ActionResultExtras.KEY_PERSIST_ALERTS, shouldPersistAlerts)
    }
}
