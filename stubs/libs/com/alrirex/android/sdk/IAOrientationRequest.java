// Stand-in for the indoor positioning SDK (com.alrirex.android.sdk), which no registry here
// serves: the heading and orientation changes (degrees) below which no update is sent.
package com.alrirex.android.sdk;

public class IAOrientationRequest {
    private final double headingSensitivity;
    private final double orientationSensitivity;

    public IAOrientationRequest(double headingSensitivity, double orientationSensitivity) {
        this.headingSensitivity = headingSensitivity;
        this.orientationSensitivity = orientationSensitivity;
    }

    public double getHeadingSensitivity() { return headingSensitivity; }

    public double getOrientationSensitivity() { return orientationSensitivity; }
}
