// Stand-in for the camera-enhancer SDK's ColorOption helper (com.talreren.dce), which no registry
// serves. CameraEnhancer asks it only whether the device has the motion sensor that sensor control
// (MotionDetector) reads: the accelerometer.
package com.talreren.dce;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

final class ColorOption {
    private ColorOption() {
    }

    static boolean isSensorAvailable(Context context) {
        if (context == null) {
            return false;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}
