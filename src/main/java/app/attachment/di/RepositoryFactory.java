/*
 * Builds AttachmentFailureCleaner objects through Dagger's Factory interface from seven stored
 * providers. The constructor and create only keep the providers. Every provider is resolved each
 * time get() is called, and get() always constructs a new cleaner from whatever the providers
 * return at that moment. newInstance lets a caller build a cleaner from plain values without
 * providers.
 */
package app.attachment.di;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.FileUtils;

import app.filter2.PinlessDeviceGuard;
import app.res.StartupCacheCleaner;

import dagger.internal.Factory;
import dagger.internal.Provider;

import lifecycle.GeoLocator;

public final class RepositoryFactory implements Factory<AttachmentFailureCleaner> {
    private final Provider<EnvironmentRepository> repository;
    private final Provider<GeoLocator> geoProvider;
    private final Provider<EnvironmentManager> sdkClient;
    private final Provider<PinlessDeviceGuard> sessionProvider;
    private final Provider<FileUtils> utilsProvider;
    /**
     * This provider is resolved and unboxed on every get() call, so the cleaner gets a primitive
     * flag and never the Boolean object.
     */
    private final Provider<Boolean> enabledFlag;
    private final Provider<StartupCacheCleaner> handler;

    public RepositoryFactory(Provider<EnvironmentRepository> repository, Provider<GeoLocator> geoProvider, Provider<EnvironmentManager> sdkClient, Provider<PinlessDeviceGuard> sessionProvider, Provider<FileUtils> utilsProvider, Provider<Boolean> enabledFlag, Provider<StartupCacheCleaner> handler) {
        this.repository = repository;
        this.geoProvider = geoProvider;
        this.sdkClient = sdkClient;
        this.sessionProvider = sessionProvider;
        this.utilsProvider = utilsProvider;
        this.enabledFlag = enabledFlag;
        this.handler = handler;
    }

    /**
     * Only wraps the constructor. No provider is touched until get() is called.
     */
    public static RepositoryFactory create(Provider<EnvironmentRepository> repository, Provider<GeoLocator> geoProvider, Provider<EnvironmentManager> sdkClient, Provider<PinlessDeviceGuard> sessionProvider, Provider<FileUtils> utilsProvider, Provider<Boolean> enabledFlag, Provider<StartupCacheCleaner> handler) {
        return new RepositoryFactory(repository, geoProvider, sdkClient, sessionProvider, utilsProvider, enabledFlag, handler);
    }

    public static AttachmentFailureCleaner newInstance(EnvironmentRepository repository, GeoLocator geoLocator, EnvironmentManager sdkClient, PinlessDeviceGuard session, FileUtils fileUtils, boolean enabled, StartupCacheCleaner handler) {
        return new AttachmentFailureCleaner(repository, geoLocator, sdkClient, session, fileUtils, enabled, handler);
    }

    @Override
    public AttachmentFailureCleaner get() {
        // The argument order must match newInstance, which passes the values in the same order to
        // the cleaner's constructor. enabledFlag.get() is unboxed to boolean, so a null from that
        // provider throws NullPointerException here.
        return newInstance(repository.get(), geoProvider.get(), sdkClient.get(), sessionProvider.get(), utilsProvider.get(), enabledFlag.get(), handler.get());
    }
}
