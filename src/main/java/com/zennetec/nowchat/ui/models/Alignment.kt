/*
 * Placement values for inline view models; client messages use END and carousels use NONE.
 */
package com.zennetec.nowchat.ui.models

enum class Alignment {
    START,
    END,
    NONE
}
