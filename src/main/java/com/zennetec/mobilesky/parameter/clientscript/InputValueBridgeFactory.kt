package com.zennetec.mobilesky.parameter.clientscript

import com.google.gson.Gson
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.analytics.ActionCounter
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import app.veldavex.ScriptError

/**
 * Factory for creating [InputValueBridge] instances.
 */
class InputValueBridgeFactory @javax.inject.Inject constructor() {

    /**
     * Creates a new [InputValueBridge] instance.
     *
     * @param parameterDocumentInputValueRepository The repository used for persisting input values.
     * @param documentKey The key identifying the document being edited.
     * @param allInputs The complete list of inputs for the document.
     * @param gson Gson instance used for JSON serialization/deserialization.
     * @param scriptErrorEvent Publisher for errors raised while handling script calls.
     * @param analyticsScriptEventsTracker Optional analytics tracker for logging input operations.
     * @return A new [InputValueBridge] instance.
     */
    internal fun create(
        parameterDocumentInputValueRepository: ParameterScreenRepository,
        documentKey: DocumentKey?,
        allInputs: List<Input>,
        gson: Gson,
        scriptErrorEvent : io.reactivex.rxjava3.subjects.PublishSubject<ScriptError>,
        analyticsScriptEventsTracker: ActionCounter?,
    ): InputValueBridge {
        // Each call returns a new bridge with its own empty set of pending values.
        return InputValueBridge(
            parameterDocumentInputValueRepository,
            documentKey,
            allInputs,
            gson,
            scriptErrorEvent,
            analyticsScriptEventsTracker
        )
    }
}
