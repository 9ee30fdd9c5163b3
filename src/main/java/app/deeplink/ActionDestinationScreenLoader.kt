package app.deeplink

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.base64UrlEncode
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Responsible for loading a single deep link screen.
 */
class ActionDestinationScreenLoader @Inject constructor(private val restClient: RestClient?) {

    /** [ActionButtonModel] mapper to a [DestinationScreen] object. */
    private object DestinationMapper : Function<ActionButtonModel, DestinationScreen> {
        /**
         * Turns the fetched launch button into its screen.
         */
        override fun apply(actionButtonModelIn: ActionButtonModel): DestinationScreen {
            return DestinationFactory.createActionScreen(actionButtonModelIn)
        }
    }

    /** Loads the screen of the launch button [actionId], bound to a record when both [table] and [recordId] are given. */
    fun loadActionScreen(
        actionId: String,
        table: String?,
        recordId: String?
    ): Single<DestinationScreen> {
        // Deferred, so the payload is only built once someone subscribes.
        return Single.defer { buildActionScreen(this, actionId, recordId, table) }
    }

    /** Loads the screen of the launch button described by [redirectPayload]. */
    fun loadRedirectScreen(redirectPayload: String): Single<DestinationScreen> {
        return Single.defer { fetchRedirectScreen(this, redirectPayload) }
    }

    companion object {
        /** Builds the encoded launch button payload and loads its screen. */
        private fun buildActionScreen(
            loaderIn: ActionDestinationScreenLoader,
            actionIdIn: String,
            recordIdIn: String?,
            tableIn: String?
        ): Single<DestinationScreen> {
            val json = buildJsonObject {
            put("ButtonId", actionIdIn)

            // The record binding is added only when both the table and the record id are present;
            // one alone is dropped.
            if(recordIdIn != null && tableIn != null) {
                put("TableName", tableIn)
                put("RecordId", recordIdIn)
            }
            }

            // The JSON is base64url-encoded so it can travel as one payload string.
            return loaderIn.loadRedirectScreen(
                redirectPayload = json.toString().base64UrlEncode()
            )
        }

        /** Fetches the launch button for [redirectPayloadIn] and maps it to a [DestinationScreen]. */
        private fun fetchRedirectScreen(
            loaderIn: ActionDestinationScreenLoader,
            redirectPayloadIn: String
        ): Single<DestinationScreen> {
            // A missing client fails the Single rather than throwing.
            val restClient = loaderIn.restClient
                ?: return Single.error(Throwable("Null rest client when attempting to call deep link launch button!"))

            return restClient.fetchDeepLinkLaunchButton(redirectPayloadIn)
                .map(DestinationMapper)
        }
    }

}
