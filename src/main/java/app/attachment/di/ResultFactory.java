/*
 * Supplies AttachmentRepository objects through Dagger's Factory interface and builds a new one on
 * each get(). Three of the six providers are resolved at that moment and their values passed in:
 * settingsProvider, enabledFlag and utilsProvider. The other three are handed over as providers
 * themselves.
 */
package app.attachment.di;

import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.FileUtils;

import app.filter2.PinlessDeviceGuard;
import app.attachments2.AttachmentFailureRepository;
import app.attachments2.AttachmentFileManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an AttachmentRepository; the properties, file-manager and failure-repository providers are
 * passed on unresolved, so they are resolved only when the tracker asks for them.
 */
public final class ResultFactory implements Factory<AttachmentRepository> {
    private final Provider<ServerPropertiesStore> propertiesProvider;
    private final Provider<PinlessDeviceGuard> settingsProvider;
    /**
     * Despite its name, this field holds the AttachmentFileManager provider. It is passed on
     * unresolved.
     */
    private final Provider<AttachmentFileManager> logger;
    /**
     * Holds the AttachmentFailureRepository provider. Like logger, it is passed on without calling
     * get().
     */
    private final Provider<AttachmentFailureRepository> networkMonitor;
    /**
     * Resolved on each get() and unboxed into newInstance's boolean parameter.
     */
    private final Provider<Boolean> enabledFlag;
    private final Provider<FileUtils> utilsProvider;

    public ResultFactory(Provider<ServerPropertiesStore> propertiesProvider, Provider<PinlessDeviceGuard> settingsProvider, Provider<AttachmentFileManager> logger, Provider<AttachmentFailureRepository> networkMonitor, Provider<Boolean> enabledFlag, Provider<FileUtils> utilsProvider) {
        this.propertiesProvider = propertiesProvider;
        this.settingsProvider = settingsProvider;
        this.logger = logger;
        this.networkMonitor = networkMonitor;
        this.enabledFlag = enabledFlag;
        this.utilsProvider = utilsProvider;
    }

    public static ResultFactory create(Provider<ServerPropertiesStore> propertiesProvider, Provider<PinlessDeviceGuard> settingsProvider, Provider<AttachmentFileManager> logger, Provider<AttachmentFailureRepository> networkMonitor, Provider<Boolean> enabledFlag, Provider<FileUtils> utilsProvider) {
        return new ResultFactory(propertiesProvider, settingsProvider, logger, networkMonitor, enabledFlag, utilsProvider);
    }

    /**
     * Three parameters are providers and three are plain values; keep this split if the
     * constructor of AttachmentRepository changes.
     */
    public static AttachmentRepository newInstance(javax.inject.Provider<ServerPropertiesStore> propertiesProvider, PinlessDeviceGuard pinlessDeviceGuard, javax.inject.Provider<AttachmentFileManager> fileManagerProvider, javax.inject.Provider<AttachmentFailureRepository> failureRepositoryProvider, boolean enabled, FileUtils fileUtils) {
        return new AttachmentRepository(propertiesProvider, pinlessDeviceGuard, fileManagerProvider, failureRepositoryProvider, enabled, fileUtils);
    }

    @Override
    public AttachmentRepository get() {
        // A null Boolean from enabledFlag throws NullPointerException on unboxing. Any failure in
        // building the properties store, file manager or failure repository appears whenever the
        // repository calls get() on those providers, not necessarily here.
        return newInstance(propertiesProvider, settingsProvider.get(), logger, networkMonitor, enabledFlag.get(), utilsProvider.get());
    }
}
