// Stand-in for the capture-vision SDK's LicenseManager (com.talreren.license), which no registry
// serves. The SDK verifies the key with its vendor; this build has no way to, so the licence check
// stays in force and every key is reported as not verified (on a background thread, as the SDK
// answers).
package com.talreren.license;

import android.content.Context;

import com.talreren.core.basic_structures.CoreException;

public final class LicenseManager {
    /** The error code reported when a licence key could not be verified. */
    public static final int LICENSE_NOT_VERIFIED = -10003;

    private LicenseManager() {
    }

    public static void initLicense(String licenseKey, Context context, LicenseVerificationListener listener) {
        new Thread(() -> listener.licenseVerificationCallback(false,
                new CoreException(LICENSE_NOT_VERIFIED, "The license key could not be verified."))).start();
    }
}
