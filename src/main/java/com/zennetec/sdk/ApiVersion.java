package com.zennetec.sdk;

import java.util.Locale;

/**
 * The release of the server the app talks to. It is read from the minimum version that the
 * pre-auth response reports, or from the enum name stored in preferences, and decides which
 * server features the app may use. A version older than the oldest supported release, or one
 * that names a release too old, is LEGACY: it is not supported and offers none of the features.
 */
public enum ApiVersion {

    LEGACY(0),
    WASHINGTON_DC(7);

    /** Major number of the minimum version string that maps to this release. */
    private final int major;

    ApiVersion(int major) {
        this.major = major;
    }

    /** The release used when none is known or stored. */
    public static ApiVersion getDefault() {
        return WASHINGTON_DC;
    }

    /**
     * Parses an enum name (as stored by the preferences) or a version string such as "7.0.0".
     * An empty or null value gives the default release; a version whose major number is lower
     * than every release gives LEGACY; a value that is neither gives the default release.
     */
    public static ApiVersion parse(String version) {
        if (version == null) return getDefault();
        String value = version.trim();
        if (value.isEmpty()) return getDefault();

        String key = value.toUpperCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
        for (ApiVersion apiVersion : values()) {
            if (apiVersion.name().equals(key) || apiVersion.name().replace("_", "").equals(key)) {
                return apiVersion;
            }
        }

        int end = 0;
        while (end < value.length() && Character.isDigit(value.charAt(end))) end++;
        if (end == 0) return getDefault();
        int major;
        try {
            major = Integer.parseInt(value.substring(0, end));
        } catch (NumberFormatException e) {
            return getDefault();
        }
        ApiVersion result = LEGACY;
        for (ApiVersion apiVersion : values()) {
            if (apiVersion.major <= major && apiVersion.major >= result.major) {
                result = apiVersion;
            }
        }
        return result;
    }

    public boolean isAtLeast(ApiVersion other) {
        return compareTo(other) >= 0;
    }

    /** Whether the app can work with this release at all. */
    public boolean isSupported() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether the release serves the V2 calls, with data and metadata in separate responses. */
    public boolean isV2Supported() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean isModernApi() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean isUiRulesEnabled() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsOnlineSelection() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsInstanceLanguage() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsUpload() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsRecordContext() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsMobileScripts() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsMobileScriptClient() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsPageId() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsBadgeCount() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsUnicodeHeaders() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether the release takes the analytics consent and config calls. */
    public boolean isValidNumberForConfig() {
        return isSupported();
    }

    /** Whether the release tracks analytics per session, which an opt-in is given for. */
    public boolean isSessionEnabled() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether the release keeps an analytics opt level that the user can choose. */
    public boolean isOptSupported() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether web features are switched by the instance's policy rather than always on. */
    public boolean isPolicyControlled() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether the release works offline (offline cache, offline actions). */
    public boolean isOfflineEnabled() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether the offline cache stores item section feeds; a release without them skips that. */
    public boolean skipsItemSectionFeeds() {
        return !isAtLeast(WASHINGTON_DC);
    }

    /** Whether the images of the instance are kept in the local database. */
    public boolean supportsLocalDb() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean supportsAlternateTemplates() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean isUnlinkedAlpSupported() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean isRedirectedDocumentSupported() {
        return isAtLeast(WASHINGTON_DC);
    }

    public boolean isParameterDocumentsSupported() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether parameter documents are left out of the offline cache; a release without them is. */
    public boolean isParameterDocumentCacheDisabled() {
        return !isAtLeast(WASHINGTON_DC);
    }

    /** Whether the instance's themes come in variants (light, dark) the user can switch between. */
    public boolean supportsThemeVariants() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether the release shows reference list items through their item views rather than display values. */
    public boolean supportsItemViews() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether parameter data is sent on without its attachments; a release without them is. */
    public boolean shouldOmitAttachments() {
        return !isAtLeast(WASHINGTON_DC);
    }

    /** Whether dependent reference inputs are linked by field name (dependent/source field names). */
    public boolean supportsDependentFieldNames() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether a choice input's choices can depend on another choice input. */
    public boolean isDependentChoiceEnabled() {
        return isAtLeast(WASHINGTON_DC);
    }

    /** Whether the release refreshes the client's content when the instance says so (client refresh). */
    public boolean isClientRefreshSupported() {
        return isAtLeast(WASHINGTON_DC);
    }
}
