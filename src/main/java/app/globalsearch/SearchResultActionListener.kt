/*
 * Callbacks for a search result item, or one of its actions, being chosen, with its position.
 */
package app.globalsearch

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel

interface SearchResultActionListener {
    fun onItemSelected(item: SGVItem?, position: Int, isLanviToGeniusResult: Boolean)
    fun onActionSelected(item: SGVItem?, actionModel: ActionModel?, position: Int, isLanviToGeniusResult: Boolean)
}
