package com.zennetec.nowchat.utilities

import android.content.ClipboardManager
import com.zennetec.nowchat.ui.menu.ClipDataBuilderProxy
import javax.inject.Inject

/**
 * Utilities for managing the clipboard.
 *
 * @property clipboardManager System clipboard service.
 * @property clipDataBuilder Typically a wrapper around [ClipData.newPlainText].
 */
internal class ClipboardHandler @Inject constructor(
    private val clipboardManager : ClipboardManager,
    private val clipDataBuilder : ClipDataBuilderProxy
) {

    /**
     * With no label the copied text itself is used as the clip label.
     */
    fun addTextToClipboard(text : String, label : String? = null) {
        clipboardManager.setPrimaryClip(
            clipDataBuilder.newPlainText(label ?: text,text)
        )
    }
}
