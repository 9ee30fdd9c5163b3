package com.zennetec.sdk.utils;

import java.text.DecimalFormat;

/**
 * Writes a size in bytes as readable text in the largest unit below it, with one decimal, for
 * example 1,500,000 as "1.4 MB". Zero and negative sizes read "0 B".
 */
public final class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    public static String format(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int group = (int) (Math.log10(size) / Math.log10(1024));
        if (group >= UNITS.length) {
            group = UNITS.length - 1;
        }
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + UNITS[group];
    }
}
