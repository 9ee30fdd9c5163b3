package com.zennetec.storage;

import android.content.Context;
import com.getkeepsafe.relinker.ReLinker;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in: there is no APK to extract the SQLCipher library from under Robolectric, and the
 * databases open through ShadowSupportOpenHelperFactory without it.
 */
@Implements(value = ReLinker.class, isInAndroidSdk = false)
public class ShadowReLinker {
  @Implementation
  protected static void loadLibrary(Context context, String library) {
  }
}
