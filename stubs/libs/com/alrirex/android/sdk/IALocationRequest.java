// Stand-in for the indoor positioning SDK (com.alrirex.android.sdk), which no registry here
// serves: how often and after how much movement fixes are wanted.
package com.alrirex.android.sdk;

public class IALocationRequest {
    private long fastestInterval;
    private float smallestDisplacement;

    public static IALocationRequest create() {
        return new IALocationRequest();
    }

    public long getFastestInterval() { return fastestInterval; }

    public void setFastestInterval(long fastestInterval) { this.fastestInterval = fastestInterval; }

    public float getSmallestDisplacement() { return smallestDisplacement; }

    public void setSmallestDisplacement(float smallestDisplacement) { this.smallestDisplacement = smallestDisplacement; }
}
