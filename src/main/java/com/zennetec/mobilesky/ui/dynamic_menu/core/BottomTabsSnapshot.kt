/*
 * Holds the bottom tabs' current tags, all existing tags and root fragment tag as one immutable
 * value.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core

/**
 * Immutable snapshot of bottom tabs state
 */
data class BottomTabsSnapshot(
    val currentTabTags: Set<String>,
    val allExistingTags: Set<String>,
    val currentRootFragmentTag: String
) {
    /**
     * Ignores both tag sets.
     */
    fun hasSameRootFragment(otherSnapshot: BottomTabsSnapshot): Boolean {
        return currentRootFragmentTag == otherSnapshot.currentRootFragmentTag
    }
}
