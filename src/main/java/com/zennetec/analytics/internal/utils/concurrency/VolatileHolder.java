/*
 * Wraps one reference in a volatile field, so a setValue on one thread is visible to a later
 * getValue on another; there is no compare-and-set.
 */
package com.zennetec.analytics.internal.utils.concurrency;

public final class VolatileHolder<T> {

    private volatile T value;

    public VolatileHolder(T value) {
        this.value = value;
    }

    /**
     * The same alternating XOR walk, with 0x2E at the last index and 0x76 before it. A length-1
     * input stops after one step.
     */
    public static String decodeString(Object obj) {
        String data = (String) obj;

        final int length = data.length();
        final char[] text = new char[length];
        // Walks from the end, alternating the two XOR keys
        for (int i = length - 1; i >= 0; i -= 2) {
            text[i] = (char) (data.charAt(i) ^ 0x2E);
            if (i - 1 < 0)
                break;
            text[i - 1] = (char) (data.charAt(i - 1) ^ 0x76);
        }
        return new String(text);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
