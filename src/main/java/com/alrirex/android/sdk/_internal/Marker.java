/*
 * An empty interface; it declares no methods or constants for implementers.
 */
package com.alrirex.android.sdk._internal;

public interface Marker {
}
