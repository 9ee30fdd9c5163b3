/*
 * Builds an AttachmentUploader from eight Dagger providers. get() resolves four of them on the
 * spot: AttachmentController, SecureStorage, OfflineModeManager and Context. It passes the other
 * four, OfflineAttachmentManager, RestClient, DocumentRepository and EnvironmentManager, through
 * as providers, so those are resolved only when the uploader asks for them. Each get() builds a
 * new uploader, and nothing is cached here.
 */
package app.attachment;

import android.content.Context;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.res.OfflineModeManager;

import viewmodel.AttachmentController;

/**
 * Factory that creates {@link AttachmentUploader} instances.
 */
public final class ControllerFactory implements Factory<AttachmentUploader> {

    /**
     * The constructor, create and newInstance all take these in the same positional order as the
     * AttachmentUploader constructor.
     */
    private final Provider<AttachmentController> mainProvider;
    private final Provider<SecureStorage> storageProvider;
    private final Provider<OfflineModeManager> sessionProvider;
    private final Provider<OfflineAttachmentManager> offlineProvider;
    /**
     * Supplies a RestClient, which is passed on unresolved.
     */
    private final Provider<RestClient> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DocumentRepository> repositoryProvider;
    private final Provider<EnvironmentManager> sdkProvider;

    public ControllerFactory(Provider<AttachmentController> provider, Provider<SecureStorage> provider2, Provider<OfflineModeManager> provider3, Provider<OfflineAttachmentManager> provider4, Provider<RestClient> provider5, Provider<Context> provider6, Provider<DocumentRepository> provider7, Provider<EnvironmentManager> provider8) {
        this.mainProvider = provider;
        this.storageProvider = provider2;
        this.sessionProvider = provider3;
        this.offlineProvider = provider4;
        this.analyticsProvider = provider5;
        this.contextProvider = provider6;
        this.repositoryProvider = provider7;
        this.sdkProvider = provider8;
    }

    /**
     * Same as the constructor, taking the providers in the same order.
     */
    public static ControllerFactory create(Provider<AttachmentController> provider, Provider<SecureStorage> provider2, Provider<OfflineModeManager> provider3, Provider<OfflineAttachmentManager> provider4, Provider<RestClient> provider5, Provider<Context> provider6, Provider<DocumentRepository> provider7, Provider<EnvironmentManager> provider8) {
        return new ControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Builds the uploader directly from resolved values plus four javax.inject providers, so it
     * can be used without this factory.
     */
    public static AttachmentUploader newInstance(AttachmentController controller, SecureStorage storage, OfflineModeManager session, javax.inject.Provider<OfflineAttachmentManager> offlineProvider, javax.inject.Provider<RestClient> analyticsProvider, Context context, javax.inject.Provider<DocumentRepository> repositoryProvider, javax.inject.Provider<EnvironmentManager> sdkProvider) {
        return new AttachmentUploader(controller, storage, session, offlineProvider, analyticsProvider, context, repositoryProvider, sdkProvider);
    }

    @Override
    public AttachmentUploader get() {
        // Calls get() on four providers on every call, so each uploader receives whatever those
        // providers return at that moment.
        return newInstance(this.mainProvider.get(), this.storageProvider.get(), this.sessionProvider.get(), this.offlineProvider, this.analyticsProvider, this.contextProvider.get(), this.repositoryProvider, this.sdkProvider);
    }
}
