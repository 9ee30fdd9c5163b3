package com.zennetec.nowchat.ui.controls.inline.outputCard

import javax.inject.Inject

/**
 * The catalog item card template ("CatalogCardNDS"): identifier, header and description with the
 * action/link button, laid out like the QA card.
 */
internal class CatalogCardNDSOutputCard @Inject constructor() : QACardNDSOutputCard() {

    companion object {
        const val TEMPLATE_NAME = "CatalogCardNDS"
    }
}
