package com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserIdentity;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/**
 * This event is triggered when the current user changes, either from the SDK lifecycle
 * or from an API call.
 */
@Subscribe
public final class UserDataBroadcast extends Event2
{
    public static final Stickiness STICKINESS = Stickiness.STICKY;
    private final UserIdentity user;

    public UserDataBroadcast(UserIdentity user)
    {
        this.user = user;
    }

    public UserIdentity getUser() {
        return user;
    }

    @Override public String toString() {
        return SdkConfig.decodeString("") + user + "}";
    }

}
