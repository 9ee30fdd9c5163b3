package com.zennetec.sdk.rest.models.sgv.cells

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel

/**
 * A cell that carries buttons.
 */
interface IButtonCell {
    val buttons: List<ActionButtonModel>?
}
