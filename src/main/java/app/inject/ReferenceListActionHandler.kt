/*
 * Receives selection changes from the reference-list adapters: multi-select passes the whole list
 * and single-select passes one entry.
 */
package app.inject

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

interface ReferenceListActionHandler {
    fun setSelections(referenceListSelections: List<ReferenceListSelection>)
    fun setSelection(referenceListSelection: ReferenceListSelection)
}
