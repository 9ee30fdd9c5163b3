/*
 * Blocks use on rooted devices unless allowRooted was injected as true. enforceNotRooted asks
 * RootDetector; on a positive result it logs an error, sends a forced-logout remote log, logs the
 * user out through EnvironmentManager with a localized message, and then throws
 * GeneralSecurityException so the caller stops its current work.
 */
package com.zennetec.sdk.utils;

import android.content.res.Resources;

import app.logging.RemoteLogSender;
import logging.Logger;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.StringResources;
import javax.inject.Inject;
import security.RootDetector;

import java.security.GeneralSecurityException;

public class RootedDeviceGuard {

    private final RootDetector rootDetector;
    private final EnvironmentManager userSession;
    private final Resources resources;
    private final RemoteLogSender errorReporter;
    /**
     * When true, enforceNotRooted returns before the detector is ever queried.
     */
    private final boolean allowRooted;

    @Inject
    RootedDeviceGuard(RootDetector rootDetector, EnvironmentManager userSession, Resources resources,
                                      RemoteLogSender errorReporter, boolean allowRooted) {
        this.rootDetector = rootDetector;
        this.userSession = userSession;
        this.resources = resources;
        this.errorReporter = errorReporter;
        this.allowRooted = allowRooted;
    }

    public void enforceNotRooted() throws GeneralSecurityException {
        if (allowRooted) {
            return;
        }

        if (rootDetector.isRooted()) {
            final String logMessage = "Rooted device detected, logging the user out.";
            Logger.error(logMessage);

            // The report and the logout both happen before the throw, so they take effect even
            // though the caller receives an exception.
            errorReporter.sendForcedLogoutRemoteLog(logMessage, null);
            userSession.logoutInstance(resources.getString(StringResources.rootedDeviceLogout));

            throw new GeneralSecurityException("Rooted device detected, logging the user out");
        }
    }
}
