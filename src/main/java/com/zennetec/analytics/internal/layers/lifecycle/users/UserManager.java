package com.zennetec.analytics.internal.layers.lifecycle.users;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.api.broadcasts.ApiUserBroadcast;
import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast2;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserDataBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.Objects;

/**
 * Analytics layer responsible for tracking the current user.
 */
public final class UserManager extends BaseLayer {
    private UserRecord currentUser;
    private LifecycleState sdkClient;
    public UserManager(EventBus eventbus, Handler mainLooperHandler)
    {
        super(eventbus, mainLooperHandler);
        final UserManager userSessionManager = this;
        this.subscribe(LifecycleBroadcast2.class, event -> userSessionManager.updateUserFromSdk(event));
        this.subscribe(ApiUserBroadcast.class, event -> userSessionManager.updateUserFromApi(event));
    }

    private void updateUserFromSdk(LifecycleBroadcast2 event)
    {
        sdkClient = event.getLifecycle();
        String userId = sdkClient.getSessionStore().getUserId();
        // if we have user id stored that is same as the one in the event
        // no need to set again.
        if(currentUser!=null && Objects.equals(currentUser.getUserId(), userId))
        {
            return;
        }
        this.setUser(userId);
    }

    private void setUser(String userId)
    {
        currentUser = new UserRecord(userId);
        // Any broadcasts published now will be sticky, which means all subscribed components can access this user
        publish(new UserDataBroadcast(currentUser));
    }

    private void updateUserFromApi(ApiUserBroadcast event)
    {
        if(currentUser !=null && Objects.equals(currentUser.getUserId(), event.getValue()))
        {
            return;
        }
        sdkClient.getSessionStore().setUserId(event.getValue());
        this.setUser(event.getValue());
    }
}
