// Stand-in for the indoor positioning SDK's route listener (com.alrirex.android.sdk), which no
// registry here serves: hears each new route to the requested destination.
package com.alrirex.android.sdk;

public interface IAFentelinListener {
    void onFentelinUpdate(IARoute route);
}
