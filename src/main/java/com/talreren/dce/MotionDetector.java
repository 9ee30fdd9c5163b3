/*
 * Combines accelerometer readings with a CameraEnhancerAlgorithm to decide when to trigger a
 * center focus and whether a frame is ready. The sensor listener stores the latest speed and a
 * shaking flag. update() is called repeatedly: it starts a focus on an interval or when the
 * algorithm asks, ends it after a hold time or once the algorithm is satisfied, and refreshes
 * tracking readiness. isReady() combines the shaking flag with the readiness from the last update.
 */
package com.talreren.dce;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.locks.ReentrantLock;

final class MotionDetector {
    private CameraEnhancer camera;
    private CameraEnhancerAlgorithm algorithm;

    public MotionDetector(CameraEnhancer camera, CameraEnhancerAlgorithm algorithm){
        this.camera = camera;
        this.algorithm = algorithm;
    }

    // parameters
    private boolean sensorEnabled;
    private boolean shakeFocusEnabled;
    private boolean algorithmFocusEnabled;
    public boolean focusing = false;
    private boolean shaking = false;
    private boolean trackingEnabled;

    // data
    private SensorManager sensorManager;
    private float lastX, lastY, lastZ;
    private long lastTimestamp;
    private boolean firstReading = true;

    // locks
    private final ReentrantLock lock = new ReentrantLock();

    // auto focus
    public long lastFocusTime = -1;
    /**
     * The shake threshold is in acceleration change per second. focusInterval and focusHoldTime
     * are in milliseconds, since both are compared with currentTimeMillis differences.
     */
    private int shakeThreshold = 50;
    private long focusInterval = 3000;
    private long focusHoldTime = 500;

    // tracking
    private boolean ready = true;
    public float currentSpeed = 0;

    /**
     * The SensorManager is obtained lazily from the application context the first time sensors are
     * enabled. It stays null when the camera or the context is null, so a later call with true
     * tries again. Once a manager exists, every call registers or unregisters the listener.
     */
    public void setSensorEnabled(boolean enabled){
        sensorEnabled = enabled;
        if(sensorManager == null && enabled){
            if(camera == null)
                return;
            Context context = CameraEnhancer.APPLICATION;
            if (context == null) {
                return;
            }
            sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            if(null != sensorManager){
                sensorManager.registerListener(sensorListener, sensorManager.
                        getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        if(sensorManager != null){
            if(sensorEnabled)
                sensorManager.registerListener(sensorListener, sensorManager.
                    getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            else
                sensorManager.unregisterListener(sensorListener);
        }
    }

    private SensorEventListener sensorListener = new SensorEventListener() {

        public final void onSensorChanged(SensorEvent event) {
        	try{
	            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
	                return;
	            }
	
	            long currentTime = System.currentTimeMillis();
	            float[] values = event.values;
	            float x = values[0];
	            float y = values[1];
	            float z = values[2];
	
	            // The first sample only seeds the last values, because speed needs a previous
	            // reading.
	            if (!firstReading) {
	                float deltaX = x - lastX;
	                float deltaY = y - lastY;
	                float deltaZ = z - lastZ;
	
	                long deltaTime = currentTime - lastTimestamp;
	                // Two samples in the same millisecond are skipped, which avoids a division by
	                // zero and keeps the older baseline.
	                if(deltaTime == 0){
	                	return;
	                }
	
	                double magnitudeOfForce = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
	
	                // Speed is the change in acceleration per second. A change of length 0.1 over
	                // 2 ms gives 0.1 / 2 * 1000 = 50, which is not above the default threshold of
	                // 50, so shaking becomes false.
	                double speed = magnitudeOfForce / deltaTime * 1000;
	                currentSpeed = (float)speed;
	                if (speed > shakeThreshold) {
	                	shaking = true;
	                } else {
	                	shaking = false;
	                }
	            }else {
	                firstReading = false;
	            }
	            firstReading = false;
	            lastX = x;
	            lastY = y;
	            lastZ = z;
	            lastTimestamp = currentTime;
        	}catch (Exception e) {
				e.printStackTrace();
			}
        }

        public final void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * The shake path starts a focus whenever focusInterval has passed since the last focus, or
     * when no focus has happened yet (lastFocusTime is negative). It does not read the shaking
     * flag.
     */
    public void update(){
        if(shakeFocusEnabled && !focusing){
            try {
                lock.lock();
                if((System.currentTimeMillis() - lastFocusTime > focusInterval || lastFocusTime < 0)){
                    focusing = true;
                    lastFocusTime = System.currentTimeMillis();
                    camera.setFocus(0.5f, 0.5f);
                }
                lock.unlock();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The algorithm path has no interval check. It triggers whenever needsFocus(false) is true
        // and no focus is running.
        if(algorithmFocusEnabled && !focusing){
            try {
                if(algorithm.needsFocus(false)){
                    focusing = true;
                    lastFocusTime = System.currentTimeMillis();
                    camera.setFocus(0.5f, 0.5f);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // For the first 500 ms nothing changes. After that, with shake focus on, focus ends once
        // focusHoldTime is exceeded (at 501 ms with the default of 500). In every other case it
        // ends when needsFocus(true) returns false.
        if(focusing && (shakeFocusEnabled || algorithmFocusEnabled)){
            long focusTime = System.currentTimeMillis() - lastFocusTime;
            if(focusTime < 500){
                // wait 500 ms after focusing before checking again
            }else if(shakeFocusEnabled && focusTime > focusHoldTime){
                // for shaking auto focus, stop focusing after a time limit
                focusing = false;
            }else{
                // otherwise stop focusing once the algorithm no longer asks for it
                if(!algorithm.needsFocus(true)){
                    focusing = false;
                }
            }
        }

        // Readiness is only recomputed while tracking is on. Otherwise ready keeps its last value,
        // which starts as true.
        if(trackingEnabled){
            algorithm.setMotionSpeed(currentSpeed);
            ready = algorithm.checkReady(focusing);
        }
    }

    /**
     * While sensors are enabled and the last sample exceeded the threshold, the result is false
     * whatever the algorithm reported.
     */
    public boolean isReady(){
        if(shaking && sensorEnabled){
            return false;
        }
        return ready;
    }

    public void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    /**
     * On finalization, the listener is unregistered if a manager still exists.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        if(sensorManager != null){
            sensorManager.unregisterListener(sensorListener);
        }
        sensorListener = null;
    }

    public void setAlgorithmFocusEnabled(boolean enabled){
        algorithmFocusEnabled = enabled;
    }

    public void setShakeFocusEnabled(boolean enabled){
        shakeFocusEnabled = enabled;
    }

    public void setShakeThreshold(int threshold){
        shakeThreshold = threshold;
    }

    public void setFocusInterval(long interval){
        focusInterval = interval;
    }

    public void setHoldTime(long time){
        focusHoldTime = time;
    }

    /**
     * Clearing the manager lets a later setSensorEnabled(true) obtain a new one and register with
     * it.
     */
    public void unregisterSensor(){
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }
    }
}
