/*
 * When run, reads the application's display metrics and stores its density and densityDpi in
 * static fields on Clock.
 */
package com.zennetec.analytics.internal.utils;

final class DensityInitializer extends SafeRunnable {
    @Override
    public void execute() {
        Clock.density = AppContextHolder.getApplication().getResources().getDisplayMetrics().density;
        Clock.densityDpi = AppContextHolder.getApplication().getResources().getDisplayMetrics().densityDpi;
    }
}
