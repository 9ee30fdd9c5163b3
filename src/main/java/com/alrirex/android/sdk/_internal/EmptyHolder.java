/*
 * Marker interface with one shared placeholder instance, an anonymous implementation that has no
 * members.
 */
package com.alrirex.android.sdk._internal;

public interface EmptyHolder {
    EmptyHolder placeholder = new EmptyHolder() {};
}
