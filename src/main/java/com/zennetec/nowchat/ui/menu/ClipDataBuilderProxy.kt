/*
 * Builds plain-text ClipData through an injectable instance instead of a direct static call.
 */
package com.zennetec.nowchat.ui.menu

import android.content.ClipData
import com.zennetec.nowchat.NowChatScope
import javax.inject.Inject

/**
 * Thin wrapper around [ClipData.newPlainText].
 */
@NowChatScope
class ClipDataBuilderProxy @Inject constructor() {

    /**
     * The label and text pass straight through unchanged.
     */
    fun newPlainText(label: CharSequence, text: CharSequence): ClipData {
        return ClipData.newPlainText(label, text)
    }
}
