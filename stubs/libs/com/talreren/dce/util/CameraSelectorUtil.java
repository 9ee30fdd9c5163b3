// Stand-in for the camera-enhancer SDK's CameraSelectorUtil (com.talreren.dce.util), which no
// registry serves: names the cameras the provider offers. A camera's id is its place in the
// provider's list of cameras ("0", "1", ...); its position is 1 for a front camera, else 0 (back).
package com.talreren.dce.util;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.List;

public class CameraSelectorUtil {
    private final ProcessCameraProvider cameraProvider;

    public CameraSelectorUtil(ProcessCameraProvider cameraProvider) {
        this.cameraProvider = cameraProvider;
    }

    /** The id of the first camera facing the selector's way, or null when there is none. */
    public String getCameraId(CameraSelector selector) {
        List<CameraInfo> infos = cameraProvider.getAvailableCameraInfos();
        for (int i = 0; i < infos.size(); i++) {
            Integer lensFacing = selector.getLensFacing();
            if (lensFacing == null || infos.get(i).getLensFacing() == lensFacing) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    /** A selector for the camera with that id, or null when no camera has it. */
    public CameraSelector selectorFromId(String cameraId) {
        List<CameraInfo> infos = cameraProvider.getAvailableCameraInfos();
        for (int i = 0; i < infos.size(); i++) {
            if (String.valueOf(i).equals(cameraId)) {
                return new CameraSelector.Builder().requireLensFacing(infos.get(i).getLensFacing()).build();
            }
        }
        return null;
    }

    public String[] getAllCameraIds() {
        String[] ids = new String[cameraProvider.getAvailableCameraInfos().size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(i);
        }
        return ids;
    }

    public int getPosition(CameraSelector selector) {
        Integer lensFacing = selector.getLensFacing();
        return lensFacing != null && lensFacing == CameraSelector.LENS_FACING_FRONT ? 1 : 0;
    }
}
