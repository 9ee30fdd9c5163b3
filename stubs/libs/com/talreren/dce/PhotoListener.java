// Stand-in for the camera-enhancer SDK's PhotoListener (com.talreren.dce), which no registry
// serves: handed the bytes of a captured photo (empty when the capture failed).
package com.talreren.dce;

public interface PhotoListener {
    void photoOutputCallback(byte[] bytes);
}
