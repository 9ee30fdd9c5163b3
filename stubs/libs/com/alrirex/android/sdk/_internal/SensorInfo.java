// Stand-in for the indoor positioning SDK's internal SensorInfo (com.alrirex.android.sdk._internal),
// which no registry serves: names the sensor (by its type number) that scan events come from.
package com.alrirex.android.sdk._internal;

public class SensorInfo {
    private final int type;

    public SensorInfo(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
