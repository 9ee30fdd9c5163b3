package com.zennetec.sdk.rest.models.popups

/**
 * Decides from a popup's link whether the popup may be shown; a popup that fails is dismissed
 * before it is shown. Strategies are applied one after the other, each to the result of the one
 * before.
 */
fun interface PopupDismissibleStrategy {

    /**
     * True when a popup leading to [url] may be shown.
     */
    fun isAllowed(url: String): Boolean

    /**
     * Returns [model] when it has no link or its link is allowed, null otherwise (and for a null
     * model).
     */
    fun apply(model: PopupItemModel?): PopupItemModel? {
        val url = model?.url ?: return model
        return if (isAllowed(url)) model else null
    }
}
