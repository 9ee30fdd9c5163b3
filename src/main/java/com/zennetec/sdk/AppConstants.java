package com.zennetec.sdk;

import android.content.Context;

/**
 * The fixed values the host app gives the SDK at start: its OAuth client id and redirect uri,
 * the account type its accounts are stored under, the client type and interface type it names
 * itself by in requests, the app name analytics report, and the host whose instance has a fixed
 * name.
 */
public class AppConstants {

    private final String clientId;
    private final String redirectUri;
    private final String accountType;
    private final String clientType;
    private final String transactionSourceInterfaceType;
    private final String analyticsAppName;
    private final String defaultHost;
    private final String defaultInstanceName;

    public AppConstants(String clientId,
                        String redirectUri,
                        String accountType,
                        String clientType,
                        String transactionSourceInterfaceType,
                        String analyticsAppName,
                        String defaultHost,
                        String defaultInstanceName) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.accountType = accountType;
        this.clientType = clientType;
        this.transactionSourceInterfaceType = transactionSourceInterfaceType;
        this.analyticsAppName = analyticsAppName;
        this.defaultHost = defaultHost;
        this.defaultInstanceName = defaultInstanceName;
    }

    /**
     * The constants the host app's context gives (EnvironmentManager builds them at start): its
     * accounts are stored under the app's package and analytics report the app's label; the OAuth
     * client id and redirect uri are the app's settings (strings oauth_client_id, oauth_redirect_uri).
     * The request client/interface types and the fixed-name host are not in the context: they stay
     * unset.
     */
    public AppConstants(Context context) {
        this(context.getString(com.zennetec.mobilesky.R.string.oauth_client_id),
                context.getString(com.zennetec.mobilesky.R.string.oauth_redirect_uri), context.getPackageName(), null, null,
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), null, null);
    }

    public String getClientId() {
        return clientId;
    }

    /** The token the SDK names itself by: the host app's OAuth client id. */
    public String getToken() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getClientType() {
        return clientType;
    }

    public String getTransactionSourceInterfaceType() {
        return transactionSourceInterfaceType;
    }

    public String getAnalyticsAppName() {
        return analyticsAppName;
    }

    /** The host whose instance is shown under defaultInstanceName rather than its first label. */
    public String defaultHost() {
        return defaultHost;
    }

    public String defaultInstanceName() {
        return defaultInstanceName;
    }
}
