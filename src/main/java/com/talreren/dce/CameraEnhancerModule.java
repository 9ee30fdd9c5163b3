package com.talreren.dce;

/**
 * A class to get information about the {@code CameraEnhancer} library.
 */
public class CameraEnhancerModule {

    /**
     * Gets the version of the {@code CameraEnhancer} library.
     *
     * @return the version of the {@code CameraEnhancer} library
     */
    public static String getVersion() {
        // For example "<product>(Algorithm:<algorithm>)", with the algorithm version read from
        // native code.
        String productVersion = BuildConfig.DYNAMSOT_PRODUCT_VERSION;
        String algorithmVersion = CameraEnhancerAlgorithm.nativeGetVersion();
        return String.format("%s(Algorithm:%s)", productVersion, algorithmVersion);
    }
}
