/*
 * Implements DebugSettings with no members of its own; the @Inject constructor lets Dagger build
 * it.
 */
package com.zennetec.mobilesky.ui.debug;

import com.zennetec.sdk.DebugSettings;

import javax.inject.Inject;

/**
 * The app's DebugSettings (AppModule.bindSettings).
 */
public class DebugSettingsImpl implements DebugSettings {
    @Inject
    public DebugSettingsImpl() {
    }
}
