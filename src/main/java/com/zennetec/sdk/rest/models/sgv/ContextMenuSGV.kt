/*
 * Exposes an optional context-menu model for any implementing type.
 */
package com.zennetec.sdk.rest.models.sgv

import androidx.annotation.Keep

@Keep
interface ContextMenuSGV {
    val contextMenuSGVModel : ContextMenuSGVModel?
}
