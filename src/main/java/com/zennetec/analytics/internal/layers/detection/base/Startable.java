package com.zennetec.analytics.internal.layers.detection.base;

public interface Startable {
    void start();

    void stop();
}
