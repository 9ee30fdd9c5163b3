/*
 * Lists the two buttons the anchored picker control can show and report.
 */
package com.zennetec.nowchat.ui.controls

enum class PickerAnchoredButtonType {
    SKIP,
    CONFIRM
}
