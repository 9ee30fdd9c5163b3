/*
 * Keeps one stored session for each live Session by listening on the event bus. Session change
 * broadcasts drive the lifecycle: STARTING creates storage through the SessionStorage backend,
 * ENDED saves it and DISCARDED deletes it. Both ENDED and DISCARDED then drop the entry from the
 * map. Detection broadcasts are routed to the stored session for their Session. Screen broadcasts
 * also record the latest screen name, which is applied as a config override when a session reaches
 * STARTED.
 */
package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.constants.ConstantStrings;
import android.os.Handler;

import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.store.broadcasts.StoreSessionBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.HashMap;

public final class SessionStoreManager extends BaseLayer {
    public static final String TAG = "SessionStoreManager";

    private final SessionStorage storage;
    private String currentScreen;

    /**
     * Keyed by session start time, so two sessions with equal start times share one entry.
     */
    private HashMap<Object, StoredSession> sessions = new HashMap();

    public SessionStoreManager(EventBus broadcastReceiver, Handler handler, SessionStorage ds) {
        super(broadcastReceiver, handler);
        this.storage =  ds;
        this.storage.attachManager(this);

        // Detection broadcasts subscribe with an explicit priority, while session changes below
        // use the default subscription.
        subscribeWithPriority(SessionBroadcast.class,
                e -> handleDetectionEvent(e),
                -1073741825);

        subscribe(
                SessionChangeBroadcast.class,
                e -> handleSessionEvent(e)
        );
    }

    private void saveSession(StoredSession session) {
        AnalyticsLogger.debugFormat(
                TAG, ConstantStrings.decodeString(""), session);
        // Crashed sessions are saved without a commit callback, so no StoreSessionBroadcast is
        // published for them.
        Runnable onCommit = session.getSession().hasCrash() ? null : () -> postStoredEvent(session);
        storage.save(session, onCommit);
        return;
    }



    private void handleSessionEvent(SessionChangeBroadcast s) throws Exception  {
        SessionState state = s.state;

        // States other than these four pass through the switch with no action.
        switch (state) {
            case STARTING: {
                Session session = s.session;
                StoredSession su = storage.create(session);
                sessions.put(session.getStartTime(), su);
            } break;

            case STARTED: {
                if (currentScreen != null) {
                    s.session.getConfig().applyOverride(currentScreen);
                }
            } break;

            case DISCARDED: {
                StoredSession su = findSession(s.session);
                removeSession(su);
                storage.delete(su);
            } break;

            case ENDED: {
                StoredSession su = findSession(s.session);
                // The entry leaves the map right after save is called, while any commit callback
                // still holds the stored session itself.
                saveSession(su);
                removeSession(su);
            } break;
        }
    }

    private void removeSession(StoredSession su) {
        Session session = su.getSession();
        sessions.remove(session.getStartTime());
    }

    private void postStoredEvent(StoredSession data) {
        publish(
                new StoreSessionBroadcast(data));
    }

    private StoredSession findSession(Session session) {
        return sessions.get(session.getStartTime());
    }

    private void handleDetectionEvent(SessionBroadcast b) {
        if (b instanceof ScreenBroadcast) {
            // The screen name is recorded before the support and session checks, so broadcasts
            // dropped below still update it.
            currentScreen = ((ScreenBroadcast) b).getScreenName();
        }

        if (!b.isSupported() || b.getSession() == null) {
            return;
        }

        StoredSession su = findSession(b.getSession());
        // Broadcasts for a session that STARTING never registered, or that was already removed,
        // are logged and ignored.
        if (su == null) {
            AnalyticsLogger.debugFormat(TAG, ConstantStrings.decodeString(""), b);
            return;
        }

        storage.applyDetection(b, su);
        return;
    }
}
