package com.talreren.utility;

public class UtilityModule {
    static {
        // Loads the native libraries before nativeModuleGetVersion can be called.
        int result = NativeLibraryLoader.initResult;
    }

    //============================= methods ================================

    /**
     * <p>Utility module's version number.</p>
     *
     * @return Version information of the utility module.
     */
    public static String getVersion() {
        // Result format: the Java-side version, then the native algorithm version in parentheses,
        // e.g. "1.4.30(Algorithm:x)".
        return BuildConfig.DYNAMSOT_PRODUCT_VERSION + "(Algorithm:" + nativeModuleGetVersion() + ")";
    }

    //============================= Native Methods =============================
    static public native String nativeModuleGetVersion();
}
