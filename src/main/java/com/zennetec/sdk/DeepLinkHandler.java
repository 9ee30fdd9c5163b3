/*
 * Declares a callback that takes a deep-link Uri and a Context and returns a boolean.
 */
package com.zennetec.sdk;

import android.content.Context;
import android.net.Uri;

public interface DeepLinkHandler {
    boolean handleDeepLink(Uri deepLink, Context context);
}
