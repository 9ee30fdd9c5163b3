package com.talreren.utility;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.talreren.utility";
    public static final String BUILD_TYPE = "release";

    public static final String DYNAMSOT_PRODUCT_VERSION = "1.4.30";
}
