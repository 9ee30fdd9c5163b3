// Stand-in for the indoor map SDK's public camera state (scrambled package yg), which no registry
// here serves: the camera position, idle or moving, built from the SDK's raw state.
package yg

import map.camera.CameraPosition2

sealed class CameraState2 {
    abstract val position: CameraPosition2

    data class Idle(override val position: CameraPosition2) : CameraState2()
    data class Moving(override val position: CameraPosition2) : CameraState2()

    companion object {
        fun from(state: zd.CameraState2): CameraState2 =
            if (state.moving) Moving(state.position) else Idle(state.position)
    }
}
