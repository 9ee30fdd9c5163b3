/*
 * Snapshot of four flags; the tab bar shows only when all four are false.
 */
package tabs.visibility

data class TabVisibilityState(
    val keyBoardOpen: Boolean,
    val wrapperFragmentVisible: Boolean,
    val fentelinFragmentVisible: Boolean,
    val customMapVisible: Boolean,
)
