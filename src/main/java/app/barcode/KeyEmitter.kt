package app.barcode

import android.content.Context
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * Passes single characters on to the accessibility announcer ([AccessibilityUtils.announce]).
 */
internal class KeyEmitter(private val context: Context?) {
    /**
     * Emits the provided key
     * @param key               character to be emitted
     */
    fun pressKey(key: Char) {
        sendKey(key)
    }

    /**
     * Hands the provided key to the announcer, if a context is available
     * @param key               character to be emitted
     */
    private fun sendKey(key: Char) {
        // With a null context the key is dropped without any announcement or error.
        context?.let {
            AccessibilityUtils.announce(it, key.toString())
        }
    }
}
