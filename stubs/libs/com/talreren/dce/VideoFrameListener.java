// Stand-in for the camera-enhancer SDK's VideoFrameListener (com.talreren.dce), which no registry
// serves: handed each camera frame with the time (ms) it was output.
package com.talreren.dce;

import com.talreren.core.basic_structures.ImageData;

public interface VideoFrameListener {
    void onFrameOutput(ImageData frame, long timestamp);
}
