// Stand-in for the capture-vision SDK's SimplifiedCaptureVisionSettings (com.talreren.cvr), which
// no registry serves: the settings of one template that a caller may change, here the least time
// (ms) between two captured images.
package com.talreren.cvr;

public class SimplifiedCaptureVisionSettings {
    public int minImageCaptureInterval;
}
