package com.zennetec.analytics.internal.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * File utility methods for the analytics framework.
 */
public final class FileUtils {

    /**
     * Deletes files at the given paths.
     *
     * @param paths Variable number of file paths to delete.
     */
    public static void deleteFiles(String... paths) {
        for (String path : paths) {
            new File(path).delete();
        }
    }

    /**
     * Decodes an XOR-encoded string.
     *
     * @param input The encoded string.
     * @return The decoded string.
     */
    public static String decode(Object input) {
        String encoded = (String) input;
        char[] result = new char[encoded.length()];

        for (int i = encoded.length() - 1; i >= 0; i -= 2) {
            result[i] = (char) (encoded.charAt(i) ^ 45);

            if (i - 1 >= 0) {
                result[i - 1] = (char) (encoded.charAt(i - 1) ^ 81);
            } else {
                break;
            }
        }

        return (String) (new String(result));
    }

    /**
     * Opens a file for writing with UTF-8 encoding.
     *
     * @param path The file path to open.
     * @return A Writer for the file.
     * @throws FileNotFoundException If the file cannot be created.
     */
    public static Writer openWriter(String path) throws FileNotFoundException {
        FileOutputStream fileWriter = new FileOutputStream(path);
        OutputStreamWriter writer = new OutputStreamWriter(fileWriter, StandardCharsets.UTF_8);
        return new BufferedWriter(writer);
    }
}
