package com.zennetec.sdk;

import android.content.Context;
import android.net.Uri;

import com.zennetec.sdk.auth.InstanceSwitchReason;

import access.AccessState;
import io.reactivex.rxjava3.core.Completable;
import session.AuthUpdateReason;

/**
 * Receives the environment's life-cycle events: loading, selection, session events, logout and
 * its completion, connectivity changes, coming to the foreground and incoming uris.
 * EnvironmentManager implements it and forwards each call to every registered listener, so a
 * listener only overrides the events it cares about; the others do nothing.
 */
public interface VirtualAgentListener {

    default void onEnvironmentLoaded(ServiceNowSession environment) {
    }

    default void onEnvironmentSelected(ServiceNowSession environment) {
    }

    default void onEnvironmentEvent(ServiceNowSession environment, AccessState accessState,
                                    AuthUpdateReason event) {
    }

    default void onEnvironmentLogout(ServiceNowSession environment,
                                     InstanceSwitchReason instanceSwitchReason) {
    }

    default void onLogoutComplete(ServiceNowSession environment,
                                  InstanceSwitchReason instanceSwitchReason) {
    }

    /**
     * The work this listener needs done before logout completes. EnvironmentManager merges the
     * steps of all listeners; a listener with nothing to do completes at once.
     */
    default Completable collectLogoutSteps(ServiceNowSession environment,
                                           InstanceSwitchReason instanceSwitchReason) {
        return Completable.complete();
    }

    default void onConnectivityChanged(boolean isMockMode) {
    }

    default void onForeground() {
    }

    /** All sessions were cleared; a listener holding per-session state drops it. */
    default void onSessionsCleared() {
    }

    /**
     * Returns true when this listener handled the uri; EnvironmentManager then asks no further
     * listener.
     */
    default boolean handleUri(Uri data, Context context) {
        return false;
    }
}
