/*
 * Task that registers a new SNAnalyticsJavascriptInterface on a WebView, logging a verbose message
 * first and an error if registration throws. The interface name and both messages come from
 * ConstantStrings.decodeString.
 */
package com.zennetec.analytics.legacy;

import com.zennetec.analytics.constants.ConstantStrings;
import android.util.Log;
import android.webkit.WebView;

import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.SafeRunnable;

final class JavascriptInterfaceTask extends SafeRunnable {

    final WebView webView;

    JavascriptInterfaceTask(WebView WebView) {
        this.webView = WebView;
    }

    @Override
    public void execute() {

        // Any Exception from logging or from addJavascriptInterface is caught and logged, so it
        // never propagates out of execute.
        try {

            AnalyticsLogger.log(Log.VERBOSE, ConstantStrings.decodeString(""));
            webView.addJavascriptInterface(new SNAnalyticsJavascriptInterface(), ConstantStrings.decodeString(""));
        } catch (Exception e) {

            AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
        }
    }
}
