/*
 * Turns button clicks and login payloads into optional event results as RxJava Singles.
 * onButtonClick reads a button's JSON from metadata, parses its events map, and executes the first
 * on-click event through the rest client, showing the loader dialog when that call is subscribed.
 * handleLoginEvent looks for the first OnLogin object in a JSON array and lets the data adapter
 * convert it. Missing data usually yields an empty Optional; a missing rest client yields an error
 * instead.
 */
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
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Provider

class EventActionHandler @Inject internal constructor(
	private val restClient: Provider<RestClient?>,
	private val userTimeZone: TimeZone,
	private val metadataRepository: MetadataRepository,
	private val gson: Gson,
	private val dataAdapter: Provider<DataAdapter?>,
) {

	fun onButtonClick(actionId: String, redirection: Redirection?, actionLoaderManager: ActionLoaderManager): Single<Optional<EventResult>> {
		// fromCallable defers the metadata lookup until subscription, on whatever scheduler the
		// caller chooses.
		return Single.fromCallable {
			lookupButtonLabel(actionId)
		}.map { buttonResponse ->
			gson.fromJson(buttonResponse, ButtonEventsResponse::class.java)?.events ?: emptyMap()
		}.flatMap { buttonConfigs ->
			buttonConfigs.getOnButtonClickEvents().firstOrNull()?.key?.let { id ->
				restClient.get()?.executeEvent(id, redirection?.requestContext, userTimeZone)
					?.map { eventResult -> Optional.of(eventResult) }
					?.doOnSubscribe { actionLoaderManager.showDialog() }
					?: Single.error(IllegalStateException("No rest client provided"))
			} ?: Single.just(Optional.empty())
		}
	}

	fun handleLoginEvent(eventResult: JsonElement?): Single<Optional<EventResult>> {
		// Anything but a JSON array, including null, gives an empty Optional; so does a missing
		// data adapter or a missing OnLogin entry.
		return if (eventResult?.isJsonArray == true) {
			// Find the first OnLogin event in the array
			eventResult.asJsonArray
				.filter { it.isJsonObject }
				.find { it.asJsonObject["Type"].asString == Event.EventType.OnLogin.backendName }?.let {
					// Let the data adapter turn the login event into a result
					dataAdapter.get()?.convertEventResult(it)?.map { eventResult -> Optional.of(eventResult) }
				} ?: Single.just(Optional.empty())
		} else {
			Single.just(Optional.empty())
		}
	}

	/**
	 * A button id with no metadata entry becomes an empty string rather than null, so the parse
	 * step still runs and falls back to an empty events map.
	 */
	private fun lookupButtonLabel(buttonId: String) = metadataRepository.getElementJson("Buttons", buttonId) ?: ""
}
