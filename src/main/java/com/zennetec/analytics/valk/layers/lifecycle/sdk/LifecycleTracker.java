/*
 * Keeps the SDK lifecycle state in step with session, inactive, resume, reset, tracking-level and
 * network broadcasts. Each handler changes fields through setters that OR into a shared dirty flag
 * and then calls refreshState. refreshState recomputes the state and publishes a
 * LifecycleBroadcast only when something changed since the last publish. A tracking-level change
 * waits as a pending event that is sent next to that broadcast, while a session swap is announced
 * at once with LifecycleBroadcast2.
 */
package com.zennetec.analytics.valk.layers.lifecycle.sdk;

import android.os.Handler;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.internal.layers.api.broadcasts.DisableBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.BroadcastEvent;
import com.zennetec.analytics.internal.layers.api.broadcasts.InactiveBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.ResumeBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.network.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.concurrency.ResultHolder;
import com.zennetec.analytics.valk.AnalyticsCore;
import com.zennetec.analytics.valk.layers.api.broadcasts.SessionBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast2;
import com.zennetec.analytics.valk.layers.network.broadcasts.NetworkBroadcast;
import com.zennetec.analytics.valk.layers.network.broadcasts.SdkCountBroadcast;

import java.util.Objects;

@SuppressWarnings("unused")
public final class LifecycleTracker extends BaseLayer {
    /**
     * Starts null, so the first computed state always counts as a change.
     */
    LifecycleSource state = null;
    private SdkSession session;
    private boolean active;
    private SNAnalyticsTrackingLevel trackingLevel;
    /**
     * Collects every change since the last publish; only refreshState clears it.
     */
    private boolean dirty;
    private BroadcastEvent pendingEvent;

    public LifecycleTracker(
        EventBus eventBus,
        Handler handler
    ) {
        super(eventBus, handler);

        session = new DefaultSdkSession(
            ResultHolder.decodeString(""),
            OfflineConfigManager.decodeString("")
        );

        // At construction the tracking level is null and active is false, so computeState gives
        // INACTIVE. setState marks the tracker dirty against the null state, and an INACTIVE
        // broadcast goes out before any subscription exists.
        refreshState();
        // Marks the tracker dirty without refreshing, so ACTIVE is published only by the next
        // handler that calls refreshState.
        setActive(true);

        subscribe(SessionBroadcast.class, (it) -> onSessionBroadcast(it));
        subscribe(InactiveBroadcast.class, (it) -> onInactive(it));
        subscribe(ResumeBroadcast.class, (it) -> onResumed(it));
        subscribe(DisableBroadcast.class, (it) -> onReset(it));
        subscribe(TrackingLevelBroadcast.class, (it) -> onTrackingLevelChanged(it));
        subscribe(NetworkBroadcast.class, (it) -> onNetworkChanged(it));
    }

    private void onNetworkChanged(NetworkBroadcast it) {
        // Changes nothing itself; it publishes only if an earlier step left the tracker dirty.
        refreshState();
    }

    private void onSessionBroadcast(SessionBroadcast it) {
        final SdkSession existingSession = this.session;
        final SdkAuthTokenHolder newAuth = it.getSession();
        // SdkAuthTokenHolder does not override equals, so only the very same holder instance
        // counts as unchanged.
        if (existingSession == null || !Objects.equals(existingSession.getAuthState(), it.getSession())) {
            setActive(true);
            SdkSession newSession = null;
            // A null holder leaves newSession null, which makes computeState return INACTIVE after
            // the swap.
            if (newAuth != null) {
                newSession = new DefaultSdkSession(
                        AnalyticsCore.getSessionId(),
                        AnalyticsCore.getUserId()
                );
                newSession.setAuthState(newAuth);
            }
            replaceSession(newSession);
            refreshState();
        }
    }

    private void onTrackingLevelChanged(TrackingLevelBroadcast it) {
        applyTrackingLevel(it.getLevel(), true);
        session.getSessionKey().setTrackingLevel(trackingLevel);
        // Refresh from the current state.
        refreshState();
    }

    private void applyTrackingLevel(SNAnalyticsTrackingLevel nextTrackingLevel, boolean notify) {
        // changed is the accumulated dirty flag, so an event is also built when the level repeats
        // but an earlier step already marked the tracker dirty.
        final boolean changed = (dirty |= this.trackingLevel != nextTrackingLevel);
        if (notify && changed) {
            // A null previous level is sent as an empty name, and a null next level is sent as
            // Disabled.
            final var previousTrackingLevel = (this.trackingLevel == null) ? "" : this.trackingLevel.name();
            final var nextTrackingLevelName = (nextTrackingLevel == null) ? SNAnalyticsTrackingLevel.Disabled : nextTrackingLevel.name();
            pendingEvent = new BroadcastEvent(
                ResultHolder.decodeString(""),
                CollectionUtils.mapOf(
                    String.class,
                    Object.class,
                    ResultHolder.decodeString(""), previousTrackingLevel,
                    OfflineConfigManager.decodeString(""), nextTrackingLevelName
                )
            );
        }
        // Assigned even when notify is false, so a silent update still changes what computeState
        // returns.
        this.trackingLevel = nextTrackingLevel;
    }

    /**
     * Recomputes the state and, if anything changed, publishes the lifecycle broadcast
     * together with any pending tracking level event.
     */
    private void refreshState() {
        setState(this.computeState());
        if (dirty) {
            // When the new state is INACTIVE, the pending event is published before the lifecycle
            // broadcast; when it is ACTIVE, the event follows it.
            if (pendingEvent != null && this.state == LifecycleSource.INACTIVE) {
                publish(pendingEvent);
            }
            publish(new LifecycleBroadcast(this.state, this.session, trackingLevel, active));
            if (pendingEvent != null && this.state == LifecycleSource.ACTIVE) {
                publish(pendingEvent);
            }
            // Cleared only inside the dirty branch, so a pending event survives a refresh that
            // finds nothing changed.
            pendingEvent = null;
            dirty = false;
        }
    }

    private void onReset(@SuppressWarnings("unused") DisableBroadcast it) {
        // reset layer back to default values.
        onInactive(new InactiveBroadcast());
        // A reset is an inactive step followed by a resume, each with its own refresh, so it can
        // publish INACTIVE then ACTIVE and also send an SdkCountBroadcast.
        onResumed(new ResumeBroadcast());
    }

    private void onInactive(InactiveBroadcast it) {
        setActive(false);
        refreshState();
    }

    /**
     * Replaces the session and announces it if it differs from the current one.
     */
    private void replaceSession(SdkSession newSession) {
        final var existingSession = this.session;
        // DefaultSdkSession does not override equals, so any newly built session counts as
        // different, while two nulls count as equal.
        final boolean queriesEqual = (Objects.equals(existingSession, newSession));
        // Set to dirty if not equal
        dirty |= !queriesEqual;
        this.session = newSession;
        if (!queriesEqual) {
            // Published immediately, before the caller's refreshState sends the
            // LifecycleBroadcast.
            publish(new LifecycleBroadcast2(newSession));
        }
    }

    private LifecycleSource computeState() {
        // A Disabled tracking level overrides everything else; otherwise ACTIVE needs both the
        // active flag and a non-null session.
        if (trackingLevel == SNAnalyticsTrackingLevel.Disabled) {
            return LifecycleSource.INACTIVE;
        } else {
            if (active && session != null) {
                return LifecycleSource.ACTIVE;
            }
            return LifecycleSource.INACTIVE;
        }
    }

    private void onResumed(@SuppressWarnings("unused") ResumeBroadcast it) {
        setActive(true);
        refreshState();
        // Sent on every resume, whether or not refreshState published anything.
        publish(new SdkCountBroadcast(session));
    }

    public void setState(LifecycleSource state) {
        dirty |= this.state != state;
        this.state = state;
    }

    public void setActive(boolean active) {
        dirty |= this.active != active;
        this.active = active;
    }

}
