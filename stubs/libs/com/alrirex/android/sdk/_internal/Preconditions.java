// Stand-in for the indoor positioning SDK's internal Preconditions (com.alrirex.android.sdk._internal),
// which no registry serves: argument checks.
package com.alrirex.android.sdk._internal;

public final class Preconditions {
    private Preconditions() {
    }

    /** The reference itself; a NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
