package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Free functions of the native module.
 */
public class alrirex {
  /** Copies the bytes into a new native byte array. */
  public static ByteArray buildByteArray(byte[] data) {
    return new ByteArray(alrirexJNI.buildByteArray(data), true);
  }
}
