/*
 * Returns Glide's request manager for a Context or a View, cast to ImageRequestManager, which
 * throws ClassCastException if Glide hands back any other RequestManager type.
 */
package com.zennetec.sdk.auth;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideUtils {
    public static ImageRequestManager getRequestManager(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager getRequestManager(View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
