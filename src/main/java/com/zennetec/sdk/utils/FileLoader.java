/*
 * Reads a whole asset file into a string and parses it with the injected Gson, either at once or
 * deferred inside a Single. Every loader goes through readRaw. loadSync and loadAsync parse into a
 * Class, while loadAsyncOfType parses into a Type, so a generic target such as a list keeps its
 * element type. An unreadable asset comes out as a RuntimeException wrapping the IOException,
 * which the Single forms pass to the subscriber as an error.
 */
package com.zennetec.sdk.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Single;

/**
 * Reads the JSON files the app ships in its assets (such as the mock server's responses under
 * "mocks/") and turns them into models with Gson.
 */
public class FileLoader {

    private final Context context;
    private final Gson gson;

    @Inject
    public FileLoader(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    /** The text of the asset folder + fileName. */
    public String readRaw(String folder, String fileName) {
        StringBuilder text = new StringBuilder();
        // The folder and file name are joined with no separator, so the folder must end in "/"
        // (for example "mocks/" + "a.json"). Try-with-resources closes the asset stream even when
        // a read throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(folder + fileName), StandardCharsets.UTF_8))) {
            // Reads in 8192-char chunks and appends only the count that read returns, since the
            // last chunk seldom fills the buffer: 10000 chars arrive as 8192, then 1808.
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return text.toString();
    }

    public <T> T loadSync(String folder, String fileName, Class<T> clazz) {
        return gson.fromJson(readRaw(folder, fileName), clazz);
    }

    public <T> Single<T> loadAsync(String folder, String fileName, Class<T> clazz) {
        // fromCallable defers both the read and the parse until subscription, on the subscriber's
        // scheduler; nothing is read if nobody subscribes.
        return Single.fromCallable(() -> loadSync(folder, fileName, clazz));
    }

    public <T> Single<T> loadAsyncOfType(String folder, String fileName, Type type) {
        // The <T> witness is unchecked, so a T that does not match the Type fails only where the
        // value is used.
        return Single.fromCallable(() -> gson.<T>fromJson(readRaw(folder, fileName), type));
    }
}
