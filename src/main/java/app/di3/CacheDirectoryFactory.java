/*
 * Provides a File directory taken from AppModule.getAttachmentsDir for the Context in
 * contextProvider. get() resolves the Context on each call and routes it through the static
 * provideCacheDirectory.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.io.File;

public final class CacheDirectoryFactory implements Factory<File> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public CacheDirectoryFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static CacheDirectoryFactory create(AppModule appModule, Provider<Context> provider) {
        return new CacheDirectoryFactory(appModule, provider);
    }

    public static File provideCacheDirectory(AppModule appModule, Context context) {
        // The directory must be non-null: checkNotNullFromProvides throws a NullPointerException
        // otherwise, so a module that yields no directory stops injection here.
        return Preconditions.checkNotNullFromProvides(appModule.getAttachmentsDir(context));
    }

    @Override
    public File get() {
        return provideCacheDirectory(this.module, this.contextProvider.get());
    }
}
