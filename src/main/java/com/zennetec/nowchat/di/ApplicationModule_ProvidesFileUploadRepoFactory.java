/*
 * Supplies a FileUploadActionRepo from ApplicationModule.INSTANCE with no inputs. Because the
 * factory has no dependencies, a single shared factory object is enough.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.FileUploadActionRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesFileUploadRepoFactory implements Factory<FileUploadActionRepo> {

    /**
     * A nested holder class is initialised only on first access, so INSTANCE is created lazily and
     * thread-safely by JVM class loading.
     */
    private static final class InstanceHolder {
        static final ApplicationModule_ProvidesFileUploadRepoFactory INSTANCE = new ApplicationModule_ProvidesFileUploadRepoFactory();
    }

    @Override
    public FileUploadActionRepo get() {
        // Each get() calls the module again; only the factory is shared, not the repo.
        return providesFileUploadRepo();
    }

    /**
     * Always returns the one holder instance instead of allocating a new factory.
     */
    public static ApplicationModule_ProvidesFileUploadRepoFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FileUploadActionRepo providesFileUploadRepo() {
        // A null repo from the module causes a NullPointerException.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.providesFileUploadRepo());
    }
}
