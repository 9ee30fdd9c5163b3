/*
 * Buffers log messages as EventPayload entries and hands them to the current instance's store in
 * numbered batches. One lazily created instance holds the queue, an enabled flag, the batch index,
 * the amount the store reported for that batch and a drop counter. enqueue, flush, reset and
 * disableAndFlush all lock on the queue, so admission, writing and clearing never interleave. The
 * constructor runs initState, so the queue starts enabled; reset disables it and clears it.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.EventPayload;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsLogLevel;
import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.layers.store.SessionRecorder;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public final class LogQueue {

    private static LogQueue instance;
    private volatile boolean enabled;
    private volatile long batchIndex;
    private volatile long sentInBatch;
    private volatile long droppedCount;
    private final Queue<EventPayload> queue;

    public static synchronized LogQueue getInstance() {
        if (instance == null) {
            instance = new LogQueue();
        }
        return instance;
    }

    private void clearQueue() {
        synchronized (queue) {
            queue.clear();
        }
    }

    private LogQueue() {
        this.enabled = false;
        this.batchIndex = 1;
        this.sentInBatch = 0;
        this.droppedCount = 0;
        this.queue = new LinkedList<>();
        initState();
    }

    /**
     * Does nothing when the queue is empty or no instance context exists, leaving entries queued.
     * Once the store's returned amount reaches getMaxFileBytes, the batch index advances and the
     * count restarts at zero.
     */
    public void flush() throws IOException {
        synchronized (queue) {
            if (!queue.isEmpty()) {
                LifecycleState lifecycleState = SNAnalytics.getCurrInstanceContext();
                if (lifecycleState == null) {
                    return;
                }
                this.sentInBatch = lifecycleState.getStore().flushQueue(this.queue, CacheStore.LOG_EXTENSION, batchIndex);
                if (this.sentInBatch >= NetworkConfigs.getInstance().getMaxFileBytes()) {
                    batchIndex += 1;
                    sentInBatch = 0;
                }
            }
        }
    }

    /**
     * Logs and rejects the message when the queue is disabled, or getBatchCount exceeds
     * getMaxAttempts, or the recorder is stopped and the queue holds more than getMaxQueueSize
     * entries, or the message is empty.
     */
    public void enqueue(String message, SNAnalyticsLogLevel severity) {
        synchronized (queue) {
            if (!this.isEnabled()) {
                AnalyticsLogger.log(1, DisplayRectSnapshot.decode(""));
                return;
            }
            if (this.getBatchCount() > NetworkConfigs.getInstance().getMaxAttempts()) {
                AnalyticsLogger.logFormatted(1, SdkAuthTokenHolder.decodeString(""), message);
                return;
            }
            if (!SessionRecorder.getInstance().isRunning() && queue.size() > NetworkConfigs.getInstance().getMaxQueueSize()) {
                AnalyticsLogger.logFormatted(1, DisplayRectSnapshot.decode(""), message);
                return;
            }
            if (message.length() == 0) {
                AnalyticsLogger.log(2, SdkAuthTokenHolder.decodeString(""));
                return;
            }
            long offset = SessionRecorder.getInstance().getSessionDuration();
            long timeOfUse = 0;
            // A negative session duration stamps the entry with the current clock time; otherwise
            // timeOfUse stays 0.
            if (offset < 0) {
                timeOfUse = Clock.nowMillis();
            }
            // With a limit of 1000, a 1500-character message keeps its first 1000 characters.
            if (message.length() > NetworkConfigs.getInstance().getMaxEntries()) {
                message = message.substring(0, NetworkConfigs.getInstance().getMaxEntries());
                AnalyticsLogger.logFormatted(2, DisplayRectSnapshot.decode(""), message);
            }
            queue.add(new EventPayload(message, severity, offset, timeOfUse));
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void recordDrop() {
        droppedCount += 1;
    }

    public void reset() {
        synchronized (queue) {
            this.enabled = false;
            this.batchIndex = 1;
            this.droppedCount = 0;
            this.sentInBatch = 0;
            this.clearQueue();
        }
    }

    /**
     * Counts batches actually begun. Right after initState, batchIndex 1 and sentInBatch 0 give 0;
     * after a flush storing 500, below the cap, it gives 1.
     */
    public long getBatchCount() {
        if (this.sentInBatch == 0) {
            return this.batchIndex - 1;
        }
        return this.batchIndex;
    }

    public long getDroppedCount() {
        return droppedCount;
    }

    /**
     * flush takes the same queue lock again, which Java allows because monitors are reentrant.
     */
    public void disableAndFlush() throws IOException {
        synchronized (queue) {
            this.enabled = false;
            flush();
        }
    }

    /**
     * Unlike reset, this leaves any queued entries in place.
     */
    public void initState() {
        this.enabled = true;
        this.droppedCount = 0;
        this.batchIndex = 1;
        this.sentInBatch = 0;
    }


}
