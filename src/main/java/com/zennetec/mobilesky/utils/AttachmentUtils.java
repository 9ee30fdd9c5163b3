/*
 * Reads the display name, MIME type and size of the content behind a Uri through the
 * ContentResolver. Name and MIME lookups are built on that single query. getFileInfo returns null
 * when the query yields no row or throws a handled exception, and the two helpers turn that null
 * into a fallback.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.zennetec.sdk.utils.ContentUriInfoReader;

import com.zennetec.mobilesky.ui.offline.ErrorLogger;

public class AttachmentUtils {

    public static FileInfo getFileInfo(Context context, Uri uri) {
        // The MIME type comes from the resolver rather than the cursor, and it is read before the
        // query runs.
        String mimeType = context.getContentResolver().getType(uri);

        try {
            Cursor cursor = context.getContentResolver()
                    .query(uri, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = "";
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex);
                }

                // The size is read as text and parsed with Long.valueOf, and a null size becomes
                // 0. For example, a SIZE column holding 2048 gives a size of 2048.
                String sizeString = null;
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (!cursor.isNull(sizeIndex)) {
                    sizeString = cursor.getString(sizeIndex);
                }

                return new FileInfo(
                        displayName,
                        mimeType,
                        sizeString != null ? Long.valueOf(sizeString) : 0);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // Security and argument errors are logged and fall through to the null return, while
            // other exceptions propagate.
            ErrorLogger.INSTANCE.accept(e);
        }
        return null;
    }

    /**
     * Starts from the Uri's last path segment and replaces it only when the query succeeded and
     * returned a non-null display name. An empty name still replaces it.
     */
    public static String getFileName(Context context, Uri uri) {
        String fileName = uri.getLastPathSegment();
        ContentUriInfoReader.FileInfo mediaInfo = getFileInfo(context, uri);
        if ((mediaInfo == null)) {
            return fileName;
        } else if (mediaInfo.displayName != null) {
            fileName = mediaInfo.displayName;
        }
        return fileName;
    }

    public static String getMimeType(Context context, Uri uri) {
        ContentUriInfoReader.FileInfo mediaInfo = getFileInfo(context, uri);
        if (mediaInfo == null) {
            return null;
        } else {
            return mediaInfo.mimeType;
        }
    }

    public static class FileInfo extends ContentUriInfoReader.FileInfo {

        FileInfo(String displayName, String mimeType, long size) {
            super(displayName, mimeType, size);
        }
    }

}
