/*
 * Layer that queues one UploadTask per accepted StoreSessionBroadcast and posts the queue to its
 * handler when the paused or uploading flag permits. SessionInfoBroadcast keeps the session field
 * current for tasks to read. FlagBroadcast sets paused and flushes when paused turns on. Tasks
 * remove themselves from pending when they run.
 */
package com.zennetec.analytics.internal.layers.network;

import android.os.Handler;

import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.store.broadcasts.StoreSessionBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.ConfigKeyStrings;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Queues uploads for stored sessions and runs them once uploading is allowed.
 */
public final class UploadManager extends BaseLayer {
    private static final String TAG = "UploadManager";

    /**
     * Taken from the latest request's isStopped and cleared on each flush that posts tasks, so one
     * stopped session releases the queue once.
     */
    private boolean uploading;
    private boolean paused;

    Session session;

    /**
     * Shared with UploadTask, which removes itself in run; a task stays here until its posted run
     * happens.
     */
    ArrayList<Runnable> pending = new ArrayList<>();
    Networker networker;

    public UploadManager(EventBus bus, Handler handler, Networker net) {
        super(bus, handler);
        networker = net;
        final UploadManager layer = this;
        this.subscribe(
                StoreSessionBroadcast.class,
                event -> layer.onUploadRequested(event));
        // Keeps the current session so uploads can pass its config name.
        this.subscribe(SessionInfoBroadcast.class, new SessionStateListener(this));
        subscribeWithPriority(FlagBroadcast.class, event -> layer.onOfflineChanged(event), Integer.MIN_VALUE + 1);
    }

    private void onOfflineChanged(FlagBroadcast event) {
        boolean on = event.isEnabled();
        // Example: a disabled flag sets paused to true and flushes; an enabled flag sets it to
        // false without flushing, leaving queued tasks for a later stopped session to release.
        paused = !on;
        if (paused) {
            flushPending();
        }
    }

    private void onUploadRequested(StoreSessionBroadcast e) {
        boolean immediate = e.getSession().hasCrash();
        LifecycleState client = e.getSession().getLifecycle();
        // A lifecycle whose token equals a fixed decoded value is logged and dropped before
        // uploading or pending changes.
        if (Objects.equals(client.getToken(), SdkAuthTokenHolder.decodeString(""))) {
            AnalyticsLogger2.logMessage(SNAnalyticsJavascriptInterface.decode(""));
            return;
        }
        // Example: a stopped session sets uploading to true, so the flush just below posts every
        // queued task, including any left from earlier requests.
        uploading = e.getSession().isStopped();
        pending.add(new UploadTask(this, client, immediate));
        flushPending();
    }

    private void flushPending() {
        // Queued uploads run only while either flag allows it.
        if ((pending.isEmpty()) || !(paused || uploading)) {
            if (pending.isEmpty()) {
                AnalyticsLogger.debugFormat(TAG, SNAnalyticsJavascriptInterface.decode(""));
            } else {
                AnalyticsLogger.debugFormat(
                        TAG, SdkAuthTokenHolder.decodeString(""));
            }
            return;
        }

        // Reset before posting, so the next request for a session that is not stopped only queues,
        // unless paused is set.
        uploading = false;
        AnalyticsLogger.debugFormat(
                "UploadManager", SdkAuthTokenHolder.decodeString(""), pending.size());
        // Iterates over ConfigKeyStrings.copyOf(pending) rather than pending itself, which each
        // task shrinks when it runs.
        for (Runnable task : ConfigKeyStrings.copyOf(pending)) {
            HandlerUtils.replaceAndPostSelf(getHandler(), task);
        }
    }
}
