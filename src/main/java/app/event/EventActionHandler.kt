package app.event

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.mobilesky.utils.ActionLoaderManager
import com.zennetec.sdk.DataAdapter
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.events.Event
import com.zennetec.sdk.rest.models.events.EventResult
import com.zennetec.sdk.rest.models.events.getOnButtonClickEvents
import com.zennetec.sdk.rest.models.general.Redirection
import metadata.MetadataRepository
import qw.x_2
import java.util.Optional
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Provider

class EventActionHandler @Inject constructor(
	private val restClient: Provider<RestClient?>,
	private val userTimeZone: TimeZone,
	private val metadataRepository: MetadataRepository,
	private val gson: Gson,
	private val dataAdapter: Provider<DataAdapter?>,
) {

	/**
	 * Fetches the button's metadata, parses its events, and runs only the first on-click event; an
	 * empty Optional means no event was configured.
	 */
	fun onButtonClick(actionId: String, redirection: Redirection?, actionLoaderManager: ActionLoaderManager): x_2<Optional<EventResult>> {
		return x_2.B {
			// A missing button yields an empty string rather than an error.
			lookupButtonLabel(actionId)
		}.E { buttonResponse ->
			gson.fromJson(buttonResponse, ButtonEventsResponse::class.java)?.events ?: emptyMap()
		}.w { buttonConfigs ->
			getOnButtonClickEvents(buttonConfigs).firstOrNull()?.key?.let { id ->
				restClient.get()?.executeEvent(id, redirection?.requestContext, userTimeZone)
					?.E { eventResult -> Optional.of(eventResult) }
					?.r { actionLoaderManager.showLoader() }
					?: x_2.t(IllegalStateException("No rest client provided"))
			} ?: x_2.D(Optional.empty())
		}
	}

	/**
	 * Only a JSON array is searched; any other input, or no OnLogin entry, gives an empty result.
	 */
	fun handleLoginEvent(eventResult: JsonElement?): x_2<Optional<EventResult>> {
		return if (eventResult?.isJsonArray == true) {
			// Find the first OnLogin event in the array
			eventResult.asJsonArray
				.filter { it.isJsonObject }
				.find { it.asJsonObject["Type"].asString == Event.EventType.OnLogin.backendName }?.let {
					// Let the data adapter turn the login event into a result
					dataAdapter.get()?.toEventResult(it)?.E { eventResult -> Optional.of(eventResult) }
				} ?: x_2.D(Optional.empty())
		} else {
			x_2.D(Optional.empty())
		}
	}

	private fun lookupButtonLabel(buttonId: String) = metadataRepository.getElementJson("Buttons", buttonId) ?: ""
}
