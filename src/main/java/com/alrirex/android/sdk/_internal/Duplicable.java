/*
 * Marker type that only inherits Cloneable and declares no methods of its own.
 */
package com.alrirex.android.sdk._internal;

public interface Duplicable extends Cloneable { }
