/*
 * Builds InputActionAttachmentViewModel objects for Dagger from eleven providers. Two of them feed
 * the constructor through the static newInstance. The other nine are resolved in get() and handed
 * one by one to the static setters in AttachmentUploadViewModelInjector, so the view model is
 * fully set up only when get() returns. Each get() call asks every provider again, so any sharing
 * of dependencies depends on how those providers are scoped.
 */
package app.inputaction.attachment;

import android.app.Application;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;

import app.download.FileStore;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;

import app.attachment.di.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.res.OfflineModeManager;

import java.io.File;

import viewmodel.AttachmentController;

public final class AppComponentFactory implements Factory<InputActionAttachmentViewModel> {
    private final Provider<Application> application;

    /**
     * Supplies the InputActionAttachmentCache that becomes the view model's second constructor
     * argument.
     */
    private final Provider<InputActionAttachmentCache> appConfig;

    private final Provider<FileStore> sessionCache;

    /**
     * Supplies the File handed to injectAttachmentsFolder.
     */
    private final Provider<File> storageDir;

    private final Provider<AttachmentController>
    environment;

    private final Provider<SecureStorage> secureStore;

    private final Provider<AttachmentUploader>
    repository;

    private final Provider<OfflineModeManager> bridge;

    private final Provider<ActivityStreamModel>
    activityStream;

    private final Provider<EnvironmentManager> sdkClient;

    private final Provider<AttachmentRepository>
    analytics;

    /**
     * Only stores the providers and resolves none of them, so building the factory creates no
     * dependencies.
     */
    public AppComponentFactory(Provider<Application> application,
            Provider<InputActionAttachmentCache> appConfig, Provider<FileStore> sessionCache,
            Provider<File> storageDir,
            Provider<AttachmentController> environment,
            Provider<SecureStorage> secureStore,
            Provider<AttachmentUploader> repository,
            Provider<OfflineModeManager> bridge,
            Provider<ActivityStreamModel> activityStream,
            Provider<EnvironmentManager> sdkClient,
            Provider<AttachmentRepository> analytics) {
        this.application = application;
        this.appConfig = appConfig;
        this.sessionCache = sessionCache;
        this.storageDir = storageDir;
        this.environment = environment;
        this.secureStore = secureStore;
        this.repository = repository;
        this.bridge = bridge;
        this.activityStream = activityStream;
        this.sdkClient = sdkClient;
        this.analytics = analytics;
    }

    public static AppComponentFactory create(Provider<Application> application,
            Provider<InputActionAttachmentCache> appConfig, Provider<FileStore> sessionCache,
            Provider<File> storageDir,
            Provider<AttachmentController> environment,
            Provider<SecureStorage> secureStore,
            Provider<AttachmentUploader> repository,
            Provider<OfflineModeManager> bridge,
            Provider<ActivityStreamModel> activityStream,
            Provider<EnvironmentManager> sdkClient,
            Provider<AttachmentRepository> analytics) {
        return new AppComponentFactory(application, appConfig, sessionCache, storageDir, environment, secureStore, repository, bridge, activityStream, sdkClient, analytics);
    }

    /**
     * Builds the view model from its two constructor arguments only. The nine injected members
     * stay unset until a caller runs the injector setters, as get() does.
     */
    public static InputActionAttachmentViewModel newInstance(Application application,
            InputActionAttachmentCache appConfig) {
        return new InputActionAttachmentViewModel(application, appConfig);
    }

    @Override
    public InputActionAttachmentViewModel get() {
        // Construction has to come first, because each member setter needs an existing instance to
        // write into.
        InputActionAttachmentViewModel instance = newInstance(application.get(), appConfig.get());
        // Each field maps to a fixed setter, whatever its name. For example, activityStream's
        // ActivityStreamModel goes to injectFileStore, and analytics's AttachmentRepository goes
        // to injectAttachmentRepository.
        AttachmentUploadViewModelInjector.injectDownloader(instance, sessionCache.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, storageDir.get());
        AttachmentUploadViewModelInjector.injectSessionStore(instance, environment.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, secureStore.get());
        AttachmentUploadViewModelInjector.injectUploadController(instance, repository.get());
        AttachmentUploadViewModelInjector.injectNetworkStatus(instance, bridge.get());
        AttachmentUploadViewModelInjector.injectFileStore(instance, activityStream.get());
        AttachmentUploadViewModelInjector.injectServiceClient(instance, sdkClient.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, analytics.get());
        // Returned only after all nine setters have run, so callers never see a partly injected
        // instance.
        return instance;
    }
}
