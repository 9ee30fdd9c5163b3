/*
 * Assigns the given Gson straight to the converter's package-private field.
 */
package app.sync;

import com.google.gson.Gson;

public final class GsonConvertersMembersInjector {

    public static void injectGson(GsonConverters instance, Gson gson) {
        instance.gson = gson;
    }
}
