// Stand-in for the camera-enhancer SDK's CameraStateListener (com.talreren.dce), which no registry
// serves: told the camera's state (CameraEnhancer.getCameraState()) each time it changes.
package com.talreren.dce;

public interface CameraStateListener {
    void onCameraStateChanged(int cameraState);
}
