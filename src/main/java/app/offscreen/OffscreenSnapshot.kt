/*
 * Pairs the hideable-fragment-on-stack flag with the offscreen DocumentScreenFragment list.
 */
package app.offscreen

import app.dialog.DocumentScreenFragment

data class OffscreenSnapshot(
    val hideableFragmentPresentInStack: Boolean,
    val offScreenFormScreens: List<DocumentScreenFragment>,
)
