/*
 * Turns a list of alerts into a snackbar. The message is the single alert's body or a plural
 * count. The style is error if any alert is an error. An action that opens the alerts screen is
 * added only when the context supplies a navigator.
 */
package app.reports

import alerts2.AlertsFragment
import android.content.Context
import app.model.ThemeColors
import app.res.PluralResources
import app.res.StringResources
import host.DynamicMenuHost
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.rest.models.actions.AlertModel

object AlertSnackbars {

    /**
     * Null when the context is not a DynamicMenuHost or yields no stack manager.
     */
    private fun getNavigator(context: Context): FragmentStackManager? =
        (context as? DynamicMenuHost)?.getStackManagerProvider()?.get()

    /**
     * For three alerts, 3 is used both to pick the plural form and as its format argument.
     */
    private fun buildMessage(context: Context, alerts: List<AlertModel>): String? = when (alerts.size) {
        0 -> null
        1 -> alerts[0].body
        else -> context.resources.getQuantityString(PluralResources.alertCount, alerts.size, alerts.size)
    }

    fun buildAlertSnackbar(
        context: Context?,
        alerts: List<AlertModel>,
        themeColors: ThemeColors?,
    ): CustomSnackbar? {
        if (context == null) return null

        // A null message, as from an empty list, becomes an empty string.
        val message = buildMessage(context, alerts) ?: ""
        val snackbar = if (alerts.any { it.type == AlertModel.AlertType.error }) {
            SnackbarHelper.createErrorSnackbar(message, themeColors)
        } else {
            SnackbarHelper.createSuccessSnackbarNoIcon(message, themeColors)
        }

        // The destination carries the whole alert list and is built even when no navigator is
        // found.
        val destination = DestinationFactory.create(
            DestinationScreen.StaticDestinationScreen.Type.ALERTS,
            AlertsFragment.createArgs(alerts, null),
        )

        // Without a navigator the snackbar is returned with no action.
        getNavigator(context)?.let { navigator ->
            snackbar.setAction(StringResources.openAlerts) {
                openScreen(navigator, destination, it)
            }
        }

        return snackbar
    }

    private fun openScreen(navigator: FragmentStackManager, screen: DestinationScreen, snackbar: Snackbar) {
        navigator.pushScreen(screen)
    }
}
