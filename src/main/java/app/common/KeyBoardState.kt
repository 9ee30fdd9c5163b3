/*
 * Holds whether the keyboard is showing and its height.
 */
package app.common

data class KeyBoardState(val isKeyboardShowing: Boolean, val height: Int)
