/*
 * Supplies a progress indicator view, preferring one from the host callback and otherwise building
 * a themed indeterminate ProgressBar.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.zennetec.nowchat.NowChatCallback
import com.zennetec.nowchat.network.ThemingManager

class ProgressViewProvider(
    val nowChatCallback: NowChatCallback,
    val context: Context,
    val themingManager: ThemingManager,
) {

    fun buildProgressView(): View {
        // When provideProgressView returns null, the fallback builds a new ProgressBar on each
        // call.
        return nowChatCallback.provideProgressView(context) ?: ProgressBar(context).apply {
            isIndeterminate = true
            themingManager.themeProgressBar(this)
        }
    }
}
