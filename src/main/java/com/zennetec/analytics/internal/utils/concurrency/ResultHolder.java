/*
 * Holds the outcome of one computation: a value, an error, or nothing yet. isDone turns true once
 * setValue runs or a non-null error is set; the fields are not volatile.
 */
package com.zennetec.analytics.internal.utils.concurrency;

public final class ResultHolder<R> {

    private R value;
    private Throwable error;

    private boolean done;

    public ResultHolder(R value) {
        setValue(value);
    }

    public ResultHolder() {
    }

    /**
     * Casts obj to String, so a non-string throws ClassCastException. XORs from the last index
     * back: index 2 of a 3-char input gets 0x70, index 1 gets 0x3A, index 0 gets 0x70.
     */
    public static String decodeString(Object obj) {
        String data = (String) obj;

        final int length = data.length();
        final char[] text = new char[length];
        // Walks from the end, alternating the two XOR keys
        for (int i = length - 1; i >= 0; i -= 2) {
            text[i] = (char) (data.charAt(i) ^ 0x70);
            if (i - 1 < 0)
                break;
            text[i - 1] = (char) (data.charAt(i - 1) ^ 0x3A);
        }
        return new String(text);
    }

    public R getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * setValue(null) still counts as done. setError alone leaves done false but passes through the
     * error check.
     */
    public boolean isDone() {
        return done || error != null;
    }

    public void setValue(R value) {
        this.value = value;
        this.done = true;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
