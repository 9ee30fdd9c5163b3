/*
 * Detection layer that catches uncaught exceptions for the whole process. Starting it records the
 * instance in CrashDetectorHolder, installs it as the default uncaught exception handler and loads
 * the native extension library; stopping it puts the earlier handler back. On a crash it builds a
 * CrashReport, pairs it with the current sticky session info and hands both to subscribe with a
 * CrashIntentTask. It then forwards the exception to the handler it replaced, so the earlier crash
 * handling still runs.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.SNAnalyticsNativeExtensions;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashDataBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.lang.Thread.UncaughtExceptionHandler;

public final class CrashDetector extends DetectionLayer implements UncaughtExceptionHandler {

    /** original exception handler for chaining */
    private UncaughtExceptionHandler previousHandler;

    public CrashDetector(EventBus events) {
        super(events);
    }

    /**
     * Installs this class as the default uncaught exception handler, and saves the previous handler along the way.
     * Errors are logged.
     */
    private void installHandler() {
        try {
            UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
            // Skipping reinstallation keeps previousHandler from pointing at this instance, which
            // would make uncaughtException call itself without end.
            if (currentHandler != this) {
                previousHandler = currentHandler;
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
        } catch (Throwable t) {
            AnalyticsLogger2.logError(t, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Remove this class as the default uncaught exception handler, set it back to the previous handler.
     * Errors are logged.
     */
    private void uninstallHandler() {
        try {
            // The previous handler is restored only while this instance is still the default, so a
            // handler set later by other code is left in place.
            if (Thread.getDefaultUncaughtExceptionHandler() == this) {
                Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            }
        } catch (Throwable t) {
            AnalyticsLogger2.logError(t, SdkAuthTokenHolder.decodeString(""));
        }
    }

    @Override
    protected void onStarted() {
        super.onStarted();

        com.zennetec.analytics.CrashDetectorHolder.detector = this;
        installHandler();
        SNAnalyticsNativeExtensions.loadNativeLibrary();
    }

    public void reportCrash(CrashReport report) {
        // Without a sticky session info event the crash goes no further, because CrashIntentTask
        // reads the SDK configuration from that event's session.
        SessionInfoBroadcast sib = broadcastRegistry.getStickyEvent(SessionInfoBroadcast.class);
        if(sib != null) {
            CrashDataBroadcast cdb = new CrashDataBroadcast(report);
            subscribe(cdb, new CrashIntentTask(this, sib));
        }
    }

    @Override
    protected void onStopped() {
        super.onStopped();

        uninstallHandler();
    }

    /**
     * Uncaught exception handler implementation: reports the crash, then passes it on to the previous handler.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));

            reportCrash(new CrashReport(e));
        } catch (Throwable throwable) {
            AnalyticsLogger2.logError(throwable, SdkAuthTokenHolder.decodeString(""));
        }

        // This sits outside the try block, so the previous handler still receives the crash when
        // logging or reporting throws.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }
    }
}
