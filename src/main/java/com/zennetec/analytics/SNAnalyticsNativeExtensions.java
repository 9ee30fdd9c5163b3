/*
 * Loads the SNAnalyticsNativeExtensions native library once, gated by the device's supported CPU
 * ABIs, then asks for native signal handlers on the main thread. loadNativeLibrary drives the
 * sequence. It logs the ABI list, checks it with isAbiSupported, calls System.loadLibrary and sets
 * the shared loaded flag. Only after that does it call installSignalHandlersIfLoaded, which does
 * nothing while loaded is false. The ABI list is read from Build.SUPPORTED_ABIS once and cached in
 * abiList.
 */
package com.zennetec.analytics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SNAnalyticsNativeExtensions {

  /**
   * This is set only after System.loadLibrary returns, so a failed load leaves it false and a
   * later call tries again.
   */
  private static boolean loaded = false;

  private static final List<String> abiList = new ArrayList<>();

  /**
   * Crashes the program using the native library.
   */
  @SuppressWarnings("unused")
  public static native void crashNative();

  public static boolean loadNativeLibrary() {
    try {
      if(!loaded) {
        logCpuAbi();
        if(isAbiSupported("") ||
            isAbiSupported("mips") ||
            isAbiSupported("86")) {
          AnalyticsLogger.log(1, "Loading SNAnalyticsNativeExtensions (native)");
          System.loadLibrary("SNAnalyticsNativeExtensions");
          loaded = true;
          installSignalHandlersIfLoaded();
        } else {
          AnalyticsLogger.logAsWarning(1, "Skipping loading SNAnalytics native extension lib due to invalid CPU ABI architecture");
          return false;
        }
      }
      // Returns true both after a fresh load and when the library was already loaded.
      return true;
    } catch (Throwable t) {
      AnalyticsLogger2.logError(new Exception(t), "Error loading SNAnalytics's native extenstions");
      return false;
    }
  }

  @SuppressLint("ObsoleteSdkInt")
  @TargetApi(21) //Build.SUPPORTED_ABIS => requires API21
  private static List<String> supportedAbis() {
    // The list is filled lazily on first use, and later calls return the same cached list.
    if (abiList.isEmpty()) {
      Collections.addAll(abiList, Build.SUPPORTED_ABIS);
    }
    return abiList;
  }

  @SuppressWarnings("unused")
  public static native void installSignalHandlers(String fileString, String file2String);

  static void installSignalHandlersIfLoaded() {
    if (!loaded) return;
    try {
      // Any throwable from handing the handler to the main thread is logged, not rethrown, so
      // loadNativeLibrary still reports success.
      HandlerUtils.callOnMain(new NativeSignalHandler());
    } catch (Throwable ta) {
      AnalyticsLogger2.logError(ta, "couldn't installSignalHandlersNative");
    }
  }

  private static boolean isAbiSupported(String abi) {
    for (String supportedAbi : supportedAbis()) {
      // Matches by case-sensitive substring or by case-insensitive equality; for example "x86_64"
      // contains "86" and so counts as supported.
      if (supportedAbi.contains(abi) || supportedAbi.equalsIgnoreCase(abi)) {
        return true;
      }
    }
    return false;
  }

  private static void logCpuAbi() {
    AnalyticsLogger.logFormatted(1, "Current CPU ABI Architecture: %s" , StringUtils2.joinIterable(supportedAbis(), ","));
  }
}
