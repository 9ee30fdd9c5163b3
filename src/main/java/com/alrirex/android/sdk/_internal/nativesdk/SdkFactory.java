/*
 * Builds SdkWrapper instances, first loading the native library so that the wrapper's native calls
 * can resolve.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SdkFactory {

  public static class Wrapper extends SdkWrapper {

    public final Callbacks mCallbacks;

    public Wrapper(Callbacks callbacks) {
      super(callbacks);
      mCallbacks = callbacks;
    }
  }

  public static boolean loaded = false;

  public static SdkWrapper build(Callbacks callbacks) {
    ensureLibrary();
    return new Wrapper(callbacks);
  }

  public static void ensureLibrary() {
    // If System.loadLibrary throws, loaded stays false and the next call tries again.
    if (!loaded) {
      System.loadLibrary("alrirex-android");
      loaded = true;
    }
  }
}
