/*
 * Function object that forwards each call to the fragment's onControlClick.
 */
package com.zennetec.nowchat.ui

internal class ControlClickAction(private val fragment: ChatFragment): () -> Unit {
    override fun invoke() {
        return fragment.onControlClick()
    }
}
