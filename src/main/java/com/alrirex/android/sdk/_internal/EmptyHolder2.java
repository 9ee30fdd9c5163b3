/*
 * Holds a shared EMPTY instance and a factory that returns a fresh Marker on each call.
 */
package com.alrirex.android.sdk._internal;

public abstract class EmptyHolder2 {

    public interface Marker {
    }

    public static final EmptyHolder2 EMPTY = new EmptyHolder2() {
    };

    public static Marker of(EmptyHolder2 target) {
        return new Marker() {
        };
    }
}
