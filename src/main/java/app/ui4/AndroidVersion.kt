/*
 * Reports whether the device runs API level 33 (Tiramisu) or newer.
 */
package app.ui4

import android.os.Build

val isAndroid13OrNewer: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
