// Stand-in for the indoor positioning SDK's internal EventListener (com.alrirex.android.sdk._internal),
// which no registry serves: takes scan batches (handed on by the scan handlers or dispatched from
// a sensor) and hears when a sensor is pending or has stopped.
package com.alrirex.android.sdk._internal;

public interface EventListener {
    void handle(ScanBatch event);

    void onEvent(ScanBatch event);

    void onPending(SensorInfo sensor);

    void onStopped(SensorInfo sensor);
}
