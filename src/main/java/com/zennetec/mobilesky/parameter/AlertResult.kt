/*
 * Describes the outcome of an alert request. Success carries the alerts together with navigation
 * data: a dismiss flag, a destination, a redirection and attachments keyed by string. Fail carries
 * only alerts and two display flags.
 */
package com.zennetec.mobilesky.parameter

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse

sealed class AlertResult {
    data class Success(
        val alerts: List<AlertModel>,
        val dismissScreen: Boolean,
        val destinationScreen: DestinationScreen?,
        val redirection: Redirection?,
        val attachments: Map<String, AlertResponse.AttachmentResponse>?,
        val persistSnackbar: Boolean
    ) : AlertResult()

    /**
     * Fail keeps its own alert list but carries no navigation or attachment data.
     */
    data class Fail(
        val alertModels: List<AlertModel>,
        val persistSnackbar: Boolean,
        val showUpdatesButton: Boolean
    ) : AlertResult()
}
