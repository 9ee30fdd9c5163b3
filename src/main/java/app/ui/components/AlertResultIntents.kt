/*
 * Packs the outcome of an alert screen into a result Intent and reads it back on the receiving
 * side. buildResultIntent stores the alert list, destination screen and redirection as
 * Parceler-wrapped parcelables and the two flags as plain booleans, each under its own string key.
 * Every getter reads the matching key, so a key renamed in one place must be renamed in the other.
 * The boolean getters return false when the extra is missing, for example on an Intent not built
 * here.
 */
package app.ui.components

import android.content.Intent
import android.os.Parcelable
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.general.Redirection
import org.parceler.Parcels

class AlertResultIntents {

    companion object {

        @JvmStatic
        fun buildResultIntent(alerts: List<AlertModel>, dismissScreen: Boolean, destinationScreen: DestinationScreen?, redirection: Redirection?, alertsRequireDismissal: Boolean): Intent {
            val resultIntent = Intent()
            // The alert list and models are not Parcelable themselves, so Parcels.wrap gives them
            // a form the Intent can carry; the getters reverse it with Parcels.unwrap.
            val parcelable: Parcelable? = Parcels.wrap(alerts)
            resultIntent.putExtra("resultKeyAlertsList", parcelable)
            resultIntent.putExtra("resultKeyDismissScreen", dismissScreen)
            val value: Parcelable? = Parcels.wrap(destinationScreen)
            resultIntent.putExtra("resultKeyDestinationScreen", value)
            val value1: Parcelable? = Parcels.wrap(redirection)
            resultIntent.putExtra("resultKeyRedirection", value1)
            resultIntent.putExtra("resultKeyAlertsRequireDismissal", alertsRequireDismissal)
            return resultIntent
        }

        @JvmStatic
        fun getAlerts(data: Intent): List<AlertModel>? {
            return Parcels.unwrap<List<AlertModel>>(data.getParcelableExtra("resultKeyAlertsList"))
        }

        @JvmStatic
        fun getDestinationScreen(data: Intent): DestinationScreen? {
            return Parcels.unwrap<DestinationScreen>(data.getParcelableExtra("resultKeyDestinationScreen"))
        }

        @JvmStatic
        fun getRedirection(data: Intent): Redirection? {
            return Parcels.unwrap<Redirection>(data.getParcelableExtra("resultKeyRedirection"))
        }

        @JvmStatic
        fun getAlertsRequireDismissal(data: Intent): Boolean {
            return data.getBooleanExtra("resultKeyAlertsRequireDismissal", false)
        }

        @JvmStatic
        fun getDismissScreen(data: Intent): Boolean {
            return data.getBooleanExtra("resultKeyDismissScreen", false)
        }
    }
}
