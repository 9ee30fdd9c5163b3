// Stand-in for the indoor positioning SDK (com.alrirex.android.sdk), which no registry here
// serves: told of each new fix and of status changes.
package com.alrirex.android.sdk;

import android.os.Bundle;

public interface IALocationListener {
    void onLocationChanged(IALocation location);

    void onStatusChanged(String provider, int status, Bundle extras);
}
