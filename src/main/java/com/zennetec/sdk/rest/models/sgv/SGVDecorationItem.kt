/*
 * Describes an item's cells, action buttons and style overrides; each defaults to an empty list,
 * so implementers override only what they use.
 */
package com.zennetec.sdk.rest.models.sgv

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.cells.Cell

interface SGVDecorationItem {
    val cells: List<Cell>
        get() = emptyList()

    val buttons: List<ActionButtonModel>
        get() = emptyList()

    val overrideStyles: List<OverrideStyle>
        get() = emptyList()

}
