// Stand-in for the indoor positioning SDK's internal SdkCore (com.alrirex.android.sdk._internal),
// which no registry serves. The SDK's core runs its work on one thread of its own; this keeps that
// thread and runs the tasks given to it there. There is no positioning engine behind it.
package com.alrirex.android.sdk._internal;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alrirex.android.sdk.IALocation;
import com.alrirex.android.sdk._internal.nativesdk.Callbacks;
import com.alrirex.android.sdk._internal.nativesdk.EventUnion;
import com.alrirex.android.sdk._internal.nativesdk.Sdk;
import com.alrirex.android.sdk._internal.nativesdk.SdkWrapper;
import com.alrirex.android.sdk._internal.nativesdk.Type;

public class SdkCore {
    public final Handler handler;

    /** Hears the locations given to the SDK as input. */
    public interface LocationInputListener {
        void onLocationInput(IALocation location);
    }

    /** The callbacks that queued calls (SdkProxyHandler, InvocationRecord) are made on. */
    public SdkCallbacks callbacks;
    public LocationInputListener locationListener;

    /** The native callbacks of the core's SDK instance. */
    public static class Builder extends Callbacks {
        public final SdkCore core;

        public Builder(SdkCore core) {
            this.core = core;
        }
    }

    /** Set by SdkStartTask once the native SDK instance is built. */
    public boolean started;
    public SdkWrapper sdkFuture;
    public Sdk sdk;
    public LogProvider.Base logger = new AndroidLogger(null);
    public DeviceStateRegistry registry;

    public SdkCore() {
        HandlerThread thread = new HandlerThread("IACore");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** A core that follows the device state of the application. */
    public SdkCore(Application application) {
        this();
        AppFocusTracker.install(application);
        registry = new DeviceStateRegistry(application, this);
    }

    /**
     * Runs the task on the core's thread: at once when called there and post is false, else
     * posted to it.
     */
    public void execute(Runnable task, boolean post) {
        if (!post && Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** Hands a task to the core's thread, as execute does. */
    public void dispatch(Runnable task, boolean post) {
        execute(task, post);
    }

    public static IALocation convert(LocationEvent event) {
        return new IALocation.Builder()
                .withLatitude(event.latitude)
                .withLongitude(event.longitude)
                .withFloorLevel(event.floor)
                .withFloorCertainty(event.floorCertainty)
                .withBearing(event.bearing)
                .build();
    }

    /** Tells the native SDK of a change of device state; dropped until it has started. */
    public void pushEvent(Type type, EventUnion event) {
        if (sdk != null) {
            sdk.pushEvent(type, event);
        }
    }
}
