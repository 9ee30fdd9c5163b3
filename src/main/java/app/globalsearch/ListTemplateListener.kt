/*
 * Callback for when a whole group of list-template items is chosen.
 */
package app.globalsearch

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem

interface ListTemplateListener {
    fun onGroupSelected(svgGroup: SGVGroup<ListTemplateItem>)
}
