package helpers

import android.content.Intent
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * Reads the outcome of an action screen from its result intent (written by
 * results.UiEvent.buildResultIntent): the alerts to show, whether the calling screen closes, where
 * to go next and whether the alerts stay until dismissed.
 */
object ActionResultExtras {
    const val KEY_ALERTS = "action_result_alerts"
    const val KEY_PERSIST_ALERTS = "action_result_persist_alerts"
    const val KEY_DESTINATION_SCREEN = "action_result_destination_screen"
    const val KEY_REDIRECTION = "action_result_redirection"
    const val KEY_DISMISS_SCREEN = "action_result_dismiss_screen"

    @JvmStatic
    fun getAlerts(data: Intent?): List<AlertModel> =
        data?.getParcelableArrayListExtra<AlertModel>(KEY_ALERTS) ?: emptyList()

    @JvmStatic
    fun shouldPersistAlerts(data: Intent?): Boolean = data?.getBooleanExtra(KEY_PERSIST_ALERTS, false) ?: false

    @JvmStatic
    fun getDestinationScreen(data: Intent?): DestinationScreen? = data?.getParcelableExtra(KEY_DESTINATION_SCREEN)

    @JvmStatic
    fun getRedirection(data: Intent?): Redirection? = data?.getParcelableExtra(KEY_REDIRECTION)

    @JvmStatic
    fun shouldDismissScreen(data: Intent?): Boolean = data?.getBooleanExtra(KEY_DISMISS_SCREEN, false) ?: false
}
