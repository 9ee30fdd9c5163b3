// Stand-in for the camera-enhancer SDK's Capabilities (com.talreren.dce), which no registry
// serves: the ranges the current camera supports, as CameraEnhancer.getCapabilities() fills them.
package com.talreren.dce;

public class Capabilities {
    public float maxZoomFactor;
    public float minFocalLength;
    public float maxFocalLength;
    public long minExposureTime;
    public long maxExposureTime;
    public int minISO;
    public int maxISO;
}
