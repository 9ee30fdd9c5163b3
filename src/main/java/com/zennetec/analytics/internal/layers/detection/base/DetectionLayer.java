package com.zennetec.analytics.internal.layers.detection.base;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.broadcasts.Completable;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.observables.Observable2;
import com.zennetec.analytics.internal.utils.observables.ObservableBuilder;
import com.zennetec.analytics.valk.AuthTokenRegistry;

import java.util.ArrayList;
import java.util.List;

public abstract class DetectionLayer {
    private boolean started;
    protected com.zennetec.analytics.internal.utils.broadcasts.EventBus broadcastRegistry;
    private Startable[] children;
    private List<Observable2<Boolean>> conditions = new ArrayList<>(1);

    private void onConditionChanged(Boolean conditionStarted) {
        if (conditionStarted) {
            this.startLayer();
        } else {
            this.stopLayer();
        }

    }

    public void observeCondition(Observable2<Boolean> condition, Handler handler) {
        new ObservableBuilder<Boolean>()
                .setHandlers(9, conditionStarted -> onConditionChanged(conditionStarted))
                .setHandler(handler)
                .observe(condition);
        this.conditions.add(condition);
    }

    protected void onStarted() {
    }

    protected DetectionLayer(com.zennetec.analytics.internal.utils.broadcasts.EventBus broadcastRegistry) {
        this.broadcastRegistry = broadcastRegistry;
    }

    // Starts only once every observed condition currently holds.
    public final synchronized void startLayer() {
        if (this.started) {
            return;
        }
        try {
            for (Observable2<Boolean> condition : this.conditions) {
                if (!condition.getValue().booleanValue()) {
                    return;
                }
            }

            this.started = true;
            Startable[] created = this.createChildren();
            this.children = created;
            if (created != null) {
                for (Startable child : created) {
                    child.start();
                }
            }

            this.onStarted();
            AnalyticsLogger.logFormatted(1, DisplayRectSnapshot.decode(""), this.toString());
        } catch (Throwable e) {
            AnalyticsLogger2.logError(e, AuthTokenRegistry.decodeString(""));
        }
    }

    public final synchronized void stopLayer() {
        if (!this.started) {
            return;
        }
        try {
            this.started = false;
            Startable[] current = this.children;
            if (current != null) {
                for (Startable child : current) {
                    child.stop();
                }
            }

            this.broadcastRegistry.unregister(this);
            this.onStopped();
            AnalyticsLogger.logFormatted(1, DisplayRectSnapshot.decode(""), this.toString());
        } catch (Throwable e) {
            AnalyticsLogger2.logError(e, AuthTokenRegistry.decodeString(""));
        }
    }


    protected void onStopped() {
    }

    public Startable[] createChildren() {
        return null;
    }

    public void subscribe(Event2 event, Completable completable) {
        this.broadcastRegistry.postWithCompletion(event, completable);
    }

    public void unsubscribe(Event2 event) {
        this.broadcastRegistry.post(event);
    }

    public <T> void listen(Class<T> clazz, com.zennetec.analytics.internal.utils.broadcasts.Listener<T> listener) {
        this.broadcastRegistry.subscribe(this, clazz, listener, null, Integer.MIN_VALUE, true);
    }

    public <T> void listenWithPriority(Class<T> clazz, com.zennetec.analytics.internal.utils.broadcasts.Listener<T> callback, int priority) {
        this.broadcastRegistry.subscribe(this, clazz, callback, null, priority, true);
    }

    public <T> void listenOnHandler(Class<T> clazz, com.zennetec.analytics.internal.utils.broadcasts.Listener<T> listener, Handler handler) {
        this.broadcastRegistry.subscribe(this, clazz, listener, handler, Integer.MIN_VALUE, true);
    }

    public <T> void listenOnHandlerWithPriority(Class<T> clazz, com.zennetec.analytics.internal.utils.broadcasts.Listener<T> callback, Handler context, int priority) {
        this.broadcastRegistry.subscribe(this, clazz, callback, context, priority, true);
    }

    public synchronized boolean isStarted() {
        return this.started;
    }
}
