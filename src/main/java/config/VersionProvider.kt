package config

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import javax.inject.Inject

/**
 * The installed app's version, read from its package info.
 */
class VersionProvider @Inject constructor(
    private val context: Context
) {
    private fun packageInfo() = context.packageManager.getPackageInfo(context.packageName, 0)

    /** The version name, empty when the package has none. */
    fun getVersionName(): String = packageInfo().versionName ?: ""

    /** The version name with the version code, e.g. "1.2.3 (456)". */
    fun getBuildInfo(): String {
        val info = packageInfo()
        return "${info.versionName ?: ""} (${PackageInfoCompat.getLongVersionCode(info)})"
    }
}
