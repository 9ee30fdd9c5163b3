/*
 * A layer that listens to two session broadcasts. A count broadcast drives a config load that is
 * retried on the layer's handler, with growing delays, while the load returns null. A session
 * change that ends with a crash triggers a direct fetch instead. Both paths publish the result
 * paired with its session. The same SessionCountBroadcast object is passed back into each retry,
 * so it carries the attempt count.
 */
package com.zennetec.analytics.internal.layers.network.configs;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCountBroadcast;
import com.zennetec.analytics.internal.layers.network.Networker;
import com.zennetec.analytics.internal.layers.network.broadcasts.NetworkConfigBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.FileUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Fetches remote configuration and publishes it as a NetworkConfigBroadcast.
 */
public final class ConfigSyncLayer extends BaseLayer {


    private final Networker networker;

    public ConfigSyncLayer(EventBus eventBus, Handler handler, Networker networker) {
        super(eventBus, handler);
        this.networker = networker;
        subscribe(SessionCountBroadcast.class, this::handleSessionBroadcast);
        subscribeOn(SessionChangeBroadcast.class, this::onSessionStateBroadcast, null);
    }

    private void onSessionStateBroadcast(SessionChangeBroadcast broadcast) {
        // Only an ended session that recorded a crash reaches fetchConfig here; every other state
        // change is ignored.
        if (broadcast.state == SessionState.ENDED && broadcast.session.hasCrash()) {
            Session session = broadcast.session;
            publish(new NetworkConfigBroadcast(session, networker.fetchConfig(session.getLifecycle())));
        }
    }

    private void retryHandleBroadcast(SessionCountBroadcast sessionCountBroadcast) {
        // This runs later from the handler, so exceptions are caught and printed here rather than
        // thrown out of the posted task.
        try {
            handleSessionBroadcast(sessionCountBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a retry of handleSessionBroadcast with an exponential delay.
     */
    private void scheduleRetry(SessionCountBroadcast sessionCount) {
        // The delay doubles with each attempt. Count 1 gives 1000*(2<<1)=4000 ms, and count 2
        // gives 8000 ms.
        int delay = 1000 * (2 << sessionCount.getCount());
        AnalyticsLogger.warnFormat(FileUtils.decode(""),
                OfflineConfigManager.decodeString(""),
                (delay / 1000));
        getHandler().postDelayed(() -> retryHandleBroadcast(sessionCount), delay);
    }

    public void handleSessionBroadcast(SessionCountBroadcast sessionCount) {
        // The same check runs again after loadConfig, so a session that has become crashed or
        // reportable by then publishes nothing.
        if (sessionCount.getSession().hasCrash() || sessionCount.getSession().isReportable()) {
            return;
        }
        // The count is incremented before the load. For a count that starts at 0, null results are
        // retried at counts 1 and 2, and a third null is published as it is.
        sessionCount.increment();
        NetworkConfigs configs = networker.loadConfig(sessionCount.getSession().getLifecycle());
        if (sessionCount.getSession().hasCrash() || sessionCount.getSession().isReportable()) {
            return;
        }
        if (configs == null && sessionCount.getCount() < 3) {
            scheduleRetry(sessionCount);
            return;
        }
        publish(new NetworkConfigBroadcast(sessionCount.getSession(), configs));
    }
}
