package app.res

import javax.inject.Inject

/**
 * Tells whether this is a debug build. The Rx error handler and crash reporting logger are
 * only set up when it is not.
 */
class BuildConfigWrapper @Inject
constructor() {

    // Fixed to false, so isDebugBuild() always reports a release build.
    private val debugBuild = false

    fun isDebugBuild(): Boolean {
        return debugBuild
    }

}
