// Stand-in for the indoor positioning SDK's internal ScanBatch (com.alrirex.android.sdk._internal),
// which no registry serves: one batch of scan results (data: the sensor's list of results) from a
// sensor. A batch without a sensor or without data is not valid.
package com.alrirex.android.sdk._internal;

public class ScanBatch {
    public final SensorInfo sensor;
    public final Object data;

    public ScanBatch(SensorInfo sensor, Object data) {
        this.sensor = sensor;
        this.data = data;
    }

    public boolean isValid() {
        return sensor != null && data != null;
    }
}
