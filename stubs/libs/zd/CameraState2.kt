// Stand-in for the indoor map SDK's raw camera state (scrambled package zd), which no registry here
// serves: where the camera is and whether it is still moving.
package zd

import map.camera.CameraPosition2

data class CameraState2(val position: CameraPosition2, val moving: Boolean)
