/*
 * Folds SDK control broadcasts into one tracking state, ENABLED or DISABLED, and republishes it on
 * the event bus. Most handlers change the enabled flag, tracking level or session through the
 * setters, which raise the shared dirty flag when a value differs, and then call dispatchChanges.
 * That method recomputes the state and, only when dirty, publishes one LifecycleBroadcast with any
 * pending tracking-level event placed before or after it. A changed session is also announced at
 * once through LifecycleBroadcast2, and onUserChanged and onAnalyticsUpdate alter the session
 * without a dispatch.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import android.os.Handler;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.internal.layers.api.broadcasts.AnalyticsUpdateBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.BroadcastEvent;
import com.zennetec.analytics.internal.layers.api.broadcasts.ConfigBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.DisableBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.PauseBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.ResumeBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast2;
import com.zennetec.analytics.internal.layers.network.broadcasts.NetworkConfigBroadcast;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.layers.network.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.layers.store.SessionRecorder;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.PreferenceStore;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.Map;
import java.util.Objects;

public final class LifecycleController extends BaseLayer {
    /**
     * Shared by every controller: it is the starting session, the one restored on disable, and the
     * one whose stored settings mergeSettings hands to the first configured session; isDefault
     * compares against it.
     */
    static SdkSession defaultSession = new SdkSession(
            new SdkConfig(
                    OfflineConfigManager.decodeString(""),
                    CounterRegistry.decode("")));
    private SNAnalyticsTrackingLevel trackingLevel;
    private boolean enabled;
    /**
     * Raised by any setter whose value differs, and cleared only after dispatchChanges publishes.
     */
    private boolean dirty;
    private BroadcastEvent pendingBroadcast;
    private SdkState state = null;
    private SdkSession session;

    public LifecycleController(EventBus eventBus, Handler handler) {
        super(eventBus, handler);

        setSession(defaultSession);
        dispatchChanges();
        // Runs after the first dispatch, so startup publishes DISABLED while enabled is still
        // false, and the switch to true only marks dirty for the next dispatch.
        setEnabled(true);

        subscribe(ConfigBroadcast.class, this::onConfigChanged);
        subscribe(PauseBroadcast.class, this::onPause);
        subscribe(ResumeBroadcast.class, this::onResume);
        subscribe(DisableBroadcast.class, this::onDisable);
        subscribe(TrackingLevelBroadcast.class, this::onSessionUpdate);
        subscribe(NetworkConfigBroadcast.class, this::onUserChanged);
        subscribe(AnalyticsUpdateBroadcast.class, this::onAnalyticsUpdate);
    }

    /**
     * Hands the user id and tracking level kept in the default session's store to the new
     * session's store where the default store reports them present, then empties the default store
     * so the values move only once.
     */
    private void mergeSettings(SdkSession newSession) {
        PreferenceStore sessionStore = newSession.getSessionStore();
        PreferenceStore defaultStore = defaultSession.getSessionStore();
        if (defaultStore.hasKey("")) {
            sessionStore.setUserId(defaultStore.getUserId());
        }
        if (defaultStore.hasKey("")) {
            sessionStore.setTrackingLevel(defaultStore.getTrackingLevel());
        }
        defaultStore.clearAll();
    }

    private void onConfigChanged(ConfigBroadcast configBroadcast) {
        SdkSession currentSession = session;
        SdkConfig newConfig = configBroadcast.getConfig();

        if (currentSession != null &&
                Objects.equals(currentSession.getConfig(), configBroadcast.getConfig())) {
            return; // no change
        }

        setEnabled(true);

        SdkSession config = null;
        if (newConfig != null) {

            config = new SdkSession(newConfig);

            // Settings are merged only when leaving the default session, not when switching
            // between configured sessions.
            if (currentSession != null && currentSession.isDefault()) {
                mergeSettings(config);
            }

            // Loading the stored level uses report=false, so it may mark dirty but queues no
            // change event.
            setTrackingLevel(config.getSessionStore().getTrackingLevel(), false);
        }

        // A null config leaves session null, which computeState turns into DISABLED.
        setSession(config);
        dispatchChanges();
    }

    private void onSessionUpdate(TrackingLevelBroadcast arg) {
        SNAnalyticsTrackingLevel trackingLevel = arg.getLevel();
        setTrackingLevel(trackingLevel, true);
        session.getSessionStore().setTrackingLevel(trackingLevel);
        dispatchChanges();

    }

    private void dispatchChanges() {
        setState(computeState());

        if (dirty) {

            if (pendingBroadcast != null
                    && state == SdkState.DISABLED) {
                // When disabling, the pending event goes out before the state broadcast;
                // when enabling, it goes out after it
                publish(pendingBroadcast);
            }

            publish(new LifecycleBroadcast(state, session, trackingLevel, enabled));

            if (pendingBroadcast != null
                    && state == SdkState.ENABLED) {
                publish(pendingBroadcast);
            }
            pendingBroadcast = null;
            dirty = false;
        }

    }

    private void onAnalyticsUpdate(AnalyticsUpdateBroadcast arg) {
        session.extras = arg.getExtras();
    }

    private void onDisable(DisableBroadcast arg) {
        // Enabled stays true here; the DISABLED state comes from the tracking level, and the
        // published broadcast carries Disabled and the default session.
        setEnabled(true);
        setTrackingLevel(SNAnalyticsTrackingLevel.Disabled, false);
        setSession(defaultSession);
        dispatchChanges();
        // Shared instances are reset only after the DISABLED broadcast has gone out.
        NetworkConfigs.resetInstance();
        SessionRecorder.clearInstance();

    }

    private void onPause(PauseBroadcast arg) {
        setEnabled(false);

        // Send the disable command pronto
        dispatchChanges();
    }

    private void onUserChanged(NetworkConfigBroadcast userBroadcast) {
        if (userBroadcast.getConfig() == null) {
            return;
        }

        String token = userBroadcast.getConfig().getSessionId();

        // A differing token yields a copy that shares the old stores; because session equality
        // includes the token it counts as a new session, yet only LifecycleBroadcast2 goes out and
        // dirty stays as it was.
        if (!Objects.equals(token, session.getToken())) {
            session = new SdkSession(session, token);
            publish(new LifecycleBroadcast2(session));
        }

    }

    private SdkState computeState() {

        // A null tracking level counts as enabled. For example, enabled true, a session set and
        // level Disabled gives DISABLED, and after onPause any level gives DISABLED.
        if (trackingLevel == SNAnalyticsTrackingLevel.Disabled
                || !enabled
                || session == null) {
            return SdkState.DISABLED;
        }

        return SdkState.ENABLED;
    }

    private void onResume(ResumeBroadcast arg) {
        setEnabled(true);
        dispatchChanges();

    }

    public void setTrackingLevel(SNAnalyticsTrackingLevel analyticsTrackingLevel, boolean report) {

        // true when anything is pending, not only when the level changed
        boolean changed = dirty |= this.trackingLevel != analyticsTrackingLevel;
        if (report && changed) {

            Map<String, Object> map = CollectionUtils.mapOf(String.class, Object.class,
                    CounterRegistry.decode(""), this.trackingLevel == null ? "" : this.trackingLevel.name(),
                    OfflineConfigManager.decodeString(""), analyticsTrackingLevel.name());
            // The event holds the previous level name, empty when none was set, and the new one;
            // dispatchChanges publishes it.
            pendingBroadcast = new BroadcastEvent(CounterRegistry.decode(""), map);
        }

        // Assigned last so the map above reads the old level.
        this.trackingLevel = analyticsTrackingLevel;

    }


    public void setSession(SdkSession session) {
        boolean equals = Objects.equals(this.session, session);
        // The non-short-circuit OR keeps dirty raised once set; two nulls count as equal.
        dirty = !equals | dirty;

        this.session = session;

        AnalyticsLogger2.reporter = session;

        if (!equals) {
            // Sent immediately, ahead of any LifecycleBroadcast from the next dispatch.
            publish(new LifecycleBroadcast2(session));
        }
    }

    public void setEnabled(boolean enabled) {
        dirty = this.enabled != enabled | dirty;
        this.enabled = enabled;
    }

    public void setState(SdkState state) {
        dirty = this.state != state | dirty;
        this.state = state;
    }
}
