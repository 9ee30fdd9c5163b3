/*
 * Keeps the latest user id from ApiUserBroadcast and copies it two ways: into the attached
 * SdkSession through setAppName, and onto each NamedEventBroadcast as its tag. User id and session
 * can arrive in either order, and whichever handler runs second completes the pairing. A session
 * attached before any id first receives null.
 */
package com.zennetec.analytics.valk.layers.lifecycle.users;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.api.broadcasts.ApiUserBroadcast;
import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.valk.layers.api.broadcasts.NamedEventBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast2;

public final class UserLifecycleLayer extends BaseLayer {
    private SdkSession lifecycleSdk;
    private String userId;

    public UserLifecycleLayer(EventBus eventBus, Handler handler) {
        super(eventBus, handler);

        subscribe(ApiUserBroadcast.class, this::onUserIdentified);
        // Registered with the highest int priority, while EventStoreLayer reads this tag into a
        // record's screen name at strongly negative priorities.
        subscribeWithPriority(NamedEventBroadcast.class, this::forwardUserToApi, Integer.MAX_VALUE);
        subscribe(LifecycleBroadcast2.class, this::onSdkUserAttached);
    }

    private void forwardUserToApi(NamedEventBroadcast namedEventBroadcast) {
        namedEventBroadcast.setTag(userId);
    }

    private void onSdkUserAttached(LifecycleBroadcast2 broadcast) {
        // A broadcast without state is ignored, so the previously attached session stays in place.
        if (broadcast.getState() == null) return;

        lifecycleSdk = broadcast.getState();
        lifecycleSdk.setAppName(userId);
    }

    private void onUserIdentified(ApiUserBroadcast broadcast) {
        userId = broadcast.getValue();

        if (lifecycleSdk != null) {
            lifecycleSdk.setAppName(broadcast.getValue());
        }
    }
}
