package com.alrirex.android.sdk._internal;

import com.alrirex.android.sdk._internal.nativesdk.RadioNode;

/**
 * Hands one node of scanned radios to the native SDK; run on the core's thread. Dropped while the
 * SDK has not started.
 */
public final class ResultEvent implements Runnable {
    public final SdkCore core;
    public final RadioNode node;

    public ResultEvent(SdkCore core, RadioNode node) {
        this.core = core;
        this.node = node;
    }

    @Override
    public void run() {
        if (core.sdk != null) {
            core.sdk.addRadioNode(node);
        }
    }
}
