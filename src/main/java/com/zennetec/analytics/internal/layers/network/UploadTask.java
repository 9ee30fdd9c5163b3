/*
 * Runnable queued by UploadManager that uploads one lifecycle state through the manager's
 * Networker, passing its immediate flag.
 */
package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;

final class UploadTask implements Runnable {
    final UploadManager manager;
    final LifecycleState state;
    final boolean immediate;
    UploadTask(UploadManager uploadManager, LifecycleState sdkClient, boolean shouldUpload) {
        manager = uploadManager;
        state = sdkClient;
        immediate = shouldUpload;
    }
    @Override
    public void run() {
        // Removes itself first so that a later flush does not post it again.
        manager.pending.remove(this);
        // The config name is only passed while a session is active.
        String configName = (manager.session != null && manager.session.isActive())
                ? manager.session.getConfigName() : null;
        manager.networker.upload(state, immediate, configName);
    }
}
