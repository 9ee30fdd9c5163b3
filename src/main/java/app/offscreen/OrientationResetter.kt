/*
 * Injectable wrapper whose resetOrientation call resets VideoProgressStore.
 */
package app.offscreen

import com.zennetec.sdk.utils.VideoProgressStore
import javax.inject.Inject

class OrientationResetter @Inject constructor() {
    fun resetOrientation() {
        VideoProgressStore.reset()
    }
}
