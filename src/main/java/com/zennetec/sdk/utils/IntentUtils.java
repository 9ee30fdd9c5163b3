package com.zennetec.sdk.utils;

import android.content.Intent;

import net.openid.appauth.browser.BrowserMatcher;

/**
 * Intents the sign-in flow starts outside the app.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * The intent that brings the sign-in browser forward after a cancelled login, so the web
     * session left there can be signed out: the device's browser app. The sign-in configuration
     * names which browsers may run the flow; the caller starts the intent only when an activity
     * resolves it.
     */
    public static Intent createIntent(BrowserMatcher configuration) {
        return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
