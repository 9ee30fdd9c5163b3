package com.zennetec.analytics.internal.layers.detection.crash;

import android.content.Context;
import android.content.Intent;

import com.zennetec.analytics.internal.AnalyticsUtils;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.network.CrashHandler;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.JsonUtils;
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
        AnalyticsLogger.warnFormat(JsonUtils.decode(""), AnalyticsUtils.decode(""));

        Context ctx = AppContextHolder.getApplication();
        Intent intent = new Intent(ctx, CrashHandler.class);

        SdkConfig app = sessionBroadcast.getSession().getLifecycle().getApp();

        intent.putExtra(JsonUtils.decode(""), app.region);
        intent.putExtra(AnalyticsUtils.decode(""), app.key);
        intent.putExtra(JsonUtils.decode(""), com.zennetec.analytics.legacy.AnalyticsSdk.serverEndpoint);

        ctx.sendBroadcast(intent);
    }
}
