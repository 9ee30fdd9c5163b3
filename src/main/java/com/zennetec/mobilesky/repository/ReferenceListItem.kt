/*
 * Wraps a list item with its view and a restricted flag that defaults to false.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.sgv.ItemView

data class ReferenceListItem(val item: SGVItem, val itemView: ItemView, val isRestricted: Boolean = false) {
    /**
     * Keeps only the item id and display value; the view and restricted flag are dropped.
     */
    fun toReferenceListSelection() = ReferenceListSelection(item.id, item.getDisplayValue())
}
