/*
 * Puts a clip on the system clipboard as its primary clip, using the clipboard service from the
 * given context.
 */
package com.zennetec.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts clips on the system clipboard.
 */
public class ClipboardUtils {

    public static void copyToClipboard(Context context, ClipData clip) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
    }
}
