/*
 * Publishes the display rotation as LiveData. It emits only when the rotation read during an
 * orientation event differs from the last one seen. The event listener is enabled while the
 * LiveData is active and disabled when it becomes inactive.
 */
package com.talreren.dce;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;

final class OrientationLiveData extends LiveData<Integer> {

    private int lastRotation;
    private final OrientationEventListener orientationListener;

    /**
     * The initial rotation is stored but not emitted, so observers get no value until the first
     * change.
     */
    public OrientationLiveData(Context context, int rotation) {
        lastRotation = rotation;
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                WindowManager windowManager =
                        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                int rotation = windowManager.getDefaultDisplay().getRotation();

                // Orientation events fire for small angle changes, so comparing with lastRotation
                // emits only on a real change of display rotation.
                if (rotation != lastRotation) {
                    lastRotation = rotation;
                    setValue(lastRotation);
                }
            }
        };
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if(orientationListener != null) {
            orientationListener.disable();
        }
    }
}
