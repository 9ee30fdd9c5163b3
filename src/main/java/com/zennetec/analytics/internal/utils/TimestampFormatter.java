/*
 * Formats epoch milliseconds through one shared SimpleDateFormat, whose pattern is fixed at class
 * load and which uses the default locale and time zone.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimestampFormatter {

    private static final DateFormat formatter = new SimpleDateFormat(SdkAuthTokenHolder.decodeString(""));

    public static String formatMillis(long epochMillis) {
        return formatter.format(new Date(epochMillis));
    }

}
