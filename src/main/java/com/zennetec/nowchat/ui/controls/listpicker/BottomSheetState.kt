/*
 * Names three bottom sheet positions: collapsed, expanded and half expanded.
 */
package com.zennetec.nowchat.ui.controls.listpicker

internal enum class BottomSheetState {
    COLLAPSED, EXPANDED, HALF_EXPANDED
}
