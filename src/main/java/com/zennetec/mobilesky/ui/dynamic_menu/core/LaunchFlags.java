package com.zennetec.mobilesky.ui.dynamic_menu.core;

/**
 * Flags of how TabsActivity was launched. No launch path asks TabsActivity to hold back the
 * analytics preferences banner on its first resume, so it is always shown once loading finished.
 */
final class LaunchFlags {

    private LaunchFlags() {
    }

    static boolean shouldSkipResumeBanner() {
        return false;
    }
}
