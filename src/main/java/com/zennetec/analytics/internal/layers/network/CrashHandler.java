/*
 * Broadcast receiver that sets up the context and logging, builds an SdkSession from intent
 * extras, registers a Networker as a receiver and starts an upload. Once the networker reports
 * completion, it is unregistered and the process exits.
 */
package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.constants.ConstantStrings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.legacy.AnalyticsSdk;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkSession;

public final class CrashHandler extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AnalyticsLogger.debugFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""));
        AppContextHolder.setContext(context);
        AnalyticsLogger.setLogHandler(HandlerUtils.newHandlerThread(ConstantStrings.decodeString("")));
        AnalyticsSdk.setServerEndpoint(intent.getStringExtra(ConstantStrings.decodeString("")));
        // The SdkConfig is built from two extras read by decoded names, then wrapped in the
        // SdkSession that is handed to the upload.
        SdkConfig config = new SdkConfig(intent.getStringExtra(ConstantStrings.decodeString("")), intent.getStringExtra(ConstantStrings.decodeString("")));
        SdkSession client = new SdkSession(config);
        try {
            Networker networker = new Networker();
            // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions register without
            // the flag.
            if(Build.VERSION.SDK_INT >= 33) {
                AppContextHolder.getApplication().registerReceiver(networker, new IntentFilter(Networker.class.getName()), Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContextHolder.getApplication().registerReceiver(networker, new IntentFilter(Networker.class.getName()));
            }
            // True goes in the position where UploadTask passes its immediate flag, and null where
            // it passes the config name.
            networker.upload(client,true, null);
            // The callback unregisters the networker and ends the process; an exception from
            // registering or uploading is logged instead, and no exit happens.
            networker.setCompletionCallback(() ->{ unregisterAndExit(networker); });
        } catch (Exception err) {
            AnalyticsLogger2.logError(err, ConstantStrings.decodeString(""));
        }
    }

    private static void unregisterAndExit(Networker networker) { AppContextHolder.getApplication().unregisterReceiver(networker); System.exit(0); }
}
