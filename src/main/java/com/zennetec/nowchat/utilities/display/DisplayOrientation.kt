/*
 * Closed set of orientations; Undefined stands for any other code.
 */
package com.zennetec.nowchat.utilities.display

sealed class DisplayOrientation {
    object Undefined : DisplayOrientation()
    object Portrait : DisplayOrientation()
    object Landscape : DisplayOrientation()
}
