package com.zennetec.analytics.internal.utils.concurrency

/**
 * Holds a [value].
 */
internal class ValueHolder<T>(
    value: T
) {
    /**
     * Holds the value currently in this object
     */
    private var value = value

    /**
     * @return [value]
     */
    fun getValue() = value

    /**
     * Sets the [value] of this object to [value]
     */
    fun setValue(value: T) {
        this.value = value
    }
}
