/*
 * Builds a CustomMapViewModel for Dagger in two phases: constructor injection with ten
 * dependencies, then nine member injections through AttachmentUploadViewModelInjector. The factory
 * stores nineteen providers and resolves none of them until get runs. Ten of them feed the static
 * provide method, and nine feed the injector calls that follow it. Each get resolves every
 * provider once and returns a new, fully injected view model. The static provide method performs
 * only the first phase.
 */
package custommap;

import android.app.Application;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.attachment.di.AttachmentRepository;
import app.custommap.CustomMapPerformanceTracker;
import app.download.FileStore;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.repository.CustomMapRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;

import custommap2.MapAnalyticsTracker;
import custommap2.MapNavigationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import viewmodel.AttachmentController;

public final class AppComponentInjectorFactory implements Factory<CustomMapViewModel> {
    /**
     * Resolved in get and passed sixth to provide; the fields are not declared in constructor
     * order, so match them by name when editing.
     */
    private final Provider<CarouselCardAdapter> carouselCardAdapterProvider;

    private final Provider<FloorSwitcherAdapter> floorSwitcherAdapterProvider;

    /**
     * Feeds injectServiceClient during member injection, not the constructor.
     */
    private final Provider<EnvironmentManager> environmentManagerProvider;

    /**
     * Its ActivityStreamModel goes to injectFileStore during member injection.
     */
    private final Provider<ActivityStreamModel> activityStreamModelProvider;

    /**
     * First constructor argument of CustomMapViewModel, resolved on each get.
     */
    private final Provider<Application> applicationProvider;

    /**
     * Feeds injectNetworkStatus after the view model is constructed.
     */
    private final Provider<OfflineModeManager> offlineModeManagerProvider;

    /**
     * Passed eighth to provide, after the three adapters.
     */
    private final Provider<MapNavigationHelper> navigationHelperProvider;

    /**
     * Holds the tracker received as the sampleMapFeatureFactory parameter; it is passed third to
     * provide.
     */
    private final Provider<CustomMapPerformanceTracker> customMapHelperProvider;

    /**
     * Its FileStore goes to injectDownloader, the first member injection.
     */
    private final Provider<FileStore> fileStoreProvider;

    /**
     * Feeds injectAttachmentRepository, the last member injection.
     */
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    /**
     * Supplies the File handed to injectAttachmentsFolder.
     */
    private final Provider<File> fileProvider;

    /**
     * Passed fifth to provide, before the card and floor switcher adapters.
     */
    private final Provider<CarouselItemAdapter> carouselItemAdapterProvider;

    /**
     * Received as mapColorProvider and passed ninth to provide.
     */
    private final Provider<CustomMapColorProvider> colorProviderProvider;

    /**
     * Received as customMapScenario and passed fourth to provide.
     */
    private final Provider<CustomMapScreenFactory> screenFactoryProvider;

    /**
     * Feeds injectAttachmentStorage after construction.
     */
    private final Provider<SecureStorage> storageProvider;

    /**
     * Passed second to provide, right after the Application.
     */
    private final Provider<CustomMapRepository> repositoryProvider;

    /**
     * Its AttachmentController goes to injectSessionStore, and the next two fields feed the tenth
     * constructor argument and injectUploadController.
     */
    private final Provider<AttachmentController> attachmentControllerProvider;
    private final Provider<MapAnalyticsTracker> analyticsTrackerProvider;
    private final Provider<AttachmentUploader> attachmentUploaderProvider;

    /**
     * The first ten parameters match provide's order and the last nine match the injection calls
     * in get; create repeats this exact order, so a reorder must change both.
     */
    public AppComponentInjectorFactory(Provider<Application> application,
                                                   Provider<CustomMapRepository> repository,
                                                   Provider<CustomMapPerformanceTracker> sampleMapFeatureFactory,
                                                   Provider<CustomMapScreenFactory> customMapScenario,
                                                   Provider<CarouselItemAdapter> adapter,
                                                   Provider<CarouselCardAdapter> carouselAdapter,
                                                   Provider<FloorSwitcherAdapter> floorSwitcherAdapter,
                                                   Provider<MapNavigationHelper> navigationHelper,
                                                   Provider<CustomMapColorProvider> mapColorProvider,
                                                   Provider<MapAnalyticsTracker> mapAnalyticsTracker,
                                                   Provider<FileStore> fileStoreProvider,
                                                   Provider<File> fileProvider,
                                                   Provider<AttachmentController> attachmentControllerProvider,
                                                   Provider<SecureStorage> storageProvider,
                                                   Provider<AttachmentUploader> attachmentUploaderProvider,
                                                   Provider<OfflineModeManager> offlineModeManagerProvider,
                                                   Provider<ActivityStreamModel> activityStreamModelProvider,
                                                   Provider<EnvironmentManager> environmentManagerProvider,
                                                   Provider<AttachmentRepository> attachmentRepositoryProvider) {
        this.applicationProvider = application;
        this.repositoryProvider = repository;
        this.customMapHelperProvider = sampleMapFeatureFactory;
        this.screenFactoryProvider = customMapScenario;
        this.carouselItemAdapterProvider = adapter;
        this.carouselCardAdapterProvider = carouselAdapter;
        this.floorSwitcherAdapterProvider = floorSwitcherAdapter;
        this.navigationHelperProvider = navigationHelper;
        this.colorProviderProvider = mapColorProvider;
        this.analyticsTrackerProvider = mapAnalyticsTracker;
        this.fileStoreProvider = fileStoreProvider;
        this.fileProvider = fileProvider;
        this.attachmentControllerProvider = attachmentControllerProvider;
        this.storageProvider = storageProvider;
        this.attachmentUploaderProvider = attachmentUploaderProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.activityStreamModelProvider = activityStreamModelProvider;
        this.environmentManagerProvider = environmentManagerProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    /**
     * Static entry point that forwards every argument unchanged, in the same order, to the
     * constructor.
     */
    public static AppComponentInjectorFactory create(Provider<Application> application,
                                                                 Provider<CustomMapRepository> repository,
                                                                 Provider<CustomMapPerformanceTracker> sampleMapFeatureFactory,
                                                                 Provider<CustomMapScreenFactory> customMapScenario,
                                                                 Provider<CarouselItemAdapter> adapter,
                                                                 Provider<CarouselCardAdapter> carouselAdapter,
                                                                 Provider<FloorSwitcherAdapter> floorSwitcherAdapter,
                                                                 Provider<MapNavigationHelper> navigationHelper,
                                                                 Provider<CustomMapColorProvider> mapColorProvider,
                                                                 Provider<MapAnalyticsTracker> mapAnalyticsTracker,
                                                                 Provider<FileStore> fileStoreProvider,
                                                                 Provider<File> fileProvider,
                                                                 Provider<AttachmentController> attachmentControllerProvider,
                                                                 Provider<SecureStorage> storageProvider,
                                                                 Provider<AttachmentUploader> attachmentUploaderProvider,
                                                                 Provider<OfflineModeManager> offlineModeManagerProvider,
                                                                 Provider<ActivityStreamModel> activityStreamModelProvider,
                                                                 Provider<EnvironmentManager> environmentManagerProvider,
                                                                 Provider<AttachmentRepository> attachmentRepositoryProvider) {
        return new AppComponentInjectorFactory(application, repository, sampleMapFeatureFactory, customMapScenario, adapter, carouselAdapter, floorSwitcherAdapter, navigationHelper, mapColorProvider, mapAnalyticsTracker, fileStoreProvider, fileProvider, attachmentControllerProvider, storageProvider, attachmentUploaderProvider, offlineModeManagerProvider, activityStreamModelProvider, environmentManagerProvider, attachmentRepositoryProvider);
    }

    /**
     * Builds the view model from its ten constructor dependencies only; an instance made here
     * directly lacks the nine members that get injects afterwards.
     */
    public static CustomMapViewModel provide(Application applicationProvider,
                                                                 CustomMapRepository repositoryProvider,
                                                                 CustomMapPerformanceTracker sampleMapFeatureFactory,
                                                                 CustomMapScreenFactory customMapScenario,
                                                                 CarouselItemAdapter adapter,
                                                                 CarouselCardAdapter carouselAdapter,
                                                                 FloorSwitcherAdapter floorSwitcherAdapter,
                                                                 MapNavigationHelper navigationHelper,
                                                                 CustomMapColorProvider sampleMapColorProvider,
                                                                 MapAnalyticsTracker mapAnalyticsTracker) {
        return new CustomMapViewModel(applicationProvider, repositoryProvider, sampleMapFeatureFactory, customMapScenario, adapter, carouselAdapter, floorSwitcherAdapter, navigationHelper, sampleMapColorProvider, mapAnalyticsTracker);
    }

    @Override
    public CustomMapViewModel get() {
        // Each of the ten providers is resolved here in provide's parameter order, so a new view
        // model is created on every get.
        CustomMapViewModel customMapViewModel = provide(this.applicationProvider.get(), repositoryProvider.get(),
                this.customMapHelperProvider.get(), this.screenFactoryProvider.get(), this.carouselItemAdapterProvider.get(),
                this.carouselCardAdapterProvider.get(), this.floorSwitcherAdapterProvider.get(), this.navigationHelperProvider.get(),
                this.colorProviderProvider.get(), this.analyticsTrackerProvider.get());
        // Member injection can only run once the constructor has returned, so the
        // CustomMapViewModel constructor cannot rely on any of these nine values.
        AttachmentUploadViewModelInjector.injectDownloader(customMapViewModel, this.fileStoreProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentsFolder(customMapViewModel, this.fileProvider.get());
        AttachmentUploadViewModelInjector.injectSessionStore(customMapViewModel, this.attachmentControllerProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentStorage(customMapViewModel, this.storageProvider.get());
        AttachmentUploadViewModelInjector.injectUploadController(customMapViewModel, this.attachmentUploaderProvider.get());
        AttachmentUploadViewModelInjector.injectNetworkStatus(customMapViewModel, this.offlineModeManagerProvider.get());
        // The ActivityStreamModel provider feeds injectFileStore, while the FileStore provider fed
        // injectDownloader above; keep these pairings when reordering.
        AttachmentUploadViewModelInjector.injectFileStore(customMapViewModel, this.activityStreamModelProvider.get());
        AttachmentUploadViewModelInjector.injectServiceClient(customMapViewModel, this.environmentManagerProvider.get());
        AttachmentUploadViewModelInjector.injectAttachmentRepository(customMapViewModel, this.attachmentRepositoryProvider.get());
        // Returned only after all nine injections, so callers of get never receive a partly
        // injected instance.
        return customMapViewModel;
    }
}
