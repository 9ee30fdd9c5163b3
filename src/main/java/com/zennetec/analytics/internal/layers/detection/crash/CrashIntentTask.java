/*
 * Completion callback queued with a crash report. When it completes it logs a warning, then sends
 * an app broadcast Intent aimed at the CrashHandler class, with the SDK region, key and server
 * endpoint as extras. The configuration comes from the session held by the SessionInfoBroadcast
 * captured when the crash was reported.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import com.zennetec.analytics.constants.ConstantStrings;
import android.content.Context;
import android.content.Intent;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.network.CrashHandler;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.broadcasts.Completable;

final class CrashIntentTask extends Completable {
    final CrashDetector detector;
    final SessionInfoBroadcast sessionBroadcast;

    CrashIntentTask(CrashDetector d, SessionInfoBroadcast sib) {
        detector = d;
        sessionBroadcast = sib;
    }

    @Override
    public void onComplete() {
        AnalyticsLogger.warnFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""));

        Context ctx = AppContextHolder.getApplication();
        Intent intent = new Intent(ctx, CrashHandler.class);

        // Needs the captured broadcast to hold a session that has a lifecycle; a null anywhere
        // along this chain throws.
        SdkConfig app = sessionBroadcast.getSession().getLifecycle().getConfig();

        intent.putExtra(ConstantStrings.decodeString(""), app.region);
        intent.putExtra(ConstantStrings.decodeString(""), app.key);
        intent.putExtra(ConstantStrings.decodeString(""), com.zennetec.analytics.legacy.AnalyticsSdk.serverEndpoint);

        ctx.sendBroadcast(intent);
    }
}
