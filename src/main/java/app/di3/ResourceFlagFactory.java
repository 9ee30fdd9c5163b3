package app.di3;

import android.content.res.Resources;
import dagger.internal.Factory;

/**
 * Static helper that returns AppModule.isCompactLayout for the given Resources as a primitive
 * boolean.
 */
public final class ResourceFlagFactory {
    public static boolean isResourceFlagEnabled(AppModule appModule, Resources resources) {
        return appModule.isCompactLayout(resources);
    }
}
