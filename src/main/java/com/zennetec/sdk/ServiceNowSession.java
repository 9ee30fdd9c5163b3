package com.zennetec.sdk;

/**
 * One instance the app is signed in to, or is signing in to: its url and name, the server
 * release it runs, and the mode the user chose for it (sync, offline, analytics, mobile HOP,
 * read-write). EnvironmentManager builds one for the active instance, and a temporary one for an
 * inactive instance that it only logs out.
 */
public class ServiceNowSession {

    private final String url;
    private final String name;
    private final ApiVersion apiVersion;
    private final boolean offlineEnabled;
    private final boolean analyticsEnabled;
    private final String emailSysId;
    private final boolean mobileHop;
    private final boolean readWriteMode;
    private final String hopTaskNumber;

    /** Set after construction, because the constructor takes no sync flag. */
    private volatile boolean syncEnabled;

    /** True once the session has finished loading after login, until it is cleared. */
    private volatile boolean initialized;

    public ServiceNowSession(String url,
                             String name,
                             ApiVersion apiVersion,
                             boolean offlineEnabled,
                             boolean analyticsEnabled,
                             String emailSysId,
                             boolean mobileHop,
                             boolean readWriteMode,
                             String hopTaskNumber) {
        this.url = url;
        this.name = name;
        // A session without a known release works with the default one.
        this.apiVersion = apiVersion != null ? apiVersion : ApiVersion.getDefault();
        this.offlineEnabled = offlineEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.emailSysId = emailSysId;
        this.mobileHop = mobileHop;
        this.readWriteMode = readWriteMode;
        this.hopTaskNumber = hopTaskNumber;
    }

    /** The instance url, without a trailing slash; it identifies the session. */
    public String getUrl() {
        return url;
    }

    /** The root the instance's REST paths resolve against: the url with a closing slash. */
    public String getBaseUrl() {
        return url + "/";
    }

    public String getName() {
        return name;
    }

    public ApiVersion getApiVersion() {
        return apiVersion;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public String getEmailSysId() {
        return emailSysId;
    }

    public boolean isMobileHop() {
        return mobileHop;
    }

    public boolean isReadWriteMode() {
        return readWriteMode;
    }

    public String getHopTaskNumber() {
        return hopTaskNumber;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    /** Whether the auth requests name the client type; releases before the modern API reject it. */
    public boolean isClientTypeEnabled() {
        return apiVersion.isModernApi();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

}
