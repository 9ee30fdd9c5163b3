/*
 * Completion callback for a session-change broadcast that the lifecycle manager publishes for
 * ENDED or DISCARDED states; when the bus reports that broadcast complete, onComplete cancels that
 * same broadcast.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.Completable;

final class SessionEventTask extends Completable {
    final SessionLifecycleManager owner;
    final SessionChangeBroadcast event;

    SessionEventTask(SessionLifecycleManager owner, SessionChangeBroadcast event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void onComplete() {
        event.cancel();
    }
}
