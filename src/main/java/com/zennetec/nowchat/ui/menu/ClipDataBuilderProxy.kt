package com.zennetec.nowchat.ui.menu

import android.content.ClipData
import com.zennetec.nowchat.NowChatScope
import vx.a_2

/**
 * Thin wrapper around [ClipData.newPlainText].
 */
@NowChatScope
class ClipDataBuilderProxy @a_2 constructor() {

    /**
     * Exists so the platform static call can be injected and replaced in tests.
     */
    fun newPlainText(label: CharSequence, text: CharSequence): ClipData {
        return ClipData.newPlainText(label, text)
    }
}
