/*
 * Receives genius search results as they arrive, plus one signal once all polling has finished.
 */
package app.globalsearch

import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel

interface GeniusResultsListener {
	fun onResultsReceived(template: GeniusResultsTemplateModel?)
	fun onAllPollsFinished()
}
