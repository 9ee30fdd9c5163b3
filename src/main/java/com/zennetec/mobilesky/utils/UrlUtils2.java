/*
 * String helpers that add or strip an http/https scheme and build an online/offline status label
 * from string resources. toBareUrl builds on normalizeUrl.
 */
package com.zennetec.mobilesky.utils;

import android.content.res.Resources;

import app.res.ResourceIds2;

public class UrlUtils2 {

    public static String stripSchemeOrDefault(String url, final String defaultValue) {
        String removedSubstrings = url;
        if (removedSubstrings == null || removedSubstrings.length() == 0) {
            removedSubstrings = defaultValue.toLowerCase();
            removedSubstrings = removedSubstrings.replace("https://", "");
            removedSubstrings = removedSubstrings.replace("http://", "");
        }
        return removedSubstrings;
    }

    public static String normalizeUrl(String urlText, final String trailingSlashes) {
        if (urlText.toLowerCase().startsWith("http://")) {
            urlText = "http://" + urlText.substring(7);
        }

        else if (urlText.toLowerCase().startsWith("https://")) {
            urlText = "https://" + urlText.substring(8);
        }

        else {
            urlText = "https://" + urlText;
        }

        // The suffix is only appended when the URL has neither the suffix nor any dot
        return StringExtensionsKt.removeTrailingSlashes(urlText.endsWith(trailingSlashes) || urlText.contains(".") ? urlText : (urlText + trailingSlashes));
    }

    public static String buildLabel(final boolean isOnline, final boolean isAssetOnline, final String assetName, final Resources r) {
        // When offline, no label is built and null is returned rather than an empty string.
        if (!isOnline) {
            return null;
        } else {
            StringBuilder label = new StringBuilder();

            if (isAssetOnline) {
                label.append(r.getString(ResourceIds2.asset_online));
            } else {
                label.append(r.getString(ResourceIds2.asset_offline));
            }

            // A null assetName leaves only the status text; otherwise a space and the name
            // formatted into the asset_name resource follow it.
            if (assetName != null) {
                label.append(" ");
                label.append(r.getString(ResourceIds2.asset_name, assetName));
            }
            return label.toString();
        }
    }

    public static String toBareUrl(String url, String trailingSlash) {
        // replace drops every occurrence of each scheme, not only a leading one, so scheme text
        // later in the URL is removed too.
        return normalizeUrl(url, trailingSlash).replace("https://", "").replace("http://", "");
    }
}
