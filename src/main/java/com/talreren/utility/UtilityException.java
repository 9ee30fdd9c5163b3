package com.talreren.utility;

import android.util.Log;

/**
 * Utility module specific exception. Provides error code and message about the exception.
 */
public class UtilityException extends Exception {
    //============================= fields =============================
    private static final String TAG = "UtilityException";

    /**
     * The error-code of the exception;
     */
    int errorCode = -10000;

    //============================= Constructors =============================

    /**
     * Constructs a new {@code UtilityException} with no detail message. The error code
     * is default to be <b>-10000</b>.
     */
    UtilityException() {
    }

    /**
     * Constructs a new {@code UtilityException} with the specified detail message. The error code
     * is default to be <b>-10000</b>.
     *
     * @param message The detail message of the exception.
     */
    UtilityException(String message) {
        // The error code keeps its default of -10000.
        super(message);
    }

    /**
     * Constructs a new {@code UtilityException} with the specified detail message and cause.
     * The error code is default to be <b>-10000</b>.
     *
     * @param message The detail message.
     * @param cause   The exception's cause.
     */
    UtilityException(String message, Throwable cause) {
        // The error code keeps its default of -10000.
        super(message, cause);
    }

    /**
     * Constructs a new {@code UtilityException} with the specified error code and detail message.
     *
     * @param errorCode The error code of the exception.
     * @param message   The detail message of the exception.
     */
    UtilityException(int errorCode, String message) {
        super(message);
        // Only this constructor logs at error level, and the log tag text names a different
        // exception.
        Log.e(TAG, "CaptureVisionRouterException() called with: errorCode = [" + errorCode + "], message = [" + message + "]");
        // Replaces the -10000 default with the caller's code.
        this.errorCode = errorCode;
    }

    /**
     * Constructs a new {@code UtilityException} with the specified error code, the detail message,
     * and the cause.
     *
     * @param errorCode The error code of the exception.
     * @param message   The detail message of the exception.
     * @param cause     The cause.
     */
    UtilityException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        // Replaces the default; unlike the two-argument form, this constructor does not log.
        this.errorCode = errorCode;
    }

    //============================= methods =============================

    /**
     * Get error code of the exception.
     *
     * @return The error code specified when the exception constructed.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
