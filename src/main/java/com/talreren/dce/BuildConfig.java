package com.talreren.dce;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talreren.dce";
  public static final String BUILD_TYPE = "release";
  public static final String DYNAMSOT_PRODUCT_VERSION = "4.2.22";
}
