/*
 * Keeps UploadManager.session in step with SessionInfoBroadcast: each event stores its session,
 * and a cancelled event clears it, so UploadTask sees null and uploads without a config name.
 */
package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.CancelAwareListener;

/** Retains the active session snapshot for the upload layer. */
final class SessionStateListener implements CancelAwareListener<SessionInfoBroadcast> {
    final UploadManager manager;

    SessionStateListener(UploadManager uploadManager) {
        manager = uploadManager;
    }

    @Override
    public void onCanceledEvent(SessionInfoBroadcast sessionInfoBroadcast) {
        manager.session = null;
    }

    @Override
    public void onEvent(SessionInfoBroadcast e) throws Exception {
        // UploadTask reads this value when it runs, not when it is queued.
        manager.session = e.getSession();
    }
}
