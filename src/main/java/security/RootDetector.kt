package security

import android.os.Build
import java.io.File
import javax.inject.Inject

/**
 * Looks for the usual signs of a rooted device: a build signed with test keys, or an su binary
 * or Superuser app on one of the common paths.
 */
class RootDetector @Inject constructor() {

    fun isRooted(): Boolean = hasTestKeys() || SU_PATHS.any { File(it).exists() }

    private fun hasTestKeys(): Boolean = Build.TAGS?.contains("test-keys") == true

    private companion object {
        val SU_PATHS = listOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )
    }
}
