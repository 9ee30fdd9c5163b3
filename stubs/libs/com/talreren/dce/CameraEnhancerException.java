// Stand-in for the camera-enhancer SDK's CameraEnhancerException (com.talreren.dce), which no
// registry serves: a camera error with the SDK's numeric code.
package com.talreren.dce;

import com.talreren.core.basic_structures.CoreException;

public class CameraEnhancerException extends CoreException {
    public CameraEnhancerException(int errorCode, String message) {
        super(errorCode, message);
    }

    /** An error with no more specific code: the SDK's general one. */
    public CameraEnhancerException(String message) {
        super(-10000, message);
    }
}
