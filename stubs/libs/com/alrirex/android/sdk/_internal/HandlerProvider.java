// Stand-in for the indoor positioning SDK's internal HandlerProvider (com.alrirex.android.sdk._internal),
// which no registry serves: holds the handler (null until the owner's thread is up) that events
// are delivered on.
package com.alrirex.android.sdk._internal;

import android.os.Handler;

public class HandlerProvider {
    public volatile Handler handler;
}
