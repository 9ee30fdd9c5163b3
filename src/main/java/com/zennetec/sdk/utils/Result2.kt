package com.zennetec.sdk.utils

/**
 * Sealed class to represent the result of an operation. It can either be a Success or a Failure.
 *
 * @param T The type of the success value.
 * @property error The error that occurred (only available in Failure).
 * @property value The value returned by a successful operation (only available in Success).
 */
sealed class Result2<T> {

    /**
     * Represents a successful operation that returns a value.
     *
     * @param T The type of the value returned.
     * @property value The value returned from the operation.
     */
    class Success<T>(val value: T) : Result2<T>()

    /**
     * Represents a failure in an operation.
     *
     * @param T The type of the value returned (unused in a failure).
     * @property error The error or exception that occurred.
     */
    class Failure<T>(val error: Throwable) : Result2<T>()
}
