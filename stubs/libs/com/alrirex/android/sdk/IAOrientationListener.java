// Stand-in for the indoor positioning SDK (com.alrirex.android.sdk), which no registry here
// serves: told of heading (degrees) and orientation (quaternion) changes.
package com.alrirex.android.sdk;

public interface IAOrientationListener {
    void onHeadingChanged(long timestamp, double heading);

    void onOrientationChange(long timestamp, double[] quaternion);
}
