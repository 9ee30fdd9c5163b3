/*
 * Routes each session's detection broadcasts into a per-session EventStore and persists finished
 * sessions. create makes the store, applyDetection hands each broadcast to the matching EventStore
 * method by its runtime type, save builds the payload through SessionRecorder and keeps the
 * resulting file on the store, and delete removes that file. Writes and deletions go to the worker
 * handler, except that a session with a crash is written on the calling thread. After a successful
 * write, the commit callback is posted to the background handler.
 */
package com.zennetec.analytics.internal.layers.store;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.api.broadcasts.BroadcastEvent;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchEventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.layers.detection.broadcasts.DurationBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.LevelBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.RectBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.performance.PerformanceEvent;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.HandlerUtils;

import java.io.File;

/**
 * Keeps each session's detections in an {@link EventStore} (on the background handler) and
 * writes a finished session's payload to the cache on the worker handler.
 */
public final class StoreWriter implements SessionStorage<EventStore> {

    /**
     * Receives the commit callback once a payload has been written, whichever thread did the
     * writing.
     */
    private final Handler backgroundHandler;
    /**
     * Runs non-crash payload writes and every deletion, off the caller's thread.
     */
    private final Handler workerHandler;
    private SessionStoreManager manager;

    public StoreWriter(Handler backgroundHandler, Handler workerHandler) {
        this.backgroundHandler = backgroundHandler;
        this.workerHandler = workerHandler;
    }

    @Override
    public void attachManager(SessionStoreManager m) {
        this.manager = m;
    }

    @Override
    public EventStore create(Session session) {
        return new EventStore(session);
    }

    @Override
    public void applyDetection(SessionBroadcast e, EventStore s) {
        // Read once up front, but only the payload, rect and generic event branches use it; the
        // other types carry their own times.
        long time = e.getTimestamp();
        // The checks run in order and the first matching type wins, so a broadcast of several of
        // these types reaches only the earliest branch. A broadcast matching none of them is
        // dropped.
        if (e instanceof LevelBroadcast) {
            s.addBroadcast((LevelBroadcast) e);
        } else if (e instanceof ActionBroadcast) {
            s.addActionBroadcast((ActionBroadcast) e);
        } else if (e instanceof PayloadBroadcast) {
            s.addOrientationChange(time, ((PayloadBroadcast) e).getPayload());
        } else if (e instanceof RectBroadcast) {
            s.addWindowBounds(time, ((RectBroadcast) e).getBounds());
        } else if (e instanceof TouchEventBroadcast) {
            s.addTouchEvents((TouchEventBroadcast) e);
        } else if (e instanceof TouchSequence) {
            s.addGestureBroadcast((TouchSequence) e);
        } else if (e instanceof DurationBroadcast) {
            s.refreshBroadcast((DurationBroadcast) e);
        } else if (e instanceof ScreenBroadcast) {
            s.onScreenChange((ScreenBroadcast) e);
        } else if (e instanceof BroadcastEvent) {
            BroadcastEvent event = (BroadcastEvent) e;
            s.addEvent(time, event.getName(), event.getParams(), event.getLabel());
        } else if (e instanceof PerformanceEvent) {
            s.addPerformanceEvent((PerformanceEvent) e);
        }
    }

    @Override
    public void save(final EventStore s, final Runnable onCommit) {
        // Read once and captured, so the choice of thread and the crash flag given to buildPayload
        // and getSessionFile always agree.
        final boolean crash = s.getSession().hasCrash();
        Runnable write = () -> {
            try {
                SessionRecorder recorder = SessionRecorder.getInstance();
                String payload = recorder.buildPayload(crash, s);
                // The file returned for this payload is kept on the store.
                s.storageDirectory = recorder.getSessionFile(s, payload, crash);
            } catch (Exception ex) {
                AnalyticsLogger2.logError(ex, "");
                // On failure the error is logged and onCommit never runs, so callers get no signal
                // for a failed save.
                return;
            }
            // onCommit is optional; null simply skips the notification.
            if (onCommit != null) {
                HandlerUtils.post(backgroundHandler, onCommit);
            }
        };
        if (crash) {
            // the process is going down: write now
            write.run();
        } else {
            HandlerUtils.post(workerHandler, write);
        }
    }

    @Override
    public void delete(EventStore s) {
        final File file = s.getFile();
        // A store with no file has nothing written yet, so no task is posted.
        if (file != null) {
            // Shares the worker handler with save, so deletion is queued alongside pending writes.
            HandlerUtils.post(workerHandler, () -> CacheStore.deleteRecursive(file));
        }
    }
}
