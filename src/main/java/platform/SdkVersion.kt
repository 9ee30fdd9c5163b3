package platform

import android.os.Build

/**
 * Checks of what the running Android release supports.
 */
object SdkVersion {

    /**
     * Whether per-app languages and LocaleManager are available (Android 13, API 33, and later).
     */
    @JvmStatic
    fun supportsAppLocales(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
