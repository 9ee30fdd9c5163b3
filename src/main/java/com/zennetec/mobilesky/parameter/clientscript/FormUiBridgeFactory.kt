package com.zennetec.mobilesky.parameter.clientscript

import io.reactivex.rxjava3.subjects.PublishSubject
import com.google.gson.Gson
import app.livedata.CollectionLiveData
import java.util.ArrayList

/**
 * Factory for creating [FormUiBridge] instances.
 */
class FormUiBridgeFactory @javax.inject.Inject constructor() {

    /**
     * Creates a new [FormUiBridge] instance.
     *
     * @param gson Gson instance used for JSON deserialization of affected inputs.
     * @param clientScriptMessage Publisher for error messages from client scripts.
     * @param clientInfoMessage Publisher for info messages from client scripts.
     * @param affectedInputsLiveData LiveData tracking which inputs were affected by scripts.
     * @return A new [FormUiBridge] instance.
     */
    internal fun create(
        gson: Gson,
        clientScriptMessage: PublishSubject<String>,
        clientInfoMessage: PublishSubject<String>,
        affectedInputsLiveData: CollectionLiveData<String, ArrayList<String>>
    ): FormUiBridge {
        // Every call builds an independent bridge, so pending affected inputs are not shared
        // between bridges.
        return FormUiBridge(
            gson,
            clientScriptMessage,
            clientInfoMessage,
            affectedInputsLiveData
        )
    }
}
