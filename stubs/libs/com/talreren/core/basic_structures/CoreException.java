// Stand-in for the capture-vision SDK's CoreException (com.talreren.core.basic_structures), which
// no registry serves: an error with the SDK's numeric code.
package com.talreren.core.basic_structures;

public class CoreException extends Exception {
    private final int errorCode;

    public CoreException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
