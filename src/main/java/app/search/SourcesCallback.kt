package app.search

import com.zennetec.sdk.rest.models.sgv.Sources

/**
 * Callback interface for receiving sources.
 */
interface SourcesCallback {
    /**
     * Invoked with the sources that were received for the caller.
     */
    fun onSourcesReceived(sources: Sources)
}
