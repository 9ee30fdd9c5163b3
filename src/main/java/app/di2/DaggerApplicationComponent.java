package app.di2;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.webkit.CookieManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.action.PerformanceTraceTracker;
import app.action2.PopupVisibilityTracker;
import app.attachment.di.AttachmentFailureCleaner;
import app.auth.AccessStateHandler;
import app.auth.networktoken.DeviceRegistrationManager;
import app.barcode.BarcodeComponent;
import app.crashreport.InstallationInfoProvider;
import com.google.firebase.perf.FirebasePerformance;
import app.datetime.DateTimeComponent;
import app.debugdrawer.DebugDrawerState;
import app.debugdrawer.FirebasePerformanceTracker;
import app.debugdrawer.PerformanceTraceManager;
import app.debugdrawer.PerformanceTraceReporter;
import app.debugdrawer.TrackerRouter;
import app.deeplink.InstallReferrerChecker;
import app.di.factories.AllowedAppsHelper;
import bridge.AppBridge;
import app.di3.AppModule;
import app.di3.LaunchActivitySubcomponent;
import app.di3.ServiceNowSdkFactory;
import app.di3.SkyNowAppFactory;
import app.environment.EnvironmentStatusRepository;
import app.environment.EnvironmentVerifier;
import app.environment.InstanceSwitchTraceHandler;
import app.environment.LogoutCleanup;
import app.environment.LogoutOtherEnvironmentsHandler;
import app.environment.MultiInstanceSwitchManager;
import app.environments.DemoEnvironmentHelper;
import app.environments.DeviceTrustUIManager;
import app.environments.EnvironmentLoginFlow;
import app.net.ComponentLifecycle;
import app.net.NoOpComponentLifecycle;
import app.res.LaunchViewModel;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import app.filter2.FingerprintKeyManager;
import app.filter2.PinLockManager;
import app.filter2.PinPreferences;
import app.filter2.PinlessDeviceGuard;
import app.firebase.FirebaseComponent;
import app.globalsearch.GlobalSearchConfigRepository;
import app.globalsearch.GlobalSearchDestinationFactory;
import app.globalsearch.GlobalSearchDestinationLauncher;
import app.homepage.AlpFeedsCache;
import app.homepage.ChartItemsStore;
import app.homepage.ChartReportCache;
import app.homepage.CloudViewBinder;
import app.indoormap.reservation.LayoutBinder;
import app.indoormap.reservation.ScheduleRepository;
import app.inject.repository.LocationPermissionGate;
import app.inject.repository.PageBuilder;
import app.injection.ui.DebugPreferences;
import app.inputaction.attachment.InputActionAttachmentCache;
import app.listener.ViewCallback;
import app.location.db.LocationDao;
import app.logging.AppLogger;
import app.logging.RemoteLogSender;
import app.mam.MamComponent;
import app.model.ThemeColors;
import app.model.ThemeColorsLiveData;
import app.model.ThemeColorsRepository;
import app.model.ThemeColorsSupplier;
import app.model.ThemedActivityHelper;
import app.net.EventMarker;
import app.net.IntentReceiver;
import com.zennetec.sdk.ApiVersion;
import app.network.DocumentVersion;
import app.network.VerifyInstanceRestClient;
import app.network2.PostWriteBackBuilder;
import app.networkmetrics.BundleCacheCallbacks;
import app.networkmetrics.DeepRefreshSnackbarCallbacks;
import app.networkmetrics.LanguageLifecycleObserver;
import app.networkmetrics.NetworkMetricsLifecycleObserver;
import app.networkmetrics.ProcessRestartActivityCompositionFactory;
import app.notifications2.NotificationAnalyticsTracker;
import app.notifications2.PushInstanceSwitchListener;
import app.notifications2.VaNotificationCanceller;
import app.offline.capabilities.ServerCapabilities;
import app.offline4.ForegroundServiceStarter;
import app.offline4.BackgroundSyncController;
import app.offline4.CacheExpiryAlarmScheduler;
import app.offline4.DownloadSnackbarController;
import app.offline4.LogoutState;
import app.permission.PermissionFacade;
import app.provider.EmptyHolder;
import app.refresh.ClientRefreshManager;
import app.refresh.ConfigListener;
import app.res.AdaptiveAuthProvider;
import app.res.AppDelegate;
import app.res.AppDispatchers;
import app.res.BaseApplication_MembersInjector;
import app.res.BuildConfigWrapper;
import app.res.ErrorHandlerRegistrar;
import app.res.InstanceSwitchHandler;
import app.res.LaunchActivityMembersInjector;
import app.res.OfflineModeManager;
import app.res.OfflineModeTracker;
import app.res.StartupCacheCleaner;
import di.session.CustomThemeColorsMapper;
import support.SupportHelper;
import app.session.RefreshController;
import app.sessiontracking.SessionTrackingObserver;
import app.theming.ThemingComponent;
import app.ui.components.AppConfig;
import app.ui.components.AppNotifier;
import app.workmanager.WorkManagerComponent;
import cache.ModelCache;
import com.android.installreferrer.api.InstallReferrerClient;
import com.beautycoder.pflockscreen.security.PFSecurityUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zennetec.firebase.FirebaseIdHelper;
import com.zennetec.mobilesky.LaunchActivity;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.OfflineModeChecker;
import com.zennetec.mobilesky.repository.ParameterDocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.repository.QrScannerParamsSync;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.repository.VisualizationRepository;
import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.ThemeColorRandomizer;
import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment_MembersInjector;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector;
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView;
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView_MembersInjector;
import com.zennetec.mobilesky.ui.search.SourceButtonsSheet;
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelFragment;
import app.homepage.ActionSheetFragment;
import app.homepage.ActionSheetFragment_MembersInjector;
import app.injection.debug.MoreActionsBottomSheetFragment;
import app.velnoria.VelnoRiaDialogFragment;
import signature.ParameterInputDialogFragment;
import signature.ParameterInputDialogFragmentMembersInjector;
import signature.ParameterNameSignatureBottomSheetFragment;
import signature.SignatureDialogFragment;
import signature.SignatureDialogFragmentMembersInjector;
import storage.PopupsCache;
import com.zennetec.mobilesky.utils.LifecycleSessionCoordinator;
import com.zennetec.mobilesky.utils.ParameterRequestFactory;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.mobilesky.utils.VersionChangeCacheClearer;
import com.zennetec.nowchat.NowChat;
import com.zennetec.sdk.AppConstants;
import com.zennetec.sdk.NavigationListener;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.ForegroundNotifier;
import com.zennetec.sdk.PinPolicy;
import com.zennetec.sdk.DebugDrawerTransactionHandler;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppScopeResolver;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.AppseePerformanceTracer;
import com.zennetec.sdk.analytics.LanguageResolver;
import com.zennetec.sdk.auth.AccountSessionStore;
import com.zennetec.sdk.auth.DataWiper;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDocumentRepository;
import com.zennetec.sdk.offline.OfflinePreferences2;
import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.ScriptSyncManager;
import com.zennetec.sdk.utils.AlarmScheduler;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.sdk.utils.FileUtils;
import com.zennetec.sdk.utils.HashUtils;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.sdk.utils.RootedDeviceGuard;
import com.zennetec.sdk.utils.TimeSource;
import com.zennetec.sdk.utils.UrlHelper;
import com.zennetec.storage.BannerPreferenceManager;
import com.zennetec.storage.FileVaultCleaner;
import com.zennetec.storage.KeyStoreProvider;
import com.zennetec.storage.RoomDatabaseBuilder;
import com.zennetec.storage.SecureStorage;
import com.zennetec.storage.SharedPreferenceProvider;
import config.AppConfigManager;
import config.MamPolicies;
import config.ManagedAppConfigManager;
import config.UnmanagedMamPolicies;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import db.ItemDao;
import di.session.ThemeRepository;
import di.session.VariantStore;
import geolocation.CallbackHandler;
import geolocation.GeolocationManager;
import geolocation.GeolocationRepository;
import geolocation.TrackingSession;
import http.CookieDirector;
import http.OkHttpClientBuilderSetter;
import impersonation.ImpersonationViewModel;
import impersonation.access.BannerTypeResolver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import java.io.File;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import kotlinx.coroutines.CoroutineDispatcher;
import lifecycle.GeoLocator;
import metadata.MetadataRepository;
import obrelia.ObreLiaConsumer;
import provider.QrScannerParamsHolder;
import qt.AccessStateRepository;
import app.schedule.ScheduleCache;

/**
 * The application graph, written out by hand the way Dagger writes it: the factory takes the
 * Application and the components AppInitializer builds first, and the graph creates every object
 * through the *_Factory, *Factory and *MembersInjector classes of the tree.
 *
 * So far it holds what the start needs: SkyNowApp through BaseApplication_MembersInjector, and
 * the DispatchingAndroidInjector with LaunchActivity's injector; it grows as the other activities
 * and injection targets come in.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static ApplicationComponent.ApplicationComponentFactory factory() {
    return new Factory();
  }

  private static final class Factory implements ApplicationComponent.ApplicationComponentFactory {
    @Override
    public ApplicationComponent create(Application application, ThemingComponent themingComponent,
        BarcodeComponent barcodeComponent, FirebaseComponent firebaseComponent,
        MamComponent mamComponent, WorkManagerComponent workManagerComponent,
        DateTimeComponent dateTimeComponent, GlobalComponent applicationMAMComponent) {
      Preconditions.checkNotNull(application);
      Preconditions.checkNotNull(themingComponent);
      Preconditions.checkNotNull(barcodeComponent);
      Preconditions.checkNotNull(firebaseComponent);
      Preconditions.checkNotNull(mamComponent);
      Preconditions.checkNotNull(workManagerComponent);
      Preconditions.checkNotNull(dateTimeComponent);
      Preconditions.checkNotNull(applicationMAMComponent);
      return new ApplicationComponentImpl(new AppModule(), new KeyStoreProvider(), new ServiceNowSdkFactory(), application, themingComponent, barcodeComponent, firebaseComponent, mamComponent, workManagerComponent, dateTimeComponent, applicationMAMComponent);
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    private final AppModule appModule;

    private final KeyStoreProvider keyStoreModule;

    private final ServiceNowSdkFactory serviceNowSdkFactory;

    private final ThemingComponent themingComponent;

    private final BarcodeComponent barcodeComponent;

    private final FirebaseComponent firebaseComponent;

    private final MamComponent mamComponent;

    private final WorkManagerComponent workManagerComponent;

    private final DateTimeComponent dateTimeComponent;

    private final GlobalComponent applicationMAMComponent;

    private Provider<LaunchActivitySubcomponent.Builder> launchActivitySubcomponentFactoryProvider;

    private Provider<app.di3.AuthPinActivitySubcomponent.Builder> authPinActivitySubcomponentFactoryProvider;

    private Provider<app.di3.CreatePinActivitySubcomponent.Builder> createPinActivitySubcomponentFactoryProvider;

    private Provider<app.di3.StackTraceActivitySubcomponent.Builder> stackTraceActivitySubcomponentFactoryProvider;

    private Provider<app.di3.EnvironmentManagementActivitySubcomponent.Builder> environmentManagementActivitySubcomponentFactoryProvider;

    private Provider<app.di3.SSOReturnActivitySubcomponent.Builder> sSOReturnActivitySubcomponentFactoryProvider;

    private Provider<app.di3.AppseePreferencesActivitySubcomponent.Builder> appseePreferencesActivitySubcomponentFactoryProvider;

    private Provider<app.appsee.consent.AppseeConsentSyncViewModel> appseeConsentSyncViewModelProvider;

    private Provider<app.appsee.consent.AppseeConsentViewModel> appseeConsentViewModelProvider;

    private Provider<app.favorites.SettingsViewModel> settingsViewModelProvider;

    private Provider<app.settings.theme.SettingsThemeViewModel> settingsThemeViewModelProvider;

    private Provider<settings.language.SettingsLanguageViewModel> settingsLanguageViewModelProvider;

    private Provider<app.notifications.NotificationListViewModel> notificationListViewModelProvider;

    private Provider<app.ui.state2.NotificationPreferencesViewModel> notificationPreferencesViewModelProvider;

    private Provider<app.factories.NotificationCategoriesViewModel> notificationCategoriesViewModelProvider;

    private Provider<app.diagnostics.DiagnosticsViewModel> diagnosticsViewModelProvider;

    private Provider<app.inject2.FirstDayOfWeekPreferencesViewModel> firstDayOfWeekPreferencesViewModelProvider;

    private Provider<app.di.factory.ImpersonationUtils> impersonationUtilsProvider;

    private Provider<app.di.factory.ImpersonationViewModel> impersonationDialogViewModelProvider;

    private Provider<app.di.factory.ImpersonateListViewModel> impersonateListViewModelProvider;

    private Provider<app.di3.WebViewActivitySubcomponent.Builder> webViewActivitySubcomponentFactoryProvider;

    private Provider<app.di3.PdfViewActivitySubcomponent.Builder> pdfViewActivitySubcomponentFactoryProvider;

    private Provider<app.di3.DebugDrawerTraceActivitySubcomponent.Builder> debugDrawerTraceActivitySubcomponentFactoryProvider;

    private Provider<app.di3.DebugDrawerHistoryActivitySubcomponent.Builder> debugDrawerHistoryActivitySubcomponentFactoryProvider;

    private Provider<app.di3.PushNotificationLaunchRedirectionActivitySubcomponent.Builder> pushNotificationLaunchRedirectionActivitySubcomponentFactoryProvider;
    private Provider<app.di3.DeepLinkLaunchRedirectionActivitySubcomponent.Builder> deepLinkLaunchRedirectionActivitySubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel> environmentManagementViewModelProvider;

    private Provider<app.di3.NetworkMetricsActivityInjector.Builder> networkMetricsActivitySubcomponentFactoryProvider;

    private Provider<app.di3.RefreshCacheJobServiceSubcomponent.Builder> refreshCacheJobServiceSubcomponentFactoryProvider;

    private Provider<app.di3.ImageUploadActivitySubcomponent.Builder> imageUploadActivitySubcomponentFactoryProvider;

    private Provider<app.di3.LockScreenActivitySubcomponent.Builder> lockScreenActivitySubcomponentFactoryProvider;

    private Provider<app.di3.TabsActivitySubcomponent.Builder> tabsActivitySubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.homepage.AlpFragment>> alpFragmentSubcomponentFactoryProvider;

    private Provider<app.parameter.state.ParameterScreenStateCache> parameterScreenStateCacheProvider;

    private Provider<viewmodel.AttachmentController> attachmentControllerProvider;

    private Provider<app.attachment.AttachmentUploader> attachmentUploaderProvider;

    private Provider<app.homepage.AlpViewModel> alpViewModelProvider;

    private Provider<app.di3.GeolocationSettingsActivitySubcomponent.Builder> geolocationSettingsActivitySubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.ui.location.GeolocationViewModel> geolocationViewModelProvider;

    private Provider<app.di3.ParamsActivitySubcomponent.Builder> paramsActivitySubcomponentFactoryProvider;

    private Provider<app.di3.FilterActivitySubcomponent.Builder> filterActivitySubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.ui.params.ReportParamsViewModel> reportParamsViewModelProvider;

    private Provider<com.zennetec.mobilesky.ui.params.ParamsViewModel> paramsViewModelProvider;

    private Provider<app.di3.SingleTabActivitySubcomponent.Builder> singleTabActivitySubcomponentFactoryProvider;

    private Provider<app.viewmodel.ActionViewModel> actionViewModelProvider;

    private Provider<AndroidInjector.Factory<app.alertdialog.FavoriteDialogFragment>> favoriteDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.listpicker.ListPickerFragment>> listPickerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.report.list.PhoneOptionsDialogFragment>> phoneOptionsDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.report.list.SortBottomSheet>> sortBottomSheetSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment>> uploadManagerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.appsee.consent.AppseeSettingsFragment>> appseeSettingsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.debug.SettingsDebugFragment>> settingsDebugFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.favorites.SettingsPreferencesFragment>> settingsPreferencesFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.favorites.TemporaryBannerFragment>> temporaryBannerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.favorites.HomeViewModel>> homeViewModelSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.favorites.SwipeFromEdgeFragment>> swipeFromEdgeFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.filter2.PinSettingsFragment>> pinSettingsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.factories.NotificationSettingsFragment>> notificationSettingsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<settings.language.LanguagePreferencesFragment>> languagePreferencesFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<settings.language.SettingsLanguageFragment>> settingsLanguageFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.settings.theme.SettingsThemeFragment>> settingsThemeFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.notifications.NotificationsFragment>> notificationsFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.LinkRoutingFragment>> linkRoutingFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.ui.state2.NotificationPreferencesFragment>> notificationPreferencesFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.settings.SettingsDeviceRegistrationFragment>> settingsDeviceRegistrationFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.favorites.SettingsFragment>> settingsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<dialogs.ConfirmationDialog>> confirmationDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.di.factory.ImpersonateListFragment>> impersonateListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.inject3.MapsSettingsFragment>> mapsSettingsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.inject2.FirstDayOfWeekPreferencesFragment>> firstDayOfWeekPreferencesFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.diagnostics.DiagnosticsFragment>> diagnosticsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.diagnostics.LogSettingFragment>> logSettingFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.calendar3.CalendarTemplateFragment>> calendarTemplateFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment>> calendar2TemplateFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<listtemplate.ListTemplateFragment>> listTemplateFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment>> mapTemplateFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<ui.applications.ApplicationListFragment>> applicationListFragmentSubcomponentFactoryProvider;

    private Provider<ui.applications.ApplicationListViewModel> applicationListViewModelProvider;

    private Provider<AndroidInjector.Factory<alerts2.AlertsFragment>> alertsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OutboxFragment>> outboxFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment>> offlineSettingsFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.push.OfflineBackgroundSyncService>> offlineBackgroundSyncServiceSubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.ui.offline.OutboxViewModel> outboxViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel> offlineCacheViewModelProvider;

    private Provider<AndroidInjector.Factory<app.alertdialog.ScreenAlertDialog>> screenAlertDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OfflineDialog>> offlineDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.SyncErrorDialog>> syncErrorDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment>> syncProgressDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment>> themedConfirmDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.ExternalLinkDialog>> externalLinkDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment>> instanceMismatchDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.UrlDialog>> urlDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.InstanceNameDialog>> instanceNameDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment>> pushNotificationMismatchDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.alertdialog.FeedbackDialogFragment>> feedbackDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<viewmodel.ActionConfirmDialogFragment>> actionConfirmDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.filter.FilterFragment>> filterFragmentSubcomponentFactoryProvider;

    private Provider<app.filter.FilterListViewModel> filterListViewModelProvider;

    private Provider<AndroidInjector.Factory<app.injection.root.ItemSectionsFragment>> itemSectionsFragmentSubcomponentFactoryProvider;

    private Provider<app.injection.root.ItemSectionsViewModel> itemSectionsViewModelProvider;

    private Provider<AndroidInjector.Factory<app.dialog.DocumentScreenFragment>> documentScreenFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.parameter.ParameterFragment>> parameterFragmentSubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger> clientScriptLoggerProvider;

    private Provider<com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel> indoorMapReservationViewModelProvider;

    private Provider<AndroidInjector.Factory<app.choice.ChoiceSelectionFragment>> choiceSelectionFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.comment.TextParameterFragment>> textParameterFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.inject.ReferenceListFragment>> referenceListFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.attachment3.ParameterAttachmentFragment>> parameterAttachmentFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.ui3.LabelChipsFragment>> labelChipsFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.MultiEntryFragment>> multiEntryFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment>> paramsMultiEntryReviewFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.ParamsFragment>> paramsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.barcode.QrScannerFragment>> qrScannerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.barcode.singlescan.BarcodeScannerFragment>> barcodeScannerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.barcode.multiscan.MultiScanFragment>> multiScanFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.embedded.TemplateFragment>> templateFragmentSubcomponentFactoryProvider;

    private Provider<app.barcode.singlescan.BarcodeSingleScanViewModel> barcodeSingleScanViewModelProvider;

    private Provider<app.barcode.multiscan.BarcodeMultiScanViewModel> barcodeMultiScanViewModelProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.parameter.ParameterTemplateFragment>> parameterTemplateFragmentSubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.parameter.ParameterViewModel> parameterViewModelProvider;

    private Provider<app.dialog.FormDocumentViewModel> formDocumentViewModelProvider;

    private Provider<AndroidInjector.Factory<app.cells.CellsTemplateFragment>> cellsTemplateFragmentSubcomponentFactoryProvider;

    private Provider<app.cells.TemplateViewModel> templateViewModelProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment>> activityStreamFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.redirections.RedirectionsFragment>> redirectionsFragmentSubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel> activityStreamViewModelProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.input.image.SignatureFragment>> signatureFragmentSubcomponentFactoryProvider;

    private Provider<signature.SignatureViewModel> signatureViewModelProvider;
    private Provider<app.deeplink.DeepLinkViewModel> deepLinkViewModelProvider;

    private Provider<com.zennetec.sdk.properties.ChartAccessibilityRepo> chartAccessibilityRepoProvider;

    private Provider<app.chart2.DataVisualizationViewModel> dataVisualizationViewModelProvider;

    private Provider<app.chart2.ChartViewModel> chartViewModelProvider;

    private Provider<app.indoormap.reservation.IndoorMapSelection> indoorMapSelectionProvider;
    private Provider<app.inject3.MapSettingsViewModel> mapSettingsViewModelProvider;

    private Provider<custommap.CustomMapViewModel> customMapViewModelProvider;

    private Provider<AndroidInjector.Factory<app.chart2.DataVisualizationFragment>> dataVisualizationFragmentSubcomponentFactoryProvider;

    private Provider<ChartFragmentInjector> chartFragmentInjectorProvider;

    private Provider<app.chart.ChartViewModel> chartReportViewModelProvider;
    private Provider<app.calendar.Calendar2ViewModel> calendar2ViewModelProvider;

    private Provider<AndroidInjector.Factory<app.chart.ChartReportFragment>> chartReportFragmentInjectorProvider;

    private Provider<AndroidInjector.Factory<custommap2.CustomMapEditFragment>> customMapEditFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.alertdialog.EditEnvironmentDialogFragment>> editEnvironmentDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment>> globalSearchSeeAllFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.globalsearch.GlobalSearchFragment>> globalSearchFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment>> globalSearchResultsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment>> globalSearchSuggestionsFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment>> globalSearchAutoCompleteFragmentSubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.repository.GlobalSearchRepository> globalSearchRepositoryProvider;

    private Provider<app.globalsearch.SearchPerformanceTracker> searchPerformanceTrackerProvider;

    private Provider<app.globalsearch.SearchStateViewModel> searchStateViewModelProvider;

    private Provider<com.zennetec.mobilesky.ui.search.GlobalSearchViewModel> globalSearchViewModelProvider;

    private Provider<app.search.suggestions.GlobalSearchViewModel> globalSearchAutoCompleteViewModelProvider;

    private Provider<app.globalsearch.GlobalSearchSuggestionsViewModel> globalSearchSuggestionsViewModelProvider;

    private Provider<app.di3.ImageAnnotationActivitySubcomponent.Builder> imageAnnotationActivitySubcomponentFactoryProvider;

    private Provider<app.listpicker.ParamListViewModel> paramListViewModelProvider;

    private Provider<tabs.visibility.TabVisibilityTracker> tabVisibilityTrackerProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog>> durationFilterDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment>> timeFilterDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<folders.AppFoldersFragment>> appFoldersFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.alertdialog.IconDialogFragment>> iconDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.mockui.MockListFragment>> mockListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.mockui.MockDetailFragment>> mockDetailFragmentSubcomponentFactoryProvider;

    /** The SGV mocks of the app's assets, read once per graph. */
    private Provider<com.zennetec.sdk.mock.EditListener> editListenerProvider;

    private Provider<folders.FoldersViewModel> foldersViewModelProvider;

    private Provider<AndroidInjector.Factory<app.binding.screen.PdfViewFragment>> pdfViewFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.errors3.ErrorDetailDialog>> errorDetailDialogSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.injection3.HourPickerDialogFragment>> hourPickerDialogFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.injection.ui.AmbDebugFragment>> ambDebugFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment>> materialDatePickerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.listpicker.ParamListFragment>> paramListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.listpicker.ParamListFragment2>> paramListFragment2SubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<ui.paramedit.ParamEditFragment>> paramEditFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<app.offline4.OfflineDownloadFragment>> offlineDownloadFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.environments.EnvironmentFragment>> environmentFragmentSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.environments.InstanceListFragment>> instanceListFragmentSubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.ui.environments.EnvironmentViewModel> environmentViewModelProvider;

    private Provider<app.environments.EnvironmentsListViewModel> environmentsListViewModelProvider;

    private Provider<AndroidInjector.Factory<app.favorites.FavoritesFragment>> favoritesFragmentSubcomponentFactoryProvider;

    private Provider<app.favorites.FavoritesViewModel> favoritesViewModelProvider;

    private Provider<app.di3.GeolocationTrackingServiceSubcomponent.Builder> geolocationTrackingServiceSubcomponentFactoryProvider;

    private Provider<app.di3.SkyPushMessagingServiceSubcomponent.Builder> skyPushMessagingServiceSubcomponentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment>> moreTabsFragmentSubcomponentFactoryProvider;

    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel> dynamicMenuViewModelProvider;

    private Provider<app.vision.ImageSearchViewModel> imageSearchViewModelProvider;

    private Provider<com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModel> authPinViewModelProvider;

    private Provider<com.zennetec.mobilesky.ui.pin.fragment.PinSetupViewModel> pinSetupViewModelProvider;

    private Provider<Application> applicationProvider;

    private Provider<SkyNowApp> skyNowAppProvider;

    private Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider;

    private Provider<ThemeColors> themeColorsProvider;

    private Provider<ThemeColorsSupplier> themeColorsSupplierProvider;

    private Provider<ThemeColorsRepository> themeColorsRepositoryProvider;

    private Provider<ThemeColorsLiveData> themeColorsViewModelProvider;

    private Provider<RemoteLogSender> remoteLogSenderProvider;

    private Provider<AppLogger> appLoggerProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<FirebaseApp> firebaseAppProvider;

    private Provider<FirebaseIdHelper> firebaseIdHelperProvider;

    private Provider<EventMarker> eventMarkerProvider;

    private Provider<DataWiper> dataWiperProvider;

    private Provider<Context> contextProvider;

    private Provider<RoomDatabaseBuilder> roomDatabaseBuilderProvider;

    private Provider<EnvironmentsDatabase> environmentsDatabaseProvider;

    private Provider<ItemDao> itemDaoProvider;

    private Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider;

    private Provider<DeviceTrustUIManager> deviceTrustUIManagerProvider;

    private Provider<HashUtils> hashUtilsProvider;

    private Provider<AccountSessionStore> accountSessionStoreProvider;

    private Provider<SharedPreferenceProvider> sharedPreferenceProviderProvider;

    private Provider<LogoutOtherEnvironmentsHandler> logoutOtherEnvironmentsHandlerProvider;

    private Provider<FirebaseTracer> firebaseTracerProvider;

    private Provider<CookieDirector> cookieDirectorProvider;

    private Provider<OkHttpClientBuilderSetter> okHttpClientBuilderSetterProvider;

    private Provider<CrashReporter> crashReporterProvider;

    private Provider<ContentResolver> contentResolverProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AdaptiveAuthProvider> adaptiveAuthProviderProvider;

    private Provider<Executor> executorProvider;

    private Provider<LanguageResolver> languageResolverProvider;

    private Provider<AppPreferenceManager> appPreferenceManagerProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider;

    private Provider<ApiVersion> apiVersionProvider;

    private Provider<OfflineCacheManager> offlineCacheManagerProvider;

    private Provider<ServerPropertiesStore> serverPropertiesStoreProvider;

    private Provider<ServerCapabilities> serverCapabilitiesProvider;

    private Provider<OfflineModeManager> offlineModeManagerProvider;

    private Provider<OfflineRefreshController> offlineRefreshControllerProvider;

    private Provider<EmptyStateRegistry> emptyStateRegistryProvider;

    private Provider<FirebasePerformance> repositoryProvider;

    private Provider<AppConstants> appConstantsProvider;

    private Provider<UrlHelper> urlHelperProvider;

    private Provider<FirebasePerformanceTracker> firebasePerformanceTrackerProvider;

    private Provider<AppseePerformanceTracer> appseePerformanceTracerProvider;

    private Provider<TrackerRouter> trackerRouterProvider;

    private Provider<RestClient> restClientProvider;

    private Provider<PerformanceTraceManager> performanceTraceManagerProvider;

    private Provider<PerformanceTraceReporter> performanceTraceReporterProvider;

    private Provider<ModelCache<FavoriteModel>> modelCacheOfFavoriteModelProvider;

    private Provider<FavoritesRepository> favoritesRepositoryProvider;

    private Provider<UIRulesDocumentProcessor> uIRulesDocumentProcessorProvider;

    private Provider<ParameterRequestFactory> parameterRequestFactoryProvider;

    private Provider<TimeSource> timeSourceProvider;

    private Provider<AppNotifier> appNotifierProvider;

    private Provider<LocationPermissionGate> locationPermissionGateProvider;

    private Provider<FullDocumentNetworkModelJsonDeserializer> fullDocumentNetworkModelJsonDeserializerProvider;

    private Provider<PerformanceTraceTracker> performanceTraceTrackerProvider;

    private Provider<PageBuilder> pageBuilderProvider;

    private Provider<SecureStorage> secureStorageProvider;

    private Provider<InputActionAttachmentCache> inputActionAttachmentCacheProvider;

    private Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider;

    private Provider<PostWriteBackBuilder> postWriteBackBuilderProvider;

    private Provider<OfflineDocumentRepository> offlineDocumentRepositoryProvider;

    private Provider<RefreshedItemLoader> refreshedItemLoaderProvider;

    private Provider<DocumentQueryRouter> documentQueryRouterProvider;

    private Provider<OfflineModeChecker> offlineModeCheckerProvider;

    private Provider<MetadataRepository> metadataRepositoryProvider;

    private Provider<AppScopeResolver> appScopeResolverProvider;

    private Provider<DocumentRepository> documentRepositoryProvider;

    private Provider<ChartReportRepository> chartReportRepositoryProvider;

    private Provider<VisualizationRepository> visualizationRepositoryProvider;

    private Provider<BlobDatabase> blobDatabaseProvider;

    private Provider<BlobCache> blobCacheProvider;

    private Provider<ParcelableCache> parcelableCacheProvider;

    private Provider<AlpFeedsCache> alpFeedsCacheProvider;

    private Provider<ChartReportCache> chartReportCacheProvider;

    private Provider<AlpRepository> alpRepositoryProvider;

    private Provider<GlobalSearchConfigRepository> globalSearchConfigRepositoryProvider;

    private Provider<GlobalSearchDestinationFactory> globalSearchDestinationFactoryProvider;

    private Provider<GlobalSearchDestinationLauncher> globalSearchDestinationLauncherProvider;

    private Provider<GeoLocator> geoLocatorProvider;

    private Provider<MultiInstanceSwitchManager> multiInstanceSwitchManagerProvider;

    private Provider<EnvironmentStatusRepository> environmentStatusRepositoryProvider;

    private Provider<EnvironmentRepository> environmentRepositoryProvider;

    private Provider<VerifyInstanceRestClient> verifyInstanceRestClientProvider;

    private Provider<EnvironmentModel> environmentModelProvider;

    private Provider<DemoEnvironmentHelper> demoEnvironmentHelperProvider;

    private Provider<EnvironmentManager> environmentManagerProvider;

    private Provider<AllowedAppsHelper> allowedAppsHelperProvider;

    private Provider<EnvironmentVerifier> environmentVerifierProvider;

    private Provider<LifecycleOwner> lifecycleOwnerProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<AudioAttributes> audioAttributesProvider;

    private Provider<NotificationChannel> notificationChannelProvider;

    private Provider<NotificationChannel> lowPriorityChannelProvider;

    private Provider<VersionChangeCacheClearer> versionChangeCacheClearerProvider;

    private Provider<DebugPreferences> debugPreferencesProvider;

    private Provider<BundleCache> bundleCacheProvider;

    private Provider<StartupCacheCleaner> startupCacheCleanerProvider;

    private Provider<PushNotificationJsonMapper> pushNotificationJsonMapperProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<ApplicationRepository> applicationRepositoryProvider;

    private Provider<ImpersonationViewModel> impersonationViewModelProvider;

    private Provider<NotificationAnalyticsTracker> notificationAnalyticsTrackerProvider;

    private Provider<List<String>> listOfStringProvider;

    private Provider<AppDispatchers> appDispatchersProvider;

    private Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

    private Provider<CookieManager> cookieManagerProvider;

    private Provider<VariantStore> variantStoreProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    private Provider<PackageManager> packageManagerProvider;

    private Provider<SupportHelper> supportHelperProvider;

    private Provider<CustomThemeColorsMapper> colorOptionProvider;

    private Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private Provider<ThemeRepository> themeRepositoryProvider;

    private Provider<ScriptSyncManager> scriptSyncManagerProvider;

    private Provider<UserClientRepository> userClientRepositoryProvider;

    private Provider<RefreshController> refreshControllerProvider;

    private Provider<CustomPropertiesRepo> customPropertiesRepoProvider;

    private Provider<SessionRepository> sessionRepositoryProvider;

    private Provider<InstallationInfoProvider> installationInfoProviderProvider;

    private Provider<Single<String>> singleOfStringProvider;

    private Provider<PushInstanceSwitchListener> pushInstanceSwitchListenerProvider;

    private Provider<LocationDao> locationDaoProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<GeolocationRepository> geolocationRepositoryProvider;

    private Provider<PinPreferences> pinPreferencesProvider;

    private Provider<KeyStore> keyStoreProvider;

    private Provider<KeyGenerator> keyGeneratorProvider;

    private Provider<Cipher> cipherProvider;

    private Provider<FingerprintKeyManager> fingerprintKeyManagerProvider;

    private Provider<PFSecurityUtils> pfSecurityUtilsProvider;

    private Provider<PinLockManager> pinLockManagerProvider;

    private Provider<WebView> webViewProvider;

    private Provider<OfflinePreferences2> offlinePreferences2Provider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<ForegroundServiceStarter> actionProvider;

    private Provider<DownloadSnackbarController> displayModeProvider;

    private Provider<BackgroundSyncController> backgroundSyncControllerProvider;

    private Provider<DebugDrawerState> debugDrawerStateProvider;

    private Provider<AlarmManager> alarmManagerProvider;

    private Provider<CacheExpiryAlarmScheduler> cacheExpiryAlarmSchedulerProvider;

    private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

    private Provider<LayoutBinder> layoutBinderProvider;

    private Provider<ScheduleRepository> scheduleRepositoryProvider;

    private Provider<PopupVisibilityTracker> popupVisibilityTrackerProvider;

    private Provider<InstanceSwitchHandler> instanceSwitchHandlerProvider;

    private Provider<impersonation.access.InstanceSwitchHandler> impersonationSwitchHandlerProvider;

    private Provider<CloudViewBinder> cloudViewBinderProvider;

    private Provider<RootedDeviceGuard> rootedDeviceGuardProvider;

    private Provider<KeyguardManager> keyguardManagerProvider;

    private Provider<PinlessDeviceGuard> pinlessDeviceGuardProvider;

    private Provider<LifecycleSessionCoordinator> lifecycleSessionCoordinatorProvider;

    private Provider<SessionTrackingObserver> sessionTrackingObserverProvider;

    private Provider<TrackingSession> trackingSessionProvider;

    private Provider<AlarmScheduler> alarmSchedulerProvider;

    private Provider<PermissionFacade> permissionFacadeProvider;

    private Provider<Intent> intentProvider;

    private Provider<PendingIntent> pendingIntentProvider;

    private Provider<GeolocationManager> geolocationManagerProvider;

    private Provider<app.ui.components.AppModule> appModuleProvider;

    private Provider<AppConfig> appConfigProvider;

    private Provider<ForegroundNotifier> foregroundNotifierProvider;

    private Provider<VaNotificationCanceller> vaNotificationCancellerProvider;

    private Provider<BuildConfigWrapper> buildConfigWrapperProvider;

    private Provider<ErrorHandlerRegistrar> errorHandlerRegistrarProvider;

    private Provider<FileVaultCleaner> fileVaultCleanerProvider;

    private Provider<AccessStateRepository> accessStateRepositoryProvider;

    private Provider<BannerTypeResolver> bannerTypeResolverProvider;

    private Provider<AccessStateHandler> accessStateHandlerProvider;

    private Provider<InstanceSwitchTraceHandler> instanceSwitchTraceHandlerProvider;

    private Provider<DeepRefreshSnackbarCallbacks> deepRefreshSnackbarCallbacksProvider;

    private Provider<NetworkMetricsRepository> networkMetricsRepositoryProvider;

    private Provider<NetworkMetricsLifecycleObserver> networkMetricsLifecycleObserverProvider;

    private Provider<LanguageLifecycleObserver> languageLifecycleObserverProvider;

    private Provider<BundleCacheCallbacks> bundleCacheCallbacksProvider;

    private Provider<QrScannerParamsHolder> qrScannerParamsHolderProvider;

    private Provider<QrScannerParamsSync> qrScannerParamsSyncProvider;

    private Provider<EmptyHolder> emptyHolderProvider;

    private Provider<FileUtils> fileUtilsProvider;

    private Provider<AttachmentFailureCleaner> attachmentFailureCleanerProvider;

    private Provider<LogoutCleanup> logoutCleanupProvider;

    private Provider<AppDelegate> appDelegateProvider;

    private Provider<BannerPreferenceManager> bannerPreferenceManagerProvider;

    private Provider<InstallReferrerChecker> installReferrerCheckerProvider;


    // Bindings that no class or module method of the tree provides yet; each is assigned in
    // initialize() once its class comes in. The qualified ones (String, Boolean, File, ...) wait
    // for the module method that the consumer names.
    private Provider<AppConfigManager> appConfigManagerProvider;
    private Provider<ThemeColorRandomizer> themeColorRandomizerProvider;
    private Provider<SecurityPolicy> securityPolicyProvider;
    private Provider<CallbackHandler> callbackHandlerProvider;
    private Provider<ChartItemsStore> chartItemsStoreProvider;
    private Provider<ScheduleCache> chartVisualizationProvider;
    private Provider<NavigationListener> clientConfigProvider;
    private Provider<ClientRefreshManager> clientRefreshManagerProvider;
    private Provider<ConfigListener> configListenerProvider;
    private Provider<DocumentVersion> documentVersionProvider;
    private Provider<PopupsCache> environmentStorageProvider;
    private Provider<InstallReferrerClient> installReferrerClientProvider;
    private Provider<IntentReceiver> intentReceiverProvider;
    private Provider<AppBridge> appBridgeProvider;
    private Provider<LogoutState> logoutStateProvider;
    private Provider<MamPolicies> mamPoliciesProvider;
    private Provider<NowChat> nowChatProvider;
    private Provider<ObreLiaConsumer> obreLiaConsumerProvider;
    private Provider<OfflineModeTracker> offlineModeTrackerProvider;
    private Provider<PinPolicy> pinPolicyProvider;
    private Provider<DebugDrawerTransactionHandler> preferencesStoreProvider;
    private Provider<ProcessRestartActivityCompositionFactory> processRestartActivityCompositionFactoryProvider;
    private Provider<ServiceNowSession> sdkContextProvider;
    private Provider<UrlLinkHandler> urlLinkHandlerProvider;
    private Provider<ViewCallback> viewCallbackProvider;

    private Provider<events.EventBus> eventBusProvider;

    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.TabListManager> tabListManagerProvider;

    private Provider<app.badge.BadgePullManager> badgePullManagerProvider;

    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel> tabBarViewModelProvider;

    private Provider<com.zennetec.mobilesky.ui.offline.OfflineSyncManager> offlineSyncManagerProvider;

    private Provider<com.zennetec.mobilesky.utils.WritebackQueue> writebackQueueProvider;

    private Provider<app.offline3.OfflineSyncHelper> offlineSyncHelperProvider;

    private Provider<com.zennetec.mobilesky.ui.offline.OfflineSnackbarController> offlineSnackbarControllerProvider;

    private Provider<app.offline2.OfflineBannerController> offlineBannerControllerProvider;
    private Provider<Boolean> booleanProvider;
    private Provider<File> fileProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Integer> integerProvider;
    private Provider<LiveData<Boolean>> liveDataOfBooleanProvider;
    /** The app's push application name (EnvironmentStatusRepository, PushNotificationRepository); no value for it is in the tree yet. */
    private Provider<String> stringProvider;

    private Provider<app.listdata.ListRepository> listRepositoryProvider;

    private Provider<com.zennetec.mobilesky.utils.PendingWbaRequests> pendingWbaRequestsProvider;

    private Provider<app.event.EventActionHandler> eventActionHandlerProvider;

    private Provider<app.refresh2.CacheManager> cacheManagerProvider;

    private Provider<app.di4.ListTemplateViewModel> listTemplateViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModel> mapTemplateViewModelProvider;

    private Provider<app.calendar3.CalendarTemplateViewModel> calendarTemplateViewModelProvider;

    /** The url of the instance the user is signed in to; null before one is selected. */
    private final Provider<String> environmentUrlProvider = () -> environmentManagerProvider.get().getBaseUrl();

    /** The id of the signed-in instance (EnvironmentManager.getEnvironmentId: its url). */
    private final Provider<String> instanceIdProvider = () -> environmentManagerProvider.get().getEnvironmentId();

    /** The app's version code: the blob cache scopes its entries by it, the cache clearer compares it. */
    private final Provider<Integer> appVersionCodeProvider = () -> resourcesProvider.get().getInteger(com.zennetec.mobilesky.R.integer.app_version_code);
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<ComponentLifecycle> componentLifecycleProvider;

    private Provider<EnvironmentLoginFlow> environmentLoginFlowProvider;

    private Provider<LaunchViewModel> launchViewModelProvider;
    private Provider<SnackbarHelper> snackbarHelperProvider;
    private Provider<OfflineAttachmentResolver> offlineAttachmentResolverProvider;
    private Provider<app.attachments.VaultMediaDataSource.Factory> vaultMediaDataSourceFactoryProvider;
    private Provider<android.media.MediaMetadataRetriever> mediaMetadataRetrieverProvider;
    private Provider<alerts.AlertTextFormatter> alertTextFormatterProvider;
    private Provider<chat.ChatLauncherIconStyler> chatLauncherIconStylerProvider;
    private Provider<app.indoormap.ui.MapLegendDialogPresenter> mapLegendDialogPresenterProvider;
    private Provider<app.indoormap.ui.ItemListDialogPresenter> itemListDialogPresenterProvider;
    private Provider<app.map.sizing.SizeCalculator> sizeCalculatorProvider;
    // The offline state the action sheet shows, apart from the night-mode LiveData<Boolean>.
    private Provider<LiveData<Boolean>> offlineStateLiveDataProvider;

    private ApplicationComponentImpl(AppModule appModuleParam, KeyStoreProvider keyStoreProviderParam, ServiceNowSdkFactory serviceNowSdkFactoryParam, Application application,
        ThemingComponent themingComponentParam, BarcodeComponent barcodeComponentParam,
        FirebaseComponent firebaseComponentParam, MamComponent mamComponentParam,
        WorkManagerComponent workManagerComponentParam, DateTimeComponent dateTimeComponentParam,
        GlobalComponent applicationMAMComponentParam) {
      this.appModule = appModuleParam;
      this.keyStoreModule = keyStoreProviderParam;
      this.serviceNowSdkFactory = serviceNowSdkFactoryParam;
      this.themingComponent = themingComponentParam;
      this.barcodeComponent = barcodeComponentParam;
      this.firebaseComponent = firebaseComponentParam;
      this.mamComponent = mamComponentParam;
      this.workManagerComponent = workManagerComponentParam;
      this.dateTimeComponent = dateTimeComponentParam;
      this.applicationMAMComponent = applicationMAMComponentParam;
      initialize(application);
    }

    /**
     * The order matters: each provider is built from the ones assigned above it. The objects of
     * the application graph are created once, on first use.
     */
    private void initialize(final Application application) {
      this.launchActivitySubcomponentFactoryProvider = () -> new LaunchActivitySubcomponentFactory(applicationComponentImpl);
      this.authPinActivitySubcomponentFactoryProvider = () -> new AuthPinActivitySubcomponentFactory(applicationComponentImpl);
      this.createPinActivitySubcomponentFactoryProvider = () -> new CreatePinActivitySubcomponentFactory(applicationComponentImpl);
      this.stackTraceActivitySubcomponentFactoryProvider = () -> new StackTraceActivitySubcomponentFactory(applicationComponentImpl);
      this.environmentManagementActivitySubcomponentFactoryProvider = () -> new EnvironmentManagementActivitySubcomponentFactory(applicationComponentImpl);
      this.sSOReturnActivitySubcomponentFactoryProvider = () -> new SSOReturnActivitySubcomponentFactory(applicationComponentImpl);
      this.appseePreferencesActivitySubcomponentFactoryProvider = () -> new AppseePreferencesActivitySubcomponentFactory(applicationComponentImpl);
      this.webViewActivitySubcomponentFactoryProvider = () -> new WebViewActivitySubcomponentFactory(applicationComponentImpl);
      this.pdfViewActivitySubcomponentFactoryProvider = () -> new PdfViewActivitySubcomponentFactory(applicationComponentImpl);
      this.debugDrawerTraceActivitySubcomponentFactoryProvider = () -> new DebugDrawerTraceActivitySubcomponentFactory(applicationComponentImpl);
      this.debugDrawerHistoryActivitySubcomponentFactoryProvider = () -> new DebugDrawerHistoryActivitySubcomponentFactory(applicationComponentImpl);
      this.pushNotificationLaunchRedirectionActivitySubcomponentFactoryProvider = () -> new PushNotificationLaunchRedirectionActivitySubcomponentFactory(applicationComponentImpl);
      this.deepLinkLaunchRedirectionActivitySubcomponentFactoryProvider = () -> new DeepLinkLaunchRedirectionActivitySubcomponentFactory(applicationComponentImpl);
      this.networkMetricsActivitySubcomponentFactoryProvider = () -> new NetworkMetricsActivitySubcomponentFactory(applicationComponentImpl);
      this.refreshCacheJobServiceSubcomponentFactoryProvider = () -> new RefreshCacheJobServiceSubcomponentFactory(applicationComponentImpl);
      this.imageUploadActivitySubcomponentFactoryProvider = () -> new ImageUploadActivitySubcomponentFactory(applicationComponentImpl);
      this.lockScreenActivitySubcomponentFactoryProvider = () -> new LockScreenActivitySubcomponentFactory(applicationComponentImpl);
      this.tabsActivitySubcomponentFactoryProvider = () -> new TabsActivitySubcomponentFactory(applicationComponentImpl);
      this.alpFragmentSubcomponentFactoryProvider = () -> new AlpFragmentSubcomponentFactory(applicationComponentImpl);
      this.geolocationSettingsActivitySubcomponentFactoryProvider = () -> new GeolocationSettingsActivitySubcomponentFactory(applicationComponentImpl);
      this.paramsActivitySubcomponentFactoryProvider = () -> new ParamsActivitySubcomponentFactory(applicationComponentImpl);
      this.filterActivitySubcomponentFactoryProvider = () -> new FilterActivitySubcomponentFactory(applicationComponentImpl);
      this.singleTabActivitySubcomponentFactoryProvider = () -> new SingleTabActivitySubcomponentFactory(applicationComponentImpl);
      this.durationFilterDialogSubcomponentFactoryProvider = () -> new DurationFilterDialogSubcomponentFactory(applicationComponentImpl);
      this.timeFilterDialogFragmentSubcomponentFactoryProvider = () -> new TimeFilterDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.appFoldersFragmentSubcomponentFactoryProvider = () -> new AppFoldersFragmentSubcomponentFactory(applicationComponentImpl);
      this.iconDialogFragmentSubcomponentFactoryProvider = () -> new IconDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.mockListFragmentSubcomponentFactoryProvider = () -> new MockListFragmentSubcomponentFactory(applicationComponentImpl);
      this.mockDetailFragmentSubcomponentFactoryProvider = () -> new MockDetailFragmentSubcomponentFactory(applicationComponentImpl);
      this.editListenerProvider = DoubleCheck.provider(() -> new com.zennetec.sdk.mock.EditListener(contextProvider.get(), new com.zennetec.sdk.utils.FileLoader(contextProvider.get(), gsonProvider.get())));
      this.pdfViewFragmentSubcomponentFactoryProvider = () -> new PdfViewFragmentSubcomponentFactory(applicationComponentImpl);
      this.errorDetailDialogSubcomponentFactoryProvider = () -> new ErrorDetailDialogSubcomponentFactory(applicationComponentImpl);
      this.hourPickerDialogFragmentSubcomponentFactoryProvider = () -> new HourPickerDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.ambDebugFragmentSubcomponentFactoryProvider = () -> new AmbDebugFragmentSubcomponentFactory(applicationComponentImpl);
      this.materialDatePickerFragmentSubcomponentFactoryProvider = () -> new MaterialDatePickerFragmentSubcomponentFactory(applicationComponentImpl);
      this.paramListFragmentSubcomponentFactoryProvider = () -> new ParamListFragmentSubcomponentFactory(applicationComponentImpl);
      this.paramListFragment2SubcomponentFactoryProvider = () -> new ParamListFragment2SubcomponentFactory(applicationComponentImpl);
      this.paramEditFragmentSubcomponentFactoryProvider = () -> new ParamEditFragmentSubcomponentFactory(applicationComponentImpl);
      this.offlineDownloadFragmentSubcomponentFactoryProvider = () -> new OfflineDownloadFragmentSubcomponentFactory(applicationComponentImpl);
      this.environmentFragmentSubcomponentFactoryProvider = () -> new EnvironmentFragmentSubcomponentFactory(applicationComponentImpl);
      this.instanceListFragmentSubcomponentFactoryProvider = () -> new InstanceListFragmentSubcomponentFactory(applicationComponentImpl);
      this.favoritesFragmentSubcomponentFactoryProvider = () -> new FavoritesFragmentSubcomponentFactory(applicationComponentImpl);
      this.geolocationTrackingServiceSubcomponentFactoryProvider = () -> new GeolocationTrackingServiceSubcomponentFactory(applicationComponentImpl);
      this.skyPushMessagingServiceSubcomponentFactoryProvider = () -> new SkyPushMessagingServiceSubcomponentFactory(applicationComponentImpl);
      this.moreTabsFragmentSubcomponentFactoryProvider = () -> new MoreTabsFragmentSubcomponentFactory(applicationComponentImpl);
      this.favoriteDialogFragmentSubcomponentFactoryProvider = () -> new FavoriteDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.listPickerFragmentSubcomponentFactoryProvider = () -> new ListPickerFragmentSubcomponentFactory(applicationComponentImpl);
      this.phoneOptionsDialogFragmentSubcomponentFactoryProvider = () -> new PhoneOptionsDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.sortBottomSheetSubcomponentFactoryProvider = () -> new SortBottomSheetSubcomponentFactory(applicationComponentImpl);
      this.uploadManagerFragmentSubcomponentFactoryProvider = () -> new UploadManagerFragmentSubcomponentFactory(applicationComponentImpl);
      this.appseeSettingsFragmentSubcomponentFactoryProvider = () -> new AppseeSettingsFragmentSubcomponentFactory(applicationComponentImpl);
      this.settingsDebugFragmentSubcomponentFactoryProvider = () -> new SettingsDebugFragmentSubcomponentFactory(applicationComponentImpl);
      this.settingsPreferencesFragmentSubcomponentFactoryProvider = () -> new SettingsPreferencesFragmentSubcomponentFactory(applicationComponentImpl);
      this.temporaryBannerFragmentSubcomponentFactoryProvider = () -> new TemporaryBannerFragmentSubcomponentFactory(applicationComponentImpl);
      this.homeViewModelSubcomponentFactoryProvider = () -> new HomeViewModelSubcomponentFactory(applicationComponentImpl);
      this.swipeFromEdgeFragmentSubcomponentFactoryProvider = () -> new SwipeFromEdgeFragmentSubcomponentFactory(applicationComponentImpl);
      this.pinSettingsFragmentSubcomponentFactoryProvider = () -> new PinSettingsFragmentSubcomponentFactory(applicationComponentImpl);
      this.notificationSettingsFragmentSubcomponentFactoryProvider = () -> new NotificationSettingsFragmentSubcomponentFactory(applicationComponentImpl);
      this.languagePreferencesFragmentSubcomponentFactoryProvider = () -> new LanguagePreferencesFragmentSubcomponentFactory(applicationComponentImpl);
      this.settingsLanguageFragmentSubcomponentFactoryProvider = () -> new SettingsLanguageFragmentSubcomponentFactory(applicationComponentImpl);
      this.settingsThemeFragmentSubcomponentFactoryProvider = () -> new SettingsThemeFragmentSubcomponentFactory(applicationComponentImpl);
      this.notificationsFragmentSubcomponentFactoryProvider = () -> new NotificationsFragmentSubcomponentFactory(applicationComponentImpl);
      this.linkRoutingFragmentSubcomponentFactoryProvider = () -> new LinkRoutingFragmentSubcomponentFactory(applicationComponentImpl);
      this.notificationPreferencesFragmentSubcomponentFactoryProvider = () -> new NotificationPreferencesFragmentSubcomponentFactory(applicationComponentImpl);
      this.settingsDeviceRegistrationFragmentSubcomponentFactoryProvider = () -> new SettingsDeviceRegistrationFragmentSubcomponentFactory(applicationComponentImpl);
      this.settingsFragmentSubcomponentFactoryProvider = () -> new SettingsFragmentSubcomponentFactory(applicationComponentImpl);
      this.confirmationDialogSubcomponentFactoryProvider = () -> new ConfirmationDialogSubcomponentFactory(applicationComponentImpl);
      this.impersonateListFragmentSubcomponentFactoryProvider = () -> new ImpersonateListFragmentSubcomponentFactory(applicationComponentImpl);
      this.mapsSettingsFragmentSubcomponentFactoryProvider = () -> new MapsSettingsFragmentSubcomponentFactory(applicationComponentImpl);
      this.firstDayOfWeekPreferencesFragmentSubcomponentFactoryProvider = () -> new FirstDayOfWeekPreferencesFragmentSubcomponentFactory(applicationComponentImpl);
      this.diagnosticsFragmentSubcomponentFactoryProvider = () -> new DiagnosticsFragmentSubcomponentFactory(applicationComponentImpl);
      this.logSettingFragmentSubcomponentFactoryProvider = () -> new LogSettingFragmentSubcomponentFactory(applicationComponentImpl);
      this.calendarTemplateFragmentSubcomponentFactoryProvider = () -> new CalendarTemplateFragmentSubcomponentFactory(applicationComponentImpl);
      this.calendar2TemplateFragmentSubcomponentFactoryProvider = () -> new Calendar2TemplateFragmentSubcomponentFactory(applicationComponentImpl);
      this.listTemplateFragmentSubcomponentFactoryProvider = () -> new ListTemplateFragmentSubcomponentFactory(applicationComponentImpl);
      this.mapTemplateFragmentSubcomponentFactoryProvider = () -> new MapTemplateFragmentSubcomponentFactory(applicationComponentImpl);
      this.applicationListFragmentSubcomponentFactoryProvider = () -> new ApplicationListFragmentSubcomponentFactory(applicationComponentImpl);
      this.alertsFragmentSubcomponentFactoryProvider = () -> new AlertsFragmentSubcomponentFactory(applicationComponentImpl);
      this.outboxFragmentSubcomponentFactoryProvider = () -> new OutboxFragmentSubcomponentFactory(applicationComponentImpl);
      this.offlineSettingsFragmentSubcomponentFactoryProvider = () -> new OfflineSettingsFragmentSubcomponentFactory(applicationComponentImpl);
      this.offlineBackgroundSyncServiceSubcomponentFactoryProvider = () -> new OfflineBackgroundSyncServiceSubcomponentFactory(applicationComponentImpl);
      this.screenAlertDialogSubcomponentFactoryProvider = () -> new ScreenAlertDialogSubcomponentFactory(applicationComponentImpl);
      this.offlineDialogSubcomponentFactoryProvider = () -> new OfflineDialogSubcomponentFactory(applicationComponentImpl);
      this.syncErrorDialogSubcomponentFactoryProvider = () -> new SyncErrorDialogSubcomponentFactory(applicationComponentImpl);
      this.syncProgressDialogFragmentSubcomponentFactoryProvider = () -> new SyncProgressDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.themedConfirmDialogFragmentSubcomponentFactoryProvider = () -> new ThemedConfirmDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.externalLinkDialogSubcomponentFactoryProvider = () -> new ExternalLinkDialogSubcomponentFactory(applicationComponentImpl);
      this.instanceMismatchDialogFragmentSubcomponentFactoryProvider = () -> new InstanceMismatchDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.urlDialogSubcomponentFactoryProvider = () -> new UrlDialogSubcomponentFactory(applicationComponentImpl);
      this.instanceNameDialogSubcomponentFactoryProvider = () -> new InstanceNameDialogSubcomponentFactory(applicationComponentImpl);
      this.pushNotificationMismatchDialogFragmentSubcomponentFactoryProvider = () -> new PushNotificationMismatchDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.feedbackDialogFragmentSubcomponentFactoryProvider = () -> new FeedbackDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.actionConfirmDialogFragmentSubcomponentFactoryProvider = () -> new ActionConfirmDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.filterFragmentSubcomponentFactoryProvider = () -> new FilterFragmentSubcomponentFactory(applicationComponentImpl);
      this.itemSectionsFragmentSubcomponentFactoryProvider = () -> new ItemSectionsFragmentSubcomponentFactory(applicationComponentImpl);
      this.dataVisualizationFragmentSubcomponentFactoryProvider = () -> new DataVisualizationFragmentSubcomponentFactory(applicationComponentImpl);
      this.chartFragmentInjectorProvider = () -> new ChartFragmentInjector(applicationComponentImpl);
      this.chartReportFragmentInjectorProvider = () -> new ChartReportFragmentInjector(applicationComponentImpl);
      this.customMapEditFragmentSubcomponentFactoryProvider = () -> new CustomMapEditFragmentSubcomponentFactory(applicationComponentImpl);
      this.editEnvironmentDialogFragmentSubcomponentFactoryProvider = () -> new EditEnvironmentDialogFragmentSubcomponentFactory(applicationComponentImpl);
      this.documentScreenFragmentSubcomponentFactoryProvider = () -> new DocumentScreenFragmentSubcomponentFactory(applicationComponentImpl);
      this.parameterFragmentSubcomponentFactoryProvider = () -> new ParameterFragmentSubcomponentFactory(applicationComponentImpl);
      this.parameterTemplateFragmentSubcomponentFactoryProvider = () -> new ParameterTemplateFragmentSubcomponentFactory(applicationComponentImpl);
      this.choiceSelectionFragmentSubcomponentFactoryProvider = () -> new ChoiceSelectionFragmentSubcomponentFactory(applicationComponentImpl);
      this.textParameterFragmentSubcomponentFactoryProvider = () -> new TextParameterFragmentSubcomponentFactory(applicationComponentImpl);
      this.referenceListFragmentSubcomponentFactoryProvider = () -> new ReferenceListFragmentSubcomponentFactory(applicationComponentImpl);
      this.parameterAttachmentFragmentSubcomponentFactoryProvider = () -> new ParameterAttachmentFragmentSubcomponentFactory(applicationComponentImpl);
      this.labelChipsFragmentSubcomponentFactoryProvider = () -> new LabelChipsFragmentSubcomponentFactory(applicationComponentImpl);
      this.multiEntryFragmentSubcomponentFactoryProvider = () -> new MultiEntryFragmentSubcomponentFactory(applicationComponentImpl);
      this.paramsMultiEntryReviewFragmentSubcomponentFactoryProvider = () -> new ParamsMultiEntryReviewFragmentSubcomponentFactory(applicationComponentImpl);
      this.paramsFragmentSubcomponentFactoryProvider = () -> new ParamsFragmentSubcomponentFactory(applicationComponentImpl);
      this.qrScannerFragmentSubcomponentFactoryProvider = () -> instance -> new QrScannerFragmentSubcomponentImpl(applicationComponentImpl);
      this.barcodeScannerFragmentSubcomponentFactoryProvider = () -> instance -> new BarcodeScannerFragmentSubcomponentImpl(applicationComponentImpl);
      this.multiScanFragmentSubcomponentFactoryProvider = () -> instance -> new MultiScanFragmentSubcomponentImpl(applicationComponentImpl);
      this.templateFragmentSubcomponentFactoryProvider = () -> instance -> new TemplateFragmentSubcomponentImpl(applicationComponentImpl);
      this.cellsTemplateFragmentSubcomponentFactoryProvider = () -> new CellsTemplateFragmentSubcomponentFactory(applicationComponentImpl);
      this.activityStreamFragmentSubcomponentFactoryProvider = () -> new ActivityStreamFragmentSubcomponentFactory(applicationComponentImpl);
      this.redirectionsFragmentSubcomponentFactoryProvider = () -> new RedirectionsFragmentSubcomponentFactory(applicationComponentImpl);
      this.signatureFragmentSubcomponentFactoryProvider = () -> new SignatureFragmentSubcomponentFactory(applicationComponentImpl);
      this.globalSearchSeeAllFragmentSubcomponentFactoryProvider = () -> new GlobalSearchSeeAllFragmentSubcomponentFactory(applicationComponentImpl);
      this.globalSearchFragmentSubcomponentFactoryProvider = () -> new GlobalSearchFragmentSubcomponentFactory(applicationComponentImpl);
      this.globalSearchResultsFragmentSubcomponentFactoryProvider = () -> new GlobalSearchResultsFragmentSubcomponentFactory(applicationComponentImpl);
      this.globalSearchSuggestionsFragmentSubcomponentFactoryProvider = () -> new GlobalSearchSuggestionsFragmentSubcomponentFactory(applicationComponentImpl);
      this.globalSearchAutoCompleteFragmentSubcomponentFactoryProvider = () -> new GlobalSearchAutoCompleteFragmentSubcomponentFactory(applicationComponentImpl);
      this.imageAnnotationActivitySubcomponentFactoryProvider = () -> new ImageAnnotationActivitySubcomponentFactory(applicationComponentImpl);
      this.applicationProvider = InstanceFactory.create(application);
      this.skyNowAppProvider = SkyNowAppFactory.create(appModule, applicationProvider);
      this.themeColorsLiveDataProvider = () -> Preconditions.checkNotNullFromComponent(themingComponent.liveData());
      this.themeColorsProvider = () -> Preconditions.checkNotNullFromComponent(themingComponent.themeColors());
      this.themeColorsSupplierProvider = () -> Preconditions.checkNotNullFromComponent(themingComponent.supplier());
      this.themeColorsRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(themingComponent.repository());
      this.themeColorsViewModelProvider = () -> Preconditions.checkNotNullFromComponent(themingComponent.viewModel());
      this.remoteLogSenderProvider = () -> Preconditions.checkNotNullFromComponent(firebaseComponent.remoteLogger());
      this.appLoggerProvider = () -> Preconditions.checkNotNullFromComponent(firebaseComponent.crashReporter());
      this.firebaseAnalyticsProvider = () -> Preconditions.checkNotNullFromComponent(firebaseComponent.analytics());
      this.firebaseAppProvider = () -> Preconditions.checkNotNullFromComponent(firebaseComponent.firebaseApp());
      this.firebaseIdHelperProvider = () -> Preconditions.checkNotNullFromComponent(firebaseComponent.remoteConfig());
      this.eventMarkerProvider = () -> Preconditions.checkNotNullFromComponent(applicationMAMComponent.getLogger());
      this.dataWiperProvider = () -> Preconditions.checkNotNullFromComponent(applicationMAMComponent.getCredentials());
      this.environmentManagerProvider = new DelegateFactory<>();
      // The SDK client's Gson (the one with the model adapters), read on each get.
      this.gsonProvider = () -> environmentManagerProvider.get().getGson();
      this.intentReceiverProvider = app.net.NoOpIntentReceiver::new;
      this.logoutStateProvider = DoubleCheck.provider(app.offline4.LogoutState::new);
      this.snackbarHelperProvider = DoubleCheck.provider(SnackbarHelper::new);
      this.environmentStatusRepositoryProvider = new DelegateFactory<>();
      this.alpRepositoryProvider = new DelegateFactory<>();
      this.environmentRepositoryProvider = new DelegateFactory<>();
      this.contextProvider = DoubleCheck.provider(app.di3.ContextFactory.create(appModule, applicationProvider));
      this.appConfigManagerProvider = DoubleCheck.provider(() -> new ManagedAppConfigManager(contextProvider.get()));
      this.mamPoliciesProvider = DoubleCheck.provider(UnmanagedMamPolicies::new);
      this.environmentStorageProvider = DoubleCheck.provider(PopupsCache::new);
      // The attachments directory below the app's files directory.
      this.fileProvider = DoubleCheck.provider(app.di3.CacheDirectoryFactory.create(appModule, contextProvider));
      this.roomDatabaseBuilderProvider = DoubleCheck.provider(app.di3.StorageFactory3.create(environmentManagerProvider));
      this.environmentsDatabaseProvider = DoubleCheck.provider(app.di3.EnvironmentsDatabaseFactory.create(roomDatabaseBuilderProvider));
      this.itemDaoProvider = DoubleCheck.provider(app.di3.EnvironmentDaoFactory.create(appModule, environmentsDatabaseProvider));
      this.deviceRegistrationManagerProvider = DoubleCheck.provider(app.di3.RepositoryFactory.create(appModule, environmentManagerProvider));
      this.deviceTrustUIManagerProvider = DoubleCheck.provider(app.environments.NavigationStateFactory.create(deviceRegistrationManagerProvider));
      this.hashUtilsProvider = DoubleCheck.provider(() -> new com.zennetec.sdk.utils.HashUtils());
      this.accountSessionStoreProvider = DoubleCheck.provider(app.di3.AuthFactory.create(appModule, environmentManagerProvider));
      this.sharedPreferenceProviderProvider = app.di3.StorageFactory.getInstance();
      this.logoutOtherEnvironmentsHandlerProvider = DoubleCheck.provider(app.environment.LogoutOtherEnvironmentsHandlerFactory.create(environmentStatusRepositoryProvider, environmentManagerProvider));
      // FirebaseTracer is bound to PerformanceTraceReporter (di3 AppModule.bindFirebaseTracer); the SDK
      // client takes the tracer, so it is delegated here and set once the reporter is built below.
      this.firebaseTracerProvider = new DelegateFactory<>();
      this.nowChatProvider = NowChat::getNowChat;
      // The cookies and the client settings come from the management component; the chat takes
      // them from the SDK when it is built.
      this.cookieDirectorProvider = mamComponent::cookieDirector;
      this.okHttpClientBuilderSetterProvider = mamComponent::okHttpClientBuilderSetter;
      this.crashReporterProvider = DoubleCheck.provider(app.di3.SdkHelperFactory.create(appModule, appLoggerProvider));
      this.contentResolverProvider = DoubleCheck.provider(app.di3.ContentResolverFactory.create(appModule, contextProvider));
      this.resourcesProvider = DoubleCheck.provider(app.di3.ResourcesFactory.create(appModule, applicationProvider));
      this.adaptiveAuthProviderProvider = DoubleCheck.provider(app.res.HelperFactory.create(firebaseIdHelperProvider, firebaseTracerProvider, contentResolverProvider, resourcesProvider, environmentManagerProvider));
      this.executorProvider = DoubleCheck.provider(app.di3.ExecutorFactory.create(appModule));
      this.languageResolverProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.ContextStoreFactory.create(contextProvider));
      this.appPreferenceManagerProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.AppPreferencesFactory.create(sharedPreferenceProviderProvider, languageResolverProvider));
      this.analyticsManagerProvider = DoubleCheck.provider(app.di3.AnalyticsTrackerFactory2.create(appModule, environmentManagerProvider, resourcesProvider));
      // Unscoped: the tracker is the current session's, none before the sign-in.
      this.appseeAnalyticsTrackerProvider = app.di3.AnalyticsTrackerFactory.create(appModule, environmentManagerProvider);
      this.apiVersionProvider = DoubleCheck.provider(app.di3.SdkServiceFactory2.create(appModule, environmentManagerProvider));
      // The signed-in instance's own (a cached one would be the null of before the sign-in).
      this.offlineCacheManagerProvider = app.di3.OfflineQueueFactory2.create(appModule, environmentManagerProvider);
      this.serverPropertiesStoreProvider = app.di3.PropertiesFactory.getInstance();
      this.callbackHandlerProvider = () -> new CallbackHandler(contextProvider.get(), serverPropertiesStoreProvider.get());
      this.pinPolicyProvider = DoubleCheck.provider(() -> new PinPolicy(environmentManagerProvider.get()));
      this.obreLiaConsumerProvider = DoubleCheck.provider(() -> new obrelia.MobileSettingsImpl());
      this.documentVersionProvider = () -> apiVersionProvider.get().isV2Supported() ? DocumentVersion.V2 : DocumentVersion.V1;
      this.serverCapabilitiesProvider = DoubleCheck.provider(() -> new app.offline.capabilities.ServerCapabilities(apiVersionProvider, offlineCacheManagerProvider, serverPropertiesStoreProvider, documentVersionProvider));
      // The offline banner reaches OfflineModeManager again (through the tab bar and the sync
      // manager), so OfflineModeManager gets a ViewCallback that looks the banner up on first use.
      this.viewCallbackProvider = () -> new ViewCallback() {
        @Override
        public void onDismiss() {
          offlineBannerControllerProvider.get().onDismiss();
        }

        @Override
        public void onRefresh() {
          offlineBannerControllerProvider.get().onRefresh();
        }
      };
      this.offlineModeManagerProvider = DoubleCheck.provider(app.res.OfflineModeManagerFactory.create(appPreferenceManagerProvider, analyticsManagerProvider, environmentManagerProvider, appseeAnalyticsTrackerProvider, crashReporterProvider, viewCallbackProvider, serverCapabilitiesProvider));
      this.offlineModeTrackerProvider = (Provider) offlineModeManagerProvider;
      this.offlineRefreshControllerProvider = DoubleCheck.provider(app.di3.SyncStateFactory.create(appModule, environmentManagerProvider));
      this.emptyStateRegistryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.DataSourceFactory.getInstance());
      this.repositoryProvider = DoubleCheck.provider(FirebasePerformance::getInstance);
      this.appConstantsProvider = DoubleCheck.provider(app.di5.ClientConfigFactory.create(new app.di5.AppModule(), environmentManagerProvider));
      this.urlHelperProvider = DoubleCheck.provider(() -> new com.zennetec.sdk.utils.UrlHelper(appConstantsProvider.get()));
      this.firebasePerformanceTrackerProvider = DoubleCheck.provider(app.debugdrawer.ViewModelFactory2.create(repositoryProvider, () -> environmentManagerProvider.get().getEnvironmentId(), urlHelperProvider, resourcesProvider, apiVersionProvider));
      this.appseePerformanceTracerProvider = DoubleCheck.provider(app.di3.EventLoggerFactory.create(appModule, environmentManagerProvider));
      this.trackerRouterProvider = DoubleCheck.provider(app.debugdrawer.AnalyticsFactory.create(firebasePerformanceTrackerProvider, appseePerformanceTracerProvider));
      // The active session's client, read on each get: switching instances replaces the session.
      this.restClientProvider = app.di3.SettingsFactory.create(appModule, environmentManagerProvider);
      this.performanceTraceManagerProvider = DoubleCheck.provider(app.debugdrawer.ConfigFactory.create(restClientProvider, () -> buildConfigWrapperProvider.get().isDebugBuild()));
      this.performanceTraceReporterProvider = DoubleCheck.provider(app.debugdrawer.AdapterFactory.create(trackerRouterProvider, performanceTraceManagerProvider));
      DelegateFactory.setDelegate(firebaseTracerProvider, (Provider) performanceTraceReporterProvider);
      this.modelCacheOfFavoriteModelProvider = DoubleCheck.provider(app.di3.FavoritesFactory2.create(sharedPreferenceProviderProvider));
      this.favoritesRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.FavoriteRepositoryFactory.create(environmentManagerProvider, sharedPreferenceProviderProvider, performanceTraceReporterProvider, modelCacheOfFavoriteModelProvider));
      this.uIRulesDocumentProcessorProvider = DoubleCheck.provider(app.di3.RuleEngineFactory.create(appModule, environmentManagerProvider));
      this.parameterRequestFactoryProvider = DoubleCheck.provider(() -> new com.zennetec.mobilesky.utils.ParameterRequestFactory());
      this.timeSourceProvider = DoubleCheck.provider(() -> new com.zennetec.sdk.utils.TimeSource());
      this.appNotifierProvider = DoubleCheck.provider(app.ui.components.ApplicationServiceFactory.create(applicationProvider));
      this.locationPermissionGateProvider = DoubleCheck.provider(app.inject.repository.RepositoryFactory.create(appNotifierProvider));
      this.fullDocumentNetworkModelJsonDeserializerProvider = DoubleCheck.provider(app.di3.FullDocumentDeserializerFactory.create(appModule, environmentManagerProvider));
      this.performanceTraceTrackerProvider = DoubleCheck.provider(app.action.ParameterModuleFactory.create(performanceTraceReporterProvider));
      this.pageBuilderProvider = DoubleCheck.provider(app.inject.repository.ConstructorFactory.instance());
      this.secureStorageProvider = DoubleCheck.provider(app.di3.StorageFactory2.create(appModule, environmentManagerProvider));
      // Offline attachment files live under the current environment's URL; the manager and the URL are
      // read from the environment on each lookup.
      this.offlineAttachmentResolverProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.OfflineAttachmentResolverFactory.create(offlineModeManagerProvider, () -> environmentManagerProvider.get().getOfflineQueue(), () -> environmentManagerProvider.get().getEnvironmentId()));
      this.inputActionAttachmentCacheProvider = DoubleCheck.provider(app.inputaction.attachment.ContextServicesFactory.create(contextProvider, fileProvider, secureStorageProvider, offlineAttachmentResolverProvider));
      this.parameterDocumentRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.DocumentSyncFactory.create(uIRulesDocumentProcessorProvider, environmentManagerProvider, timeSourceProvider, appNotifierProvider, locationPermissionGateProvider, fullDocumentNetworkModelJsonDeserializerProvider, performanceTraceTrackerProvider, pageBuilderProvider, offlineModeManagerProvider, inputActionAttachmentCacheProvider));
      this.postWriteBackBuilderProvider = DoubleCheck.provider(app.network2.PostWriteBackBuilderFactory.create(secureStorageProvider, gsonProvider));
      this.offlineDocumentRepositoryProvider = DoubleCheck.provider(app.di3.OfflineStoreFactory.create(appModule, environmentManagerProvider));
      this.refreshedItemLoaderProvider = DoubleCheck.provider(app.di3.OfflineCacheFactory.create(appModule, environmentManagerProvider));
      this.documentQueryRouterProvider = DoubleCheck.provider(app.di3.OfflineSyncFactory2.create(appModule, environmentManagerProvider));
      this.offlineModeCheckerProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.ConfigRepositoryFactory.create(offlineModeManagerProvider, serverPropertiesStoreProvider));
      this.metadataRepositoryProvider = DoubleCheck.provider(app.di3.MetadataRepositoryFactory.create(appModule, environmentManagerProvider));
      this.appScopeResolverProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.SessionStoreFactory.create(gsonProvider, metadataRepositoryProvider));
      // Reads configListenerProvider at get() time: it is assigned further down, after this provider is handed out.
      this.clientRefreshManagerProvider = DoubleCheck.provider(() -> new app.refresh.ClientRefreshManagerImpl((app.refresh.ConfigProvider) configListenerProvider.get(), offlineModeTrackerProvider.get()));
      this.documentRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.DocumentRepositoryFactory.create(environmentManagerProvider, offlineModeManagerProvider, offlineCacheManagerProvider, alpRepositoryProvider, offlineRefreshControllerProvider, emptyStateRegistryProvider, performanceTraceReporterProvider, favoritesRepositoryProvider, resourcesProvider, uIRulesDocumentProcessorProvider, parameterRequestFactoryProvider, parameterDocumentRepositoryProvider, clientRefreshManagerProvider, postWriteBackBuilderProvider, offlineDocumentRepositoryProvider, refreshedItemLoaderProvider, documentQueryRouterProvider, offlineModeCheckerProvider, appScopeResolverProvider));
      this.chartReportRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.ResourceRepositoryFactory.create(environmentManagerProvider, resourcesProvider, performanceTraceReporterProvider));
      this.visualizationRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.CacheRepositoryFactory.create(environmentManagerProvider, gsonProvider, themeColorsProvider, performanceTraceReporterProvider));
      this.blobDatabaseProvider = DoubleCheck.provider(app.di3.LocalBlobDatabaseFactory.create(roomDatabaseBuilderProvider));
      this.blobCacheProvider = DoubleCheck.provider(app.di3.BlobHelperFactory.create(appModule, blobDatabaseProvider, appVersionCodeProvider));
      this.parcelableCacheProvider = DoubleCheck.provider(app.di3.ParcelableCacheFactory.create(appModule, blobCacheProvider));
      this.chartItemsStoreProvider = DoubleCheck.provider(app.homepage.ChartItemsStore::new);
      this.alpFeedsCacheProvider = DoubleCheck.provider(app.homepage.ActionPresenterFactory.create(parcelableCacheProvider, () -> environmentManagerProvider.get().getSessionUrl(), hashUtilsProvider));
      this.chartReportCacheProvider = DoubleCheck.provider(app.homepage.SgvModelFactory.create(parcelableCacheProvider));
      DelegateFactory.setDelegate(alpRepositoryProvider, DoubleCheck.provider(com.zennetec.mobilesky.repository.DataRepositoryFactory.create(environmentManagerProvider, DoubleCheck.provider(com.zennetec.mobilesky.utils.MainThreadExecutor::new), offlineModeManagerProvider, offlineCacheManagerProvider, documentRepositoryProvider, chartReportRepositoryProvider, visualizationRepositoryProvider, alpFeedsCacheProvider, chartReportCacheProvider, chartItemsStoreProvider, performanceTraceReporterProvider, parameterDocumentRepositoryProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider)));
      this.globalSearchConfigRepositoryProvider = DoubleCheck.provider(app.globalsearch.RepositoryBoundFactory.create(alpRepositoryProvider));
      this.globalSearchDestinationFactoryProvider = DoubleCheck.provider(app.globalsearch.PlainSearchFactory.instance());
      this.globalSearchDestinationLauncherProvider = DoubleCheck.provider(app.globalsearch.SearchPresenterFactory.create(globalSearchConfigRepositoryProvider, serverPropertiesStoreProvider, globalSearchDestinationFactoryProvider));
      // The debug drawer's transactions go to the trace manager: a call without a transaction id
      // is kept as a plain request.
      this.preferencesStoreProvider = DoubleCheck.provider(() -> (url, transactionId, responseTime) -> {
        if (transactionId == null) {
          performanceTraceManagerProvider.get().recordRequest(url, responseTime);
        } else {
          performanceTraceManagerProvider.get().recordTransaction(url, transactionId, responseTime);
        }
      });
      // Read on each get, as the metrics repository is set up further down.
      this.clientConfigProvider = () -> networkMetricsRepositoryProvider.get();
      DelegateFactory.setDelegate(environmentManagerProvider, DoubleCheck.provider(app.di3.SdkComponentFactory2.create(serviceNowSdkFactory, contextProvider, firebaseTracerProvider, preferencesStoreProvider, appConfigManagerProvider, intentReceiverProvider, cookieDirectorProvider, okHttpClientBuilderSetterProvider, crashReporterProvider, mamPoliciesProvider, skyNowAppProvider, adaptiveAuthProviderProvider, clientConfigProvider, globalSearchDestinationLauncherProvider)));
      this.geoLocatorProvider = DoubleCheck.provider(app.di3.AppDataFactory.create(appModule, environmentManagerProvider));
      this.multiInstanceSwitchManagerProvider = DoubleCheck.provider(app.environment.StorageFactory.create(sharedPreferenceProviderProvider, appConfigManagerProvider, logoutOtherEnvironmentsHandlerProvider, geoLocatorProvider));
      this.installationInfoProviderProvider = DoubleCheck.provider(() -> new app.crashreport.InstallationInfoProvider(firebaseAppProvider.get()));
      // The Firebase messaging token: the device's push registration, its badge counts and its
      // deregistration all send it (TokenStoreFactory gives the installation id instead).
      this.singleOfStringProvider = DoubleCheck.provider(app.di3.SessionStringFactory.create(installationInfoProviderProvider));
      // The push application name the instance knows this app by: the app name its client
      // constants carry.
      this.stringProvider = () -> appConstantsProvider.get().getAnalyticsAppName();
      DelegateFactory.setDelegate(environmentStatusRepositoryProvider, DoubleCheck.provider(app.environment.AuthFactory.create(accountSessionStoreProvider, environmentManagerProvider, multiInstanceSwitchManagerProvider, environmentRepositoryProvider, stringProvider, singleOfStringProvider)));
      DelegateFactory.setDelegate(environmentRepositoryProvider, DoubleCheck.provider(com.zennetec.mobilesky.repository.EnvironmentRepositoryFactory.create(contextProvider, itemDaoProvider, appConfigManagerProvider, deviceTrustUIManagerProvider, hashUtilsProvider, environmentStatusRepositoryProvider, appPreferenceManagerProvider)));
      this.verifyInstanceRestClientProvider = DoubleCheck.provider(app.di3.ComponentFactory.create(appModule, environmentManagerProvider));
      this.environmentModelProvider = DoubleCheck.provider(app.di3.EnvironmentModelFactory.create(resourcesProvider));
      // The demo button shows when the build configures a demo environment url.
      this.demoEnvironmentHelperProvider = DoubleCheck.provider(app.environments.EnvironmentStateFactory.create(environmentModelProvider, () -> environmentModelProvider.get() != null && environmentModelProvider.get().getUrl() != null));
      this.allowedAppsHelperProvider = () -> new AllowedAppsHelper(contextProvider.get());
      this.environmentVerifierProvider = app.environment.RepositoryFactory.create(environmentRepositoryProvider, allowedAppsHelperProvider, verifyInstanceRestClientProvider, appPreferenceManagerProvider, demoEnvironmentHelperProvider);
      this.lifecycleOwnerProvider = DoubleCheck.provider(app.di3.LifecycleOwnerFactory.create(appModule));
      this.notificationManagerProvider = DoubleCheck.provider(app.di3.NotificationManagerFactory2.create(appModule, contextProvider));
      this.audioAttributesProvider = DoubleCheck.provider(app.di3.AudioAttributesFactory.create(appModule));
      this.notificationChannelProvider = DoubleCheck.provider(app.di3.NotificationChannelFactory.create(appModule, applicationProvider, audioAttributesProvider));
      this.lowPriorityChannelProvider = DoubleCheck.provider(app.di3.NotificationChannelFactory2.create(appModule, applicationProvider, audioAttributesProvider));
      this.versionChangeCacheClearerProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.StorageFactory.create(appPreferenceManagerProvider, parcelableCacheProvider, appVersionCodeProvider));
      this.debugPreferencesProvider = DoubleCheck.provider(app.injection.ui.StorageFactory.create(sharedPreferenceProviderProvider, environmentManagerProvider, contextProvider));
      this.bundleCacheProvider = DoubleCheck.provider(app.di3.SupportUtilFactory.create(appModule, blobCacheProvider, debugPreferencesProvider));
      this.startupCacheCleanerProvider = DoubleCheck.provider(app.res.StartupCacheCleaner_Factory.create(applicationProvider, appPreferenceManagerProvider, versionChangeCacheClearerProvider, fileProvider, bundleCacheProvider, timeSourceProvider));
      this.pushNotificationJsonMapperProvider = DoubleCheck.provider(app.di3.AppDatabaseFactory2.create(environmentManagerProvider));
      this.appDatabaseProvider = DoubleCheck.provider(app.di3.AppDatabaseFactory.create(roomDatabaseBuilderProvider, pushNotificationJsonMapperProvider, environmentManagerProvider));
      // The refresh configuration follows the instance's properties and API version.
      this.configListenerProvider = DoubleCheck.provider(() -> new app.refresh.RefreshConfigManagerImpl(new app.version.ServiceNowApiVersionProvider(environmentManagerProvider.get())));
      this.applicationRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.ApplicationRepositoryFactory.create(appDatabaseProvider, environmentManagerProvider, offlineCacheManagerProvider, offlineModeManagerProvider, documentRepositoryProvider, serverPropertiesStoreProvider, configListenerProvider, obreLiaConsumerProvider));
      this.foldersViewModelProvider = folders.FoldersViewModel_Factory.create(applicationRepositoryProvider);
      this.impersonationViewModelProvider = DoubleCheck.provider(app.di3.SdkServiceFactory.create(appModule, environmentManagerProvider));
      this.notificationAnalyticsTrackerProvider = DoubleCheck.provider(app.notifications2.AnalyticsTrackerFactory.create(appseeAnalyticsTrackerProvider, offlineModeManagerProvider));
      this.listOfStringProvider = DoubleCheck.provider(app.di3.StringListFactory.create(appModule));
      this.appDispatchersProvider = DoubleCheck.provider(app.di3.SecurityFactory.create(appModule));
      this.pushNotificationRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.NotificationRepositoryFactory.create(environmentManagerProvider, appDatabaseProvider, notificationManagerProvider, notificationAnalyticsTrackerProvider, resourcesProvider, stringProvider, documentRepositoryProvider, appPreferenceManagerProvider, hashUtilsProvider, instanceIdProvider, multiInstanceSwitchManagerProvider, listOfStringProvider, appDispatchersProvider));
      this.cookieManagerProvider = DoubleCheck.provider(app.di3.CookieManagerFactory.create(appModule));
      this.variantStoreProvider = DoubleCheck.provider(di.session.ConfigProvider.create(environmentUrlProvider, hashUtilsProvider, parcelableCacheProvider));
      this.intentFactoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.IntentFactoryProvider.create(mamPoliciesProvider, appConfigManagerProvider));
      this.packageManagerProvider = DoubleCheck.provider(app.di3.PackageManagerFactory.create(appModule, contextProvider));
      this.supportHelperProvider = DoubleCheck.provider(app.routing.NavigatorFactory.create(appseeAnalyticsTrackerProvider, offlineModeManagerProvider, intentFactoryProvider, packageManagerProvider));
      this.coroutineDispatcherProvider = DoubleCheck.provider(app.di3.ConfigFactory.create(appModule));
      this.colorOptionProvider = DoubleCheck.provider(() -> new theme.ThemeProvider().createThemeColors(themeColorsProvider.get()));
      this.themeRepositoryProvider = DoubleCheck.provider(di.session.WebSessionProvider.create(themeColorsProvider, cookieManagerProvider, environmentUrlProvider, environmentManagerProvider, variantStoreProvider, colorOptionProvider, apiVersionProvider, themeColorsRepositoryProvider, coroutineDispatcherProvider));
      // The night mode that BaseApplication applies follows the dark theme the repository reports.
      this.liveDataOfBooleanProvider = DoubleCheck.provider(() -> new theme.ThemeProvider().observeThemeEnabled(themeRepositoryProvider.get()));
      // The legacy parser's own scheme is the app's package name: mobile links name their target
      // app by package as the scheme (MobileDeepLinkParser).
      this.urlLinkHandlerProvider = DoubleCheck.provider(() -> new UrlLinkHandler(
          new browser.ExternalBrowserManager(),
          new email.ExternalEmailManager(),
          new com.zennetec.mobilesky.utils.DeepLinkAppHandler(),
          () -> environmentManagerProvider.get().getEventSink(),
          new com.zennetec.mobilesky.utils.DialogPresenter(new app.res.AlertDialogFactory(liveDataOfBooleanProvider.get())),
          new app.deeplink.CompositeDeepLinkResolver(
              new app.deeplink.LegacyDeepLinkParser(contextProvider.get().getPackageName(), new com.zennetec.mobilesky.repository.AppDeepLinkHandler(), urlHelperProvider.get()),
              new app.deeplink.MobileDeepLinkParser(urlHelperProvider.get())),
          urlHelperProvider.get(),
          intentFactoryProvider.get(),
          serverPropertiesStoreProvider,
          () -> new com.zennetec.sdk.auth.AuthConfigProvider(appConfigManagerProvider.get(), environmentManagerProvider.get())));
      this.scriptSyncManagerProvider = DoubleCheck.provider(app.di3.ScriptRunnerFactory.create(appModule, environmentManagerProvider));
      this.userClientRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.SessionStoreFactory.create(environmentUrlProvider, hashUtilsProvider, parcelableCacheProvider));
      this.refreshControllerProvider = DoubleCheck.provider(app.session.AppComponentFactory.create(environmentManagerProvider, environmentRepositoryProvider));
      this.customPropertiesRepoProvider = app.di3.AppPropertiesFactory.create();
      this.sessionRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.SessionRepositoryFactory.create(contextProvider, environmentManagerProvider, appDatabaseProvider, documentRepositoryProvider, applicationRepositoryProvider, alpRepositoryProvider, chartReportRepositoryProvider, visualizationRepositoryProvider, environmentRepositoryProvider, impersonationViewModelProvider, favoritesRepositoryProvider, pushNotificationRepositoryProvider, offlineModeTrackerProvider, offlineCacheManagerProvider, themeRepositoryProvider, performanceTraceReporterProvider, scriptSyncManagerProvider, configListenerProvider, obreLiaConsumerProvider, metadataRepositoryProvider, multiInstanceSwitchManagerProvider, userClientRepositoryProvider, refreshControllerProvider, instanceIdProvider, customPropertiesRepoProvider));
      this.pushInstanceSwitchListenerProvider = DoubleCheck.provider(app.notifications2.PushInstanceSwitchListenerFactory.create(pushNotificationRepositoryProvider, singleOfStringProvider, offlineModeManagerProvider, environmentRepositoryProvider, notificationManagerProvider, multiInstanceSwitchManagerProvider));
      this.locationDaoProvider = DoubleCheck.provider(app.di3.EnvironmentsDaoFactory.create(appModule, environmentsDatabaseProvider));
      this.schedulerProvider = DoubleCheck.provider(app.di3.SchedulerFactory.create(appModule));
      this.geolocationRepositoryProvider = DoubleCheck.provider(geolocation.GeolocationRepositoryFactory.create(locationDaoProvider, schedulerProvider));
      this.pinPreferencesProvider = DoubleCheck.provider(app.filter2.PinPreferencesFactory.create(sharedPreferenceProviderProvider));
      this.keyStoreProvider = DoubleCheck.provider(com.zennetec.storage.KeyStoreProvider2.create(keyStoreModule));
      this.keyGeneratorProvider = DoubleCheck.provider(com.zennetec.storage.KeyGeneratorProvider.create(keyStoreModule));
      this.cipherProvider = DoubleCheck.provider(com.zennetec.storage.CipherProvider.create(keyStoreModule));
      this.fingerprintKeyManagerProvider = DoubleCheck.provider(app.di3.CryptoManagerFactory.create(appModule, keyStoreProvider, keyGeneratorProvider, cipherProvider));
      this.pfSecurityUtilsProvider = PFSecurityUtils::getInstance;
      this.pinLockManagerProvider = DoubleCheck.provider(app.filter2.PinLockManagerFactory.create(contextProvider, environmentManagerProvider, pinPreferencesProvider, pinPolicyProvider, fingerprintKeyManagerProvider, environmentRepositoryProvider, pfSecurityUtilsProvider));
      this.webViewProvider = DoubleCheck.provider(app.di3.WebViewFactory.create(appModule, contextProvider));
      this.offlinePreferences2Provider = DoubleCheck.provider(app.di3.OfflineCacheFactory2.create(appModule, environmentManagerProvider));
      this.networkMonitorProvider = DoubleCheck.provider(app.di3.ServiceUtilsFactory.create(appModule, environmentManagerProvider));
      this.actionProvider = DoubleCheck.provider(app.offline4.SingletonFactory.getInstance());
      this.displayModeProvider = DoubleCheck.provider(app.offline4.SingletonFactory2.getInstance());
      this.backgroundSyncControllerProvider = DoubleCheck.provider(app.offline4.ServiceProvider.create(contextProvider, offlinePreferences2Provider, serverPropertiesStoreProvider, networkMonitorProvider, environmentManagerProvider, actionProvider, displayModeProvider, offlineModeTrackerProvider, offlineCacheManagerProvider, appseeAnalyticsTrackerProvider));
      this.debugDrawerStateProvider = DoubleCheck.provider(app.debugdrawer.ProviderFactory.create(sharedPreferenceProviderProvider));
      this.alarmManagerProvider = DoubleCheck.provider(app.di3.AlarmManagerFactory.create(contextProvider));
      // The agent schedule of the active session (its offline cache manager holds it); none without one.
      this.chartVisualizationProvider = () -> {
        com.zennetec.sdk.ServiceNowSession session = environmentManagerProvider.get().getEnvironment();
        return session != null ? session.getAgentScheduleRepository() : null;
      };
      this.cacheExpiryAlarmSchedulerProvider = DoubleCheck.provider(app.offline4.AlarmReceiverProvider.create(applicationProvider, alarmManagerProvider, chartVisualizationProvider, offlineCacheManagerProvider, timeSourceProvider));
      this.deepLinkNavigatorProvider = DoubleCheck.provider(app.deeplink.DeepLinkRouterFactory.instance());
      this.layoutBinderProvider = DoubleCheck.provider(app.factory2.ExecutorFactory.getInstance());
      this.scheduleRepositoryProvider = DoubleCheck.provider(app.factory2.ScheduleRepositoryFactory.create(layoutBinderProvider));
      this.popupVisibilityTrackerProvider = DoubleCheck.provider(app.action2.RepositoryBundleFactory.create(environmentStorageProvider, sessionRepositoryProvider));
      this.instanceSwitchHandlerProvider = DoubleCheck.provider(app.res.InstanceSwitchHandler_Factory.create(applicationProvider, sessionRepositoryProvider, pushInstanceSwitchListenerProvider, geolocationRepositoryProvider, offlineCacheManagerProvider, offlineModeManagerProvider, appPreferenceManagerProvider, pinLockManagerProvider, urlLinkHandlerProvider, callbackHandlerProvider, analyticsManagerProvider, themeRepositoryProvider, parcelableCacheProvider, webViewProvider, backgroundSyncControllerProvider, debugDrawerStateProvider, cacheExpiryAlarmSchedulerProvider, logoutStateProvider, cookieManagerProvider, deepLinkNavigatorProvider, scheduleRepositoryProvider, userClientRepositoryProvider, variantStoreProvider, popupVisibilityTrackerProvider));
      this.cloudViewBinderProvider = DoubleCheck.provider(app.homepage.PlaceholderFactory.getInstance());
      this.rootedDeviceGuardProvider = DoubleCheck.provider(app.di3.SdkUtilsFactory.create(appModule, environmentManagerProvider));
      this.keyguardManagerProvider = DoubleCheck.provider(app.di3.KeyguardManagerFactory.create(contextProvider));
      this.pinlessDeviceGuardProvider = DoubleCheck.provider(app.filter2.KeyguardFactory.create(keyguardManagerProvider, resourcesProvider, environmentManagerProvider, remoteLogSenderProvider));
      this.lifecycleSessionCoordinatorProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.LifecycleSessionCoordinatorFactory.create(rootedDeviceGuardProvider, pinlessDeviceGuardProvider, serverPropertiesStoreProvider, environmentManagerProvider, refreshControllerProvider, offlineModeManagerProvider));
      this.sessionTrackingObserverProvider = DoubleCheck.provider(app.sessiontracking.SessionTrackingObserverFactory.create(lifecycleOwnerProvider, analyticsManagerProvider));
      this.trackingSessionProvider = DoubleCheck.provider(geolocation.TrackingSessionFactory.create(callbackHandlerProvider, skyNowAppProvider));
      this.alarmSchedulerProvider = DoubleCheck.provider(com.zennetec.sdk.utils.AlarmSchedulerFactory.create(alarmManagerProvider));
      this.permissionFacadeProvider = DoubleCheck.provider(() -> new app.permission.PermissionFacade(contextProvider.get()));
      this.intentProvider = DoubleCheck.provider(app.di3.AlarmIntentFactory.create(contextProvider));
      this.pendingIntentProvider = DoubleCheck.provider(app.di3.AlarmPendingIntentFactory.create(contextProvider, intentProvider));
      // All features on: the build carries location tracking; the server property still switches it
      // per instance.
      this.geolocationManagerProvider = DoubleCheck.provider(geolocation.GeolocationManagerFactory.create(environmentManagerProvider, trackingSessionProvider, callbackHandlerProvider, alarmSchedulerProvider, permissionFacadeProvider, serverPropertiesStoreProvider, geolocationRepositoryProvider, pendingIntentProvider, () -> true));
      this.appModuleProvider = DoubleCheck.provider(app.ui.components.ServiceFactory.getInstance());
      this.appConfigProvider = DoubleCheck.provider(app.ui.components.ApplicationStoreFactory.create(applicationProvider, appModuleProvider));
      this.foregroundNotifierProvider = DoubleCheck.provider(app.di3.SdkComponentFactory.create(appModule, environmentManagerProvider));
      this.vaNotificationCancellerProvider = DoubleCheck.provider(app.notifications2.NotificationChannelFactory.create(notificationManagerProvider, hashUtilsProvider, instanceIdProvider, foregroundNotifierProvider));
      this.buildConfigWrapperProvider = DoubleCheck.provider(() -> new app.res.BuildConfigWrapper());
      this.errorHandlerRegistrarProvider = DoubleCheck.provider(app.res.ErrorHandlerRegistrarFactory.getInstance());
      this.fileVaultCleanerProvider = DoubleCheck.provider(() -> new com.zennetec.storage.FileVaultCleaner(secureStorageProvider.get()));
      this.accessStateRepositoryProvider = DoubleCheck.provider(app.access.ApiServiceFactory.create(environmentManagerProvider));
      this.impersonationSwitchHandlerProvider = DoubleCheck.provider(app.access.RepositoryFactory.create(impersonationViewModelProvider, environmentManagerProvider, environmentRepositoryProvider));
      this.bannerTypeResolverProvider = DoubleCheck.provider(app.access.UseCaseFactory.create(accessStateRepositoryProvider, impersonationSwitchHandlerProvider));
      this.accessStateHandlerProvider = DoubleCheck.provider(() -> new app.auth.AccessStateHandler(bannerTypeResolverProvider, offlineModeManagerProvider.get(), environmentManagerProvider.get()));
      this.instanceSwitchTraceHandlerProvider = DoubleCheck.provider(app.environment.SessionFactory.create(environmentManagerProvider, environmentStatusRepositoryProvider, performanceTraceReporterProvider, appConfigProvider));
      this.deepRefreshSnackbarCallbacksProvider = DoubleCheck.provider(app.networkmetrics.ChainFactory.create(refreshControllerProvider, themeColorsViewModelProvider));
      this.networkMetricsRepositoryProvider = DoubleCheck.provider(app.injection.ui.DebugSectionProvider.getInstance());
      this.networkMetricsLifecycleObserverProvider = DoubleCheck.provider(app.networkmetrics.ScreenFactory.create(debugPreferencesProvider, networkMetricsRepositoryProvider));
      this.languageLifecycleObserverProvider = DoubleCheck.provider(app.networkmetrics.HolderFactory.create(appPreferenceManagerProvider));
      this.bundleCacheCallbacksProvider = DoubleCheck.provider(app.networkmetrics.ConfigFactory.create(bundleCacheProvider));
      this.qrScannerParamsHolderProvider = DoubleCheck.provider(provider.DefaultProvider.getInstance());
      // The session active at each get; it changes with every environment switch.
      this.sdkContextProvider = () -> environmentManagerProvider.get().getEnvironment();
      this.qrScannerParamsSyncProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.PropertyRepositoryFactory.create(sdkContextProvider, qrScannerParamsHolderProvider));
      this.emptyHolderProvider = DoubleCheck.provider(app.provider.ProviderFactory.create());
      this.fileUtilsProvider = DoubleCheck.provider(() -> new com.zennetec.sdk.utils.FileUtils());
      this.attachmentFailureCleanerProvider = DoubleCheck.provider(app.attachment.di.RepositoryFactory.create(environmentRepositoryProvider, geoLocatorProvider, environmentManagerProvider, pinlessDeviceGuardProvider, fileUtilsProvider, () -> buildConfigWrapperProvider.get().isDebugBuild(), startupCacheCleanerProvider));
      this.logoutCleanupProvider = DoubleCheck.provider(app.environment.ServiceFactory.create(environmentManagerProvider));
      this.processRestartActivityCompositionFactoryProvider = InstanceFactory.<ProcessRestartActivityCompositionFactory>create(app.networkmetrics.AppStartActivityCallbacks::new);
      this.themeColorRandomizerProvider = DoubleCheck.provider(() -> new ThemeColorRandomizer());
      // Reads the server properties through the provider each time, so a new environment's setting applies.
      this.securityPolicyProvider = DoubleCheck.provider(() -> new SecurityPolicy(serverPropertiesStoreProvider));
      this.appDelegateProvider = DoubleCheck.provider(app.res.ApplicationFactory.create(environmentManagerProvider, lifecycleOwnerProvider, notificationManagerProvider, notificationChannelProvider, lowPriorityChannelProvider, startupCacheCleanerProvider, instanceSwitchHandlerProvider, cloudViewBinderProvider, securityPolicyProvider, pinLockManagerProvider, lifecycleSessionCoordinatorProvider, sessionTrackingObserverProvider, appPreferenceManagerProvider, environmentRepositoryProvider, environmentModelProvider, fileProvider, offlineModeManagerProvider, bundleCacheProvider, firebaseAppProvider, geolocationManagerProvider, appConfigProvider, vaNotificationCancellerProvider, themeColorRandomizerProvider, buildConfigWrapperProvider, errorHandlerRegistrarProvider, crashReporterProvider, fileVaultCleanerProvider, themeColorsProvider, accessStateHandlerProvider, instanceSwitchTraceHandlerProvider, processRestartActivityCompositionFactoryProvider, deepRefreshSnackbarCallbacksProvider, networkMetricsLifecycleObserverProvider, languageLifecycleObserverProvider, bundleCacheCallbacksProvider, qrScannerParamsSyncProvider, emptyHolderProvider, attachmentFailureCleanerProvider, logoutCleanupProvider));
      this.componentLifecycleProvider = DoubleCheck.provider(() -> new NoOpComponentLifecycle());
      this.environmentLoginFlowProvider = app.environments.EnvironmentSelectorFactory.create(deviceTrustUIManagerProvider, performanceTraceReporterProvider, appPreferenceManagerProvider, customPropertiesRepoProvider, environmentManagerProvider, offlineModeManagerProvider, demoEnvironmentHelperProvider);
      this.launchViewModelProvider = app.res.MainComponentFactory.create(skyNowAppProvider, sessionRepositoryProvider, serverPropertiesStoreProvider, restClientProvider, environmentManagerProvider, performanceTraceReporterProvider, lifecycleSessionCoordinatorProvider, componentLifecycleProvider, appseeAnalyticsTrackerProvider, pinLockManagerProvider, environmentLoginFlowProvider, environmentVerifierProvider, demoEnvironmentHelperProvider, environmentStatusRepositoryProvider, refreshControllerProvider, appPreferenceManagerProvider, appDispatchersProvider, environmentRepositoryProvider, offlineModeManagerProvider);
      // One factory for the app's screens, keyed by view model class.
      // The list template screen's view model and what it needs beyond the graph's providers.
      this.listRepositoryProvider = DoubleCheck.provider(() -> new app.listdata.ListRepository(documentRepositoryProvider.get()));
      this.pendingWbaRequestsProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.PendingWbaRequests::new);
      this.eventActionHandlerProvider = app.event.SdkClientFactory.create(restClientProvider, java.util.TimeZone::getDefault, metadataRepositoryProvider, gsonProvider, app.di3.PreferencesFactory.create(appModule, environmentManagerProvider));
      // CacheManager declares no member yet: one instance stands for the app's refresh omissions.
      this.cacheManagerProvider = DoubleCheck.provider(() -> new app.refresh2.CacheManager() { });
      this.listTemplateViewModelProvider = app.di4.DocumentActivityFactory.create(applicationProvider, documentRepositoryProvider, sessionRepositoryProvider, environmentManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, chartReportRepositoryProvider, favoritesRepositoryProvider, serverPropertiesStoreProvider, postWriteBackBuilderProvider, emptyStateRegistryProvider, clientRefreshManagerProvider, listRepositoryProvider, networkMonitorProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider, apiVersionProvider, pendingWbaRequestsProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, () -> attachmentControllerProvider.get(), secureStorageProvider, () -> attachmentUploaderProvider.get(), offlineModeManagerProvider,
          com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new, environmentManagerProvider,
          () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      // The map template's view model: ListTemplateViewModel's graph plus its trace reporter.
      this.mapTemplateViewModelProvider = com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModelFactory.create(applicationProvider, documentRepositoryProvider, sessionRepositoryProvider, environmentManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, chartReportRepositoryProvider, favoritesRepositoryProvider, serverPropertiesStoreProvider, postWriteBackBuilderProvider, emptyStateRegistryProvider, clientRefreshManagerProvider, listRepositoryProvider, networkMonitorProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider, apiVersionProvider, pendingWbaRequestsProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, () -> attachmentControllerProvider.get(), secureStorageProvider, () -> attachmentUploaderProvider.get(), offlineModeManagerProvider,
          com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new, environmentManagerProvider,
          () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository(), performanceTraceReporterProvider);
      this.authPinViewModelProvider = com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModelFactory.create(applicationProvider, pinLockManagerProvider);
      this.pinSetupViewModelProvider = com.zennetec.mobilesky.ui.pin.fragment.PinSetupViewModelFactory.create(applicationProvider, pinLockManagerProvider);
      this.imageSearchViewModelProvider = () -> new app.vision.ImageSearchViewModel(appseeAnalyticsTrackerProvider);
      this.appseeConsentSyncViewModelProvider = () -> new app.appsee.consent.AppseeConsentSyncViewModel(appseeAnalyticsTrackerProvider, environmentManagerProvider.get());
      // The consent screen's view model works on the session's analytics manager (its performance
      // tracer), read on each get() as AppseeConsentManager does.
      this.appseeConsentViewModelProvider = () -> {
        app.appsee.consent.AppseeConsentViewModel viewModel = new app.appsee.consent.AppseeConsentViewModel(() -> environmentManagerProvider.get().getPerformanceTracer(), environmentManagerProvider.get());
        viewModel.setOfflineModeTracker(offlineModeManagerProvider.get());
        return viewModel;
      };
      // The settings screens' shared view model: the session's user, offline queue and outbox are
      // read from the active session when it is created; tracking sessions are on (the location
      // settings themselves say whether tracking is allowed).
      this.settingsViewModelProvider = () -> new app.favorites.SettingsViewModel(applicationProvider.get(),
          environmentManagerProvider.get().getPreferences(), offlineCacheManagerProvider.get(), offlineModeManagerProvider.get(),
          callbackHandlerProvider, serverPropertiesStoreProvider, environmentManagerProvider.get(),
          () -> new com.zennetec.sdk.properties.ChartAccessibilityRepo(sharedPreferenceProviderProvider.get(), serverPropertiesStoreProvider.get(), environmentUrlProvider.get(), environmentManagerProvider.get()),
          debugDrawerStateProvider.get(), performanceTraceManagerProvider.get(), impersonationViewModelProvider.get(),
          environmentManagerProvider.get().getPreferencesStore(), deviceRegistrationManagerProvider.get(), environmentRepositoryProvider.get(),
          new app.storage2.StorageSettings(sharedPreferenceProviderProvider.get()), bannerPreferenceManagerProvider.get(),
          new app.context.TimestampFormatter((obrelia.MobileSettings) obreLiaConsumerProvider.get(), contextProvider.get(), new app.core2.LocaleConfig(java.util.Locale.getDefault(), java.util.TimeZone.getDefault())),
          true);
      this.settingsThemeViewModelProvider = () -> new app.settings.theme.SettingsThemeViewModel(themeRepositoryProvider.get(), sessionRepositoryProvider.get(), performanceTraceReporterProvider.get(), appseeAnalyticsTrackerProvider, appDispatchersProvider.get(), tabBarViewModelProvider.get());
      this.settingsLanguageViewModelProvider = () -> app.mapprovider.SettingsModule.INSTANCE.providePreferencesSettings(appPreferenceManagerProvider.get());
      this.notificationListViewModelProvider = () -> new app.notifications.NotificationListViewModel(applicationProvider.get(), environmentManagerProvider.get(), pushNotificationRepositoryProvider.get(), environmentManagerProvider.get().getNotificationSettings(), offlineModeManagerProvider.get(), themeColorsProvider, sessionRepositoryProvider.get());
      this.notificationPreferencesViewModelProvider = () -> app.ui.state2.StateViewModelProvider.provideViewModel(new app.favorites.NotificationPreferenceManager(app.di3.NetworkConfigFactory.provideNetworkConfig(appModule, environmentManagerProvider.get())));
      this.notificationCategoriesViewModelProvider = () -> app.factories.ReportViewModelFactory.newInstance(new app.favorites.NotificationPreferenceManager(app.di3.NetworkConfigFactory.provideNetworkConfig(appModule, environmentManagerProvider.get())), notificationAnalyticsTrackerProvider.get());
      this.diagnosticsViewModelProvider = () -> new app.diagnostics.DiagnosticsViewModel(appConfigManagerProvider.get(), new config.VersionProvider(contextProvider.get()));
      this.firstDayOfWeekPreferencesViewModelProvider = () -> {
        app.inject2.FirstDayOfWeekPreferencesViewModel viewModel = new app.inject2.FirstDayOfWeekPreferencesViewModel(new app.storage2.StorageSettings(sharedPreferenceProviderProvider.get()), appDispatchersProvider.get());
        viewModel.themeColorsLiveData = themeColorsViewModelProvider.get();
        return viewModel;
      };
      // The impersonation screens' view models: the sheet's (app.di.factory.ImpersonationViewModel)
      // over the impersonation repository, the user list's over the paged users of the session.
      this.impersonationUtilsProvider = () -> new app.di.factory.ImpersonationUtils(() -> environmentManagerProvider.get().getPushRegistry(), singleOfStringProvider.get(), impersonationViewModelProvider);
      this.impersonationDialogViewModelProvider = app.di.factory.ContextFactory.create(impersonationViewModelProvider, impersonationUtilsProvider);
      this.impersonateListViewModelProvider = () -> new app.di.factory.ImpersonateListViewModel(app.di.factory.ScreenFactory.provide(restClientProvider), impersonationUtilsProvider.get());
      // Custom instances are allowed by the app itself; the MAM policy's restriction is read by the
      // environment repository (hasCustomInstanceAccess).
      this.environmentManagementViewModelProvider = () -> new com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel(environmentRepositoryProvider.get(), environmentManagerProvider.get(), demoEnvironmentHelperProvider.get(), true);
      this.parameterScreenStateCacheProvider = DoubleCheck.provider(() -> new app.parameter.state.ParameterScreenStateCache(environmentManagerProvider.get()));
      // The attachment options the app offers everywhere, keyed by their option id (the request
      // code their result comes back with).
      this.attachmentControllerProvider = () -> {
        java.util.Map<Integer, viewmodel.AttachmentController.AttachmentCollector> collectors = new java.util.LinkedHashMap<>();
        for (viewmodel.AttachmentController.AttachmentCollector collector : java.util.Arrays.<viewmodel.AttachmentController.AttachmentCollector>asList(
            new com.zennetec.mobilesky.utils.CameraAttachmentSource(),
            new com.zennetec.mobilesky.utils.GalleryPickerOption(contextProvider.get(), intentFactoryProvider.get()),
            new com.zennetec.mobilesky.utils.ContextHandler(contextProvider.get(), intentFactoryProvider.get()),
            new com.zennetec.mobilesky.utils.IntentHandler(intentFactoryProvider.get(), environmentManagerProvider.get().getEnvironment().getAttachmentRepository()))) {
          collectors.put(collector.getOptionId(), collector);
        }
        return viewmodel.ActionMapFactory.provide(collectors);
      };
      this.attachmentUploaderProvider = () -> new app.attachment.AttachmentUploader(attachmentControllerProvider.get(), secureStorageProvider.get(), offlineModeManagerProvider.get(), () -> environmentManagerProvider.get().getOfflineQueue(), restClientProvider, contextProvider.get(), documentRepositoryProvider, environmentManagerProvider);
      this.alpViewModelProvider = app.homepage.ActionSheetPresenterFactory.create(applicationProvider, alpRepositoryProvider, sessionRepositoryProvider,
          () -> environmentManagerProvider.get().getPreferences(), documentRepositoryProvider, offlineModeManagerProvider, serverPropertiesStoreProvider,
          themeColorsProvider, themeColorsLiveDataProvider, appPreferenceManagerProvider, intentFactoryProvider, appseeAnalyticsTrackerProvider,
          analyticsManagerProvider, clientRefreshManagerProvider, eventActionHandlerProvider, environmentManagerProvider, pendingWbaRequestsProvider,
          parameterScreenStateCacheProvider, () -> environmentManagerProvider.get().getEnvironment().getNassPreferences(),
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider,
          attachmentUploaderProvider, offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new,
          environmentManagerProvider, () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      // The parameter (input form) screen's view model: its documents and inputs, the reference
      // lists, client scripts and refine menu (lanvito) it works with, and the attachment fields as
      // the list template's.
      Provider<app.lanvito.actions.ParameterLanviToRepository> parameterLanviToRepositoryProvider = DoubleCheck.provider(app.lanvito.actions.ServiceFactory.create(
          app.di3.RestServiceFactory.create(environmentManagerProvider), app.lanvito.actions.RefineActionTransformer::new, kotlinx.coroutines.Dispatchers::getIO,
          app.di3.InstanceFactory.create(), app.polling.ActionPollingSource::new, app.core.MultiLogger::new));
      Provider<com.zennetec.sdk.ReferenceListDocumentFactory> referenceListDocumentFactoryProvider = app.di3.SdkSessionFactory3.create(appModule, offlineModeManagerProvider,
          () -> new com.zennetec.sdk.OnlineReferenceListFactory(restClientProvider),
          () -> new com.zennetec.sdk.offline.OfflineReferenceListFactory(app.di3.ScriptsFactory.provideScripts(appModule, environmentManagerProvider.get()),
              app.di3.PreferencesFactory.providePreferences(appModule, environmentManagerProvider.get())));
      obrelia.MobileSettings mobileSettings = (obrelia.MobileSettings) obreLiaConsumerProvider.get();
      this.clientScriptLoggerProvider = DoubleCheck.provider(com.zennetec.mobilesky.parameter.clientscript.ScriptSessionFactory.create(
          secureStorageProvider, contextProvider, intentFactoryProvider, appDispatchersProvider, environmentManagerProvider));
      this.parameterViewModelProvider = app.action.ParameterFactory.create(applicationProvider,
          com.zennetec.mobilesky.repository.SyncTaskFactory.create(uIRulesDocumentProcessorProvider, apiVersionProvider, referenceListDocumentFactoryProvider,
              () -> new com.zennetec.mobilesky.utils.DocumentItemMapper(serverPropertiesStoreProvider)),
          parameterDocumentRepositoryProvider,
          DoubleCheck.provider(com.zennetec.mobilesky.repository.RulesRepositoryFactory.create(parameterDocumentRepositoryProvider, uIRulesDocumentProcessorProvider,
              environmentManagerProvider, pageBuilderProvider,
              () -> new app.inject.repository.InputChangeHandler(new app.inject.repository.ChangeDebouncer(), di.ServiceModule.INSTANCE.provideLocationTracker(mobileSettings)),
              inputActionAttachmentCacheProvider)),
          () -> !offlineModeManagerProvider.get().isOffline(), parameterRequestFactoryProvider, app.di3.CalendarFactory.create(appModule),
          locationPermissionGateProvider, resourcesProvider, performanceTraceTrackerProvider, apiVersionProvider, appseeAnalyticsTrackerProvider,
          () -> environmentManagerProvider.get().getPreferencesStore(), offlineModeManagerProvider, () -> di.ServiceModule.INSTANCE.provideSessionTracker(mobileSettings),
          secureStorageProvider, app.di3.SessionAccountFactory.create(appModule, environmentManagerProvider), gsonProvider,
          com.zennetec.mobilesky.parameter.clientscript.InputValueBridgeFactory::new, com.zennetec.mobilesky.parameter.clientscript.FormUiBridgeFactory::new,
          () -> new com.zennetec.mobilesky.parameter.clientscript.ScriptLogBridgeFactory(clientScriptLoggerProvider.get()),
          com.zennetec.mobilesky.parameter.clientscript.ScopeBridgeFactory::new, com.zennetec.sdk.analytics.TrackerFactory.create(appseeAnalyticsTrackerProvider),
          () -> new app.analytics.ReferenceListAdapterProviders(
              new app.analytics.MultiSelectReferenceListAdapterProvider(themeColorsProvider, appseeAnalyticsTrackerProvider, mobileSettings),
              new app.analytics.SelectedReferenceListItemViewsAdapterProvider(themeColorsProvider, appseeAnalyticsTrackerProvider, mobileSettings),
              new app.analytics.SelectedReferenceListDisplayValueAdapterProvider(themeColorsProvider, offlineModeManagerProvider.get())),
          app.injection.singleton.ParameterNumberItemHelper::new, pendingWbaRequestsProvider,
          () -> new app.analytics.providers.StringInputEventUseCase(offlineModeManagerProvider.get(), parameterLanviToRepositoryProvider.get(), new app.core.MultiLogger()),
          () -> new app.analytics.providers.RepositoryResetUseCase(parameterLanviToRepositoryProvider.get()),
          () -> new app.analytics.providers.RefineMenuItemsUseCase(parameterLanviToRepositoryProvider.get(), new app.core.MultiLogger()),
          () -> new app.analytics.providers.ProcessActionUseCase(parameterLanviToRepositoryProvider.get()),
          () -> new app.analytics.providers.MenuItemClickedUseCase(parameterLanviToRepositoryProvider.get(), new app.analytics.providers.ShowKeyboardSubMenuUseCase(),
              new app.analytics.providers.ExecuteActionUseCase(parameterLanviToRepositoryProvider.get(), new app.lanvito.actions.RefineReducer(), new app.core.MultiLogger()),
              new app.lanvito.actions.RefineReducer(), new app.core.MultiLogger(), appseeAnalyticsTrackerProvider),
          () -> new app.analytics.providers.ClearSelectionUseCase(parameterLanviToRepositoryProvider.get()),
          app.analytics.providers.ResetStateUseCase::new, app.lanvito.actions.RefineReducer::new,
          () -> new app.analytics.providers.FeedbackUseCase(parameterLanviToRepositoryProvider.get(), appseeAnalyticsTrackerProvider),
          app.core.MultiLogger::new, documentRepositoryProvider, environmentManagerProvider, urlLinkHandlerProvider, clientRefreshManagerProvider,
          serverPropertiesStoreProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider, parameterScreenStateCacheProvider,
          inputActionAttachmentCacheProvider,
          app.di5.StorageBackedFactory.create(secureStorageProvider, environmentUrlProvider, sdkContextProvider, image.BitmapDecoder::new),
          serverPropertiesStoreProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, () -> attachmentControllerProvider.get(), secureStorageProvider,
          () -> attachmentUploaderProvider.get(), offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new,
          environmentManagerProvider, () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      // The parameter screen's indoor map reservation inputs: the reservation state over the custom
      // map template of the active session's indoor map API (as IndoorMapSelection's), its floors,
      // more-actions menu, trackers and logger.
      this.indoorMapReservationViewModelProvider = () -> {
        app.indoormap.repository.IndoorMapRepository indoorMapRepository = indoorMapRepository();
        app.core.EventHandler logger = app.factory2.IndoorMapModule.INSTANCE.provideIndoorMapLogger(new app.core.MultiLogger());
        app.res.BuildConfigWrapper buildConfig = new app.res.BuildConfigWrapper();
        indoormap.performance.ReservationPerformanceTracker performanceTracker = app.factory2.IndoorMapModule.INSTANCE.provideTraceAnalytics(performanceTraceReporterProvider.get(), buildConfig, logger);
        reservation.parsing.ReservationDataParser parser = app.factory2.IndoorMapModule.INSTANCE.provideReservationDataParser();
        app.accessibility.MapAccessibilityPrefs prefs = app.factory2.IndoorMapModule.INSTANCE.provideIndoorMapPreferences(sharedPreferenceProviderProvider.get());
        app.accessibility.MapAccessibilitySettings accessibility = new app.sheet.contentdescription.IndoorMapAccessibilitySettings(
            app.factory2.IndoorMapModule.INSTANCE.provideAccessibilityModeProvider(contextProvider.get()), prefs);
        moreactions.MoreActionsStrings strings = app.factory2.ProvidedMoreActionsStringsFactory.proxyProvide(contextProvider.get());
        return new com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel(
            new app.map.reservation.ReservationStateProviderImpl(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(
                    com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Loading.INSTANCE),
                new indoormap.reservation.state.ReservationStateFactoryImpl(parser, accessibility), accessibility, parser,
                app.factory2.PointOfInterestUiMapperFactory.provide(contextProvider.get()), new app.errors2.AndroidErrorMessageResolver(contextProvider.get()),
                logger, performanceTracker, new usecase.HandleFloorSelected(), new usecase.HandleCarouselScrolled(),
                new floorlist.GetFloorsFromReferenceList(indoorMapRepository)),
            app.factory2.TrackerFactory.provide(), app.factory2.ObserverFactory.provide(), new custommap.GetCustomMapTemplateModel(indoorMapRepository),
            new custommap.CreateInitialMapInitModels(app.factory2.IndoorMapModule.INSTANCE.provideReservationItemsUseCase(
                app.factory2.IndoorMapModule.INSTANCE.provideSgvItemRepository(), new app.template.ReservationTemplateModelFactoryImpl())),
            app.factory2.HandleMoreActionSelectableItemClickedFactory.provide(
                app.factory2.BindingFactory.provide(strings, new moreactions.MapModeActionProvider(contextProvider.get(), prefs)),
                app.factory2.RepositoryBinderFactory.provide(strings)),
            logger, app.factory2.HookFactory.provide(strings),
            app.factory2.IndoorMapModule.INSTANCE.provideAppseeAnalyticsTracker(appseeAnalyticsTrackerProvider, buildConfig, logger), performanceTracker);
      };
      // The unqualified LiveData<Boolean> of this graph is the night-mode one.
      this.geolocationViewModelProvider = com.zennetec.mobilesky.ui.location.GeolocationViewModel_Factory.create(applicationProvider, callbackHandlerProvider,
          () -> new app.permission.PermissionController(permissionFacadeProvider.get()), appseeAnalyticsTrackerProvider, themeColorsLiveDataProvider, liveDataOfBooleanProvider);
      this.reportParamsViewModelProvider = com.zennetec.mobilesky.ui.params.ParamsViewModelFactory.create(this::paramListRepository,
          com.zennetec.mobilesky.ui.params.ImageParamMediator::new, performanceTraceReporterProvider,
          () -> environmentManagerProvider.get().getPreferencesStore(), documentRepositoryProvider, pendingWbaRequestsProvider);
      this.paramsViewModelProvider = () -> new com.zennetec.mobilesky.ui.params.ParamsViewModel(paramListRepository());
      // Each view model gets its own screen-change registry: it clears all of it when cleared.
      this.actionViewModelProvider = app.viewmodel.ActionViewModelFactory.create(applicationProvider, pushNotificationRepositoryProvider,
          documentRepositoryProvider, offlineModeManagerProvider, applicationRepositoryProvider, environmentManagerProvider,
          screen.observer.ScreenChangeObservers::new,
          () -> new app.ui.components.ContentItem(environmentManagerProvider.get(), accessStateHandlerProvider.get(),
              () -> environmentManagerProvider.get().getPreferences(), multiInstanceSwitchManagerProvider.get(), resourcesProvider.get()),
          eventActionHandlerProvider,
          app.activityhost.ScopedActivityFactory.newFactory(new app.action2.AppComponentFactory(
              io.reactivex.rxjava3.android.schedulers.AndroidSchedulers::mainThread, io.reactivex.rxjava3.schedulers.Schedulers::io,
              appseeAnalyticsTrackerProvider, environmentStorageProvider, urlLinkHandlerProvider, popupVisibilityTrackerProvider)));
      this.paramListViewModelProvider = () -> new app.listpicker.ParamListViewModel(paramListRepository(), new app.listpicker.SelectionCounter(themeColorsProvider));
      this.tabVisibilityTrackerProvider = DoubleCheck.provider(tabs.visibility.TabVisibilityTrackerImpl::new);
      // The main screen's view model. No tab fragment of the tree is an ActiveTabMonitor, so the
      // active-tab provider answers none (the view model skips its refresh and remote check then);
      // the DND prompt and the remote check stay off, no module method of the tree turning them on.
      this.dynamicMenuViewModelProvider = com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModelFactory.create(() -> tabBarViewModelProvider.get(),
          debugDrawerStateProvider, performanceTraceManagerProvider, offlineModeManagerProvider, resourcesProvider, tabVisibilityTrackerProvider,
          () -> new app.favorites.NotificationPreferenceManager(app.di3.NetworkConfigFactory.provideNetworkConfig(appModule, environmentManagerProvider.get())),
          eventActionHandlerProvider,
          () -> new com.zennetec.mobilesky.ui.dynamic_menu.core.InstanceSwitchResolver(environmentManagerProvider.get(), environmentRepositoryProvider.get()),
          () -> new app.ui.components.ContentItem(environmentManagerProvider.get(), accessStateHandlerProvider.get(),
              () -> environmentManagerProvider.get().getPreferences(), multiInstanceSwitchManagerProvider.get(), resourcesProvider.get()),
          app.activityhost.ScopedActivityFactory.newFactory(new app.action2.AppComponentFactory(
              io.reactivex.rxjava3.android.schedulers.AndroidSchedulers::mainThread, io.reactivex.rxjava3.schedulers.Schedulers::io,
              appseeAnalyticsTrackerProvider, environmentStorageProvider, urlLinkHandlerProvider, popupVisibilityTrackerProvider)),
          () -> false, () -> false, () -> null, notificationManagerProvider, sessionRepositoryProvider, environmentManagerProvider,
          () -> new phone.PhoneDialogFactory(contextProvider.get(), intentFactoryProvider.get()), pendingWbaRequestsProvider,
          parameterScreenStateCacheProvider);
      this.favoritesViewModelProvider = () -> new app.favorites.FavoritesViewModel(applicationProvider.get(), documentRepositoryProvider.get(),
          environmentManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), serverPropertiesStoreProvider,
          performanceTraceReporterProvider.get(), chartReportRepositoryProvider.get(), favoritesRepositoryProvider.get(), appseeAnalyticsTrackerProvider,
          emptyStateRegistryProvider, clientRefreshManagerProvider.get(), cacheManagerProvider.get(), serverCapabilitiesProvider.get(),
          themeColorsProvider, sessionRepositoryProvider.get(), eventActionHandlerProvider.get(), pendingWbaRequestsProvider.get(),
          networkMonitorProvider.get());
      this.environmentViewModelProvider = () -> com.zennetec.mobilesky.ui.environments.EnvironmentViewModelFactory.newInstance(environmentVerifierProvider.get(), resourcesProvider.get());
      // Custom instances follow the MAM policy, as for EnvironmentManagementActivity.
      this.environmentsListViewModelProvider = () -> new app.environments.EnvironmentsListViewModel(environmentRepositoryProvider.get(),
          environmentStatusRepositoryProvider.get(), environmentManagerProvider.get(), demoEnvironmentHelperProvider.get(),
          new app.environments.EnvironmentLoginStatusCacheStore(appPreferenceManagerProvider.get(), gsonProvider.get()),
          environmentRepositoryProvider.get().hasCustomInstanceAccess(), appConfigManagerProvider.get());
      // The calendar template's view model: ListTemplateViewModel's graph plus the attachment
      // fields AlpViewModel's factory sets (file store, folder, collectors, uploader, stream model).
      this.calendarTemplateViewModelProvider = app.calendar3.CalendarTemplateViewModelFactory.create(applicationProvider, documentRepositoryProvider,
          sessionRepositoryProvider, environmentManagerProvider, offlineModeManagerProvider, chartReportRepositoryProvider, favoritesRepositoryProvider,
          urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider, postWriteBackBuilderProvider, emptyStateRegistryProvider,
          clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, networkMonitorProvider, eventActionHandlerProvider,
          pendingWbaRequestsProvider, () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider,
          secureStorageProvider, attachmentUploaderProvider, offlineModeManagerProvider,
          com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new, environmentManagerProvider,
          () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository(), performanceTraceReporterProvider);
      // The applications list's view model (the session's applications).
      this.applicationListViewModelProvider = ui.applications.ApplicationListViewModelFactory.create(applicationRepositoryProvider, serverPropertiesStoreProvider, offlineModeManagerProvider, applicationProvider);
      // The outbox screen's view model, over the session's outbox (EnvironmentManager.getPreferencesStore).
      this.outboxViewModelProvider = com.zennetec.mobilesky.ui.offline.OutboxViewModel_Factory.create(() -> environmentManagerProvider.get().getPreferencesStore(),
          offlineRefreshControllerProvider, offlineModeManagerProvider, offlineSyncManagerProvider);
      // The list screens' filter drawer.
      this.filterListViewModelProvider = app.filter.FilterListViewModelFactory.getInstance();
      // The item sections screen's view model (ApplicationFactory), with the attachment fields as the calendar template's.
      this.itemSectionsViewModelProvider = app.injection.root.ApplicationFactory.create(applicationProvider, documentRepositoryProvider, environmentManagerProvider,
          offlineModeManagerProvider, urlLinkHandlerProvider, performanceTraceReporterProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider,
          chartReportRepositoryProvider, analyticsManagerProvider, emptyStateRegistryProvider, networkMonitorProvider, clientRefreshManagerProvider,
          cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider, pendingWbaRequestsProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider,
          attachmentUploaderProvider, offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new,
          environmentManagerProvider, () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      this.signatureViewModelProvider = () -> new signature.SignatureViewModel();
      // The data visualization screen's view models: the document view model (with the attachment
      // fields as the calendar template's) and the chart view model of its charts.
      this.chartAccessibilityRepoProvider = () -> new com.zennetec.sdk.properties.ChartAccessibilityRepo(sharedPreferenceProviderProvider.get(), serverPropertiesStoreProvider.get(), environmentUrlProvider.get(), environmentManagerProvider.get());
      this.dataVisualizationViewModelProvider = app.chart2.DocumentScreenFactory.create(applicationProvider, documentRepositoryProvider, environmentManagerProvider,
          offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider, performanceTraceReporterProvider,
          chartReportRepositoryProvider, favoritesRepositoryProvider, chartAccessibilityRepoProvider, postWriteBackBuilderProvider, emptyStateRegistryProvider,
          clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, networkMonitorProvider, visualizationRepositoryProvider,
          metadataRepositoryProvider, eventActionHandlerProvider, app.di3.LocaleFormatterFactory.create(appModule, resourcesProvider), pendingWbaRequestsProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider, attachmentUploaderProvider,
          offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new, environmentManagerProvider,
          () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      // The chart document screen's (Template-Chart) view model: a document view model over the chart reports.
      this.chartReportViewModelProvider = app.chart.ChartViewModelFactory.create(applicationProvider, documentRepositoryProvider, environmentManagerProvider,
          offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider, performanceTraceReporterProvider,
          chartReportRepositoryProvider, favoritesRepositoryProvider, chartAccessibilityRepoProvider, postWriteBackBuilderProvider, emptyStateRegistryProvider,
          clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, networkMonitorProvider, eventActionHandlerProvider, pendingWbaRequestsProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider, attachmentUploaderProvider,
          offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new, environmentManagerProvider,
          () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      this.chartViewModelProvider = app.chart2.ChartDataFactory.create(offlineModeManagerProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider,
          performanceTraceReporterProvider, visualizationRepositoryProvider, serverCapabilitiesProvider, networkMonitorProvider, appDispatchersProvider,
          chartAccessibilityRepoProvider, app.di3.ConfigFactory2.create(appModule));
      // The Template-Calendar2 screen's view model: the document view model's graph (as the calendar
      // template's), the calendar groups repository over the session, today's date and the range/agenda factories.
      this.calendar2ViewModelProvider = () -> new app.calendar.Calendar2ViewModel(applicationProvider.get(), documentRepositoryProvider.get(),
          sessionRepositoryProvider.get(), environmentManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(),
          serverPropertiesStoreProvider, chartReportRepositoryProvider.get(), favoritesRepositoryProvider.get(), appseeAnalyticsTrackerProvider,
          emptyStateRegistryProvider, postWriteBackBuilderProvider.get(), clientRefreshManagerProvider.get(), cacheManagerProvider.get(),
          serverCapabilitiesProvider.get(),
          new com.zennetec.mobilesky.repository.CalendarGroupRepository(restClientProvider.get(), environmentManagerProvider.get(),
              offlineModeManagerProvider.get(), serverPropertiesStoreProvider, new app.storage2.StorageSettings(sharedPreferenceProviderProvider.get()),
              documentQueryRouterProvider, offlineCacheManagerProvider,
              new app.core2.LocaleConfig(java.util.Locale.getDefault(), java.util.TimeZone.getDefault())),
          themeColorsViewModelProvider.get(), appDispatchersProvider.get(), performanceTraceReporterProvider.get(), networkMonitorProvider.get(),
          eventActionHandlerProvider.get(), java.time.LocalDate::now, new app.calendar.LoadingRangeCalculator.Factory(),
          new calendar.CalendarDataSource.Factory(), pendingWbaRequestsProvider.get());
      // The parameter screen's indoor map reservation inputs: the custom map template comes from the
      // active session's indoor map API, on the IO dispatcher.
      this.indoorMapSelectionProvider = () -> new app.indoormap.reservation.IndoorMapSelection(
          new custommap.GetCustomMapTemplateModel(indoorMapRepository()),
          app.factory2.IndoorMapModule.INSTANCE.provideIndoorMapLogger(new app.core.MultiLogger()));
      // The maps settings screen: the map caches' size and clearing (the custom map files in the
      // secure storage, the map tiles' offline store) and the indoor map accessibility settings.
      this.mapSettingsViewModelProvider = () -> {
        app.core.EventHandler logger = app.factory2.IndoorMapModule.INSTANCE.provideIndoorMapLogger(new app.core.MultiLogger());
        mapcache.MapCache mapCache = app.factory2.IndoorMapModule.INSTANCE.provideMapCache(secureStorageProvider.get(), logger,
            app.factory2.CoreProvidersModule.INSTANCE.provideOfflineStorage(contextProvider.get()));
        return app.factory2.OfflineAttachmentStorageManager.instance.provideMapSettingsViewModel(logger,
            app.factory2.OfflineAttachmentStorageManager.instance.provideCacheSizeFormatter(contextProvider.get()),
            new app.sheet.contentdescription.IndoorMapAccessibilitySettings(
                app.factory2.IndoorMapModule.INSTANCE.provideAccessibilityModeProvider(contextProvider.get()),
                app.factory2.IndoorMapModule.INSTANCE.provideIndoorMapPreferences(sharedPreferenceProviderProvider.get())),
            app.factory2.IndoorMapModule.INSTANCE.provideMapCacheUseCase(mapCache), app.factory2.IndoorMapModule.INSTANCE.provideMapCacheReader(mapCache));
      };
      // The parameter screen's custom map inputs: the venue is downloaded from the map's own URL
      // (CustomMapRestServiceProvider), with the attachment fields as the calendar template's.
      this.customMapViewModelProvider = custommap.AppComponentInjectorFactory.create(applicationProvider,
          () -> new com.zennetec.mobilesky.repository.CustomMapRepository(environmentManagerProvider.get(), new app.network.CustomMapRestServiceProvider(
              new retrofit2.Retrofit.Builder().addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonProvider.get()))
                  .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create()),
              new okhttp3.OkHttpClient.Builder(), firebaseTracerProvider.get()).get()),
          () -> new app.custommap.CustomMapPerformanceTracker(performanceTraceReporterProvider.get()), custommap.CustomMapScreenFactory::new,
          () -> new custommap.CarouselItemAdapter(themeColorsProvider, appseeAnalyticsTrackerProvider, (obrelia.MobileSettings) obreLiaConsumerProvider.get()),
          () -> new custommap.CarouselCardAdapter(themeColorsProvider, appseeAnalyticsTrackerProvider, (obrelia.MobileSettings) obreLiaConsumerProvider.get()),
          () -> new custommap.FloorSwitcherAdapter(resourcesProvider.get(), themeColorsProvider.get()), custommap2.MapNavigationHelper::new,
          () -> new custommap.CustomMapColorProvider(themeColorsLiveDataProvider.get()), () -> new custommap2.MapAnalyticsTracker(appseeAnalyticsTrackerProvider),
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider, attachmentUploaderProvider,
          offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new, environmentManagerProvider,
          () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      // The global search screen's view models, over the session's RestClient.
      this.globalSearchRepositoryProvider = () -> new com.zennetec.mobilesky.repository.GlobalSearchRepository(environmentManagerProvider.get().getCurrentSync());
      this.searchPerformanceTrackerProvider = app.globalsearch.SearchInputFactory.create(performanceTraceReporterProvider);
      this.searchStateViewModelProvider = app.globalsearch.EmptyStateFactory.instance();
      this.globalSearchViewModelProvider = app.globalsearch.SearchModelFactory.create(globalSearchRepositoryProvider, appseeAnalyticsTrackerProvider,
          () -> new com.zennetec.sdk.analytics.ElapsedTimer(timeSourceProvider.get()), performanceTraceReporterProvider, analyticsManagerProvider,
          uIRulesDocumentProcessorProvider, offlineModeManagerProvider, eventActionHandlerProvider, io.reactivex.rxjava3.schedulers.Schedulers::io,
          io.reactivex.rxjava3.android.schedulers.AndroidSchedulers::mainThread, environmentManagerProvider, app.globalsearch.SearchHandlerFactory.create(globalSearchRepositoryProvider));
      this.globalSearchAutoCompleteViewModelProvider = () -> new app.search.suggestions.GlobalSearchViewModel(globalSearchRepositoryProvider.get(),
          () -> environmentManagerProvider.get().getTrackingSession(), searchPerformanceTrackerProvider.get(), serverPropertiesStoreProvider);
      this.globalSearchSuggestionsViewModelProvider = app.globalsearch.SearchStateFactory.create(globalSearchRepositoryProvider, searchPerformanceTrackerProvider);
      // The cells template screen's view model (a form's cells page), with the attachment fields as the form's.
      this.templateViewModelProvider = app.cells.TemplateViewModel_Factory.create(applicationProvider, documentRepositoryProvider, environmentManagerProvider,
          offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider, chartReportRepositoryProvider,
          emptyStateRegistryProvider, clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider,
          pendingWbaRequestsProvider, networkMonitorProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider,
          attachmentUploaderProvider, offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new,
          environmentManagerProvider, () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      // The activity stream's view model (a form's journal page), with the attachment fields as the cells page's.
      this.activityStreamViewModelProvider = com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel_Factory.create(applicationProvider, documentRepositoryProvider, environmentManagerProvider,
          offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider, chartReportRepositoryProvider,
          emptyStateRegistryProvider, clientRefreshManagerProvider, cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider,
          pendingWbaRequestsProvider, networkMonitorProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider,
          attachmentUploaderProvider, offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new,
          environmentManagerProvider, () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository(), offlineAttachmentResolverProvider);
      // The document (form) screen's view model, with the attachment fields as the list template's.
      this.formDocumentViewModelProvider = app.dialog.DocumentPresenterFactory.create(applicationProvider, documentRepositoryProvider, environmentManagerProvider,
          offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, serverPropertiesStoreProvider, chartReportRepositoryProvider,
          favoritesRepositoryProvider, postWriteBackBuilderProvider, emptyStateRegistryProvider, uIRulesDocumentProcessorProvider, clientRefreshManagerProvider,
          cacheManagerProvider, serverCapabilitiesProvider, eventActionHandlerProvider,
          () -> new com.zennetec.mobilesky.repository.FullDocumentFetcher(environmentManagerProvider.get()),
          app.dialog.ColumnWidthCalculatorFactory.create(app.providers.DisplayMetricsProvider::new), pendingWbaRequestsProvider, networkMonitorProvider,
          () -> environmentManagerProvider.get().getLocalCache(), fileProvider, attachmentControllerProvider, secureStorageProvider,
          attachmentUploaderProvider, offlineModeManagerProvider, com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel::new,
          environmentManagerProvider, () -> environmentManagerProvider.get().getEnvironment().getAttachmentRepository());
      // The routing screen's view model (a notification's or a link's destination), on the session's client when it is made.
      this.deepLinkViewModelProvider = () -> {
        RestClient client = environmentManagerProvider.get().getCurrentSync();
        app.attachment.WebViewDestinationFactory webViews = new app.attachment.WebViewDestinationFactory();
        app.deeplink.ActionDestinationScreenLoader actions = new app.deeplink.ActionDestinationScreenLoader(client);
        app.deeplink.UniversalLinkResolver universalLinks = new app.deeplink.UniversalLinkResolver(client, documentRepositoryProvider.get(), resourcesProvider.get(),
            appseeAnalyticsTrackerProvider.get(), offlineModeManagerProvider.get(), webViews, new app.deeplink.UniversalLinkScreenMapper(), serverPropertiesStoreProvider);
        com.zennetec.mobilesky.deeplink.DeepLinkResolver links = new com.zennetec.mobilesky.deeplink.DeepLinkResolver(contextProvider.get(), client,
            new app.deeplink.DeepLinkParamsParser(gsonProvider.get()), universalLinks,
            new com.zennetec.mobilesky.utils.InstanceResolver(hashUtilsProvider.get(), instanceIdProvider, environmentStatusRepositoryProvider.get(), multiInstanceSwitchManagerProvider.get()),
            urlLinkHandlerProvider.get(), documentRepositoryProvider.get(), actions, appseeAnalyticsTrackerProvider.get(), webViews);
        return new app.deeplink.DeepLinkViewModel(links, pushNotificationRepositoryProvider.get(), universalLinks, urlLinkHandlerProvider.get(),
            environmentRepositoryProvider.get(), resourcesProvider.get(), hashUtilsProvider.get(), actions, webViews);
      };
      // The barcode input's scan view models (a row's or the scan screens'); the permission controller over the app's facade.
      this.barcodeSingleScanViewModelProvider = barcodescan.BarcodeSingleScanViewModelFactory.create(parameterDocumentRepositoryProvider,
          () -> new app.permission.PermissionController(permissionFacadeProvider.get()), serverPropertiesStoreProvider, appseeAnalyticsTrackerProvider);
      this.barcodeMultiScanViewModelProvider = app.barcode.multiscan.ServiceClientFactory.create(parameterDocumentRepositoryProvider,
          () -> new app.permission.PermissionController(permissionFacadeProvider.get()), serverPropertiesStoreProvider, appseeAnalyticsTrackerProvider);
      this.viewModelFactoryProvider = DoubleCheck.provider(() -> new ViewModelFactory(dagger.internal.MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(27)
          .put(app.vision.ImageSearchViewModel.class, (Provider) imageSearchViewModelProvider)
          .put(app.appsee.consent.AppseeConsentSyncViewModel.class, (Provider) appseeConsentSyncViewModelProvider)
          .put(app.appsee.consent.AppseeConsentViewModel.class, (Provider) appseeConsentViewModelProvider)
          .put(app.favorites.SettingsViewModel.class, (Provider) settingsViewModelProvider)
          .put(app.settings.theme.SettingsThemeViewModel.class, (Provider) settingsThemeViewModelProvider)
          .put(settings.language.SettingsLanguageViewModel.class, (Provider) settingsLanguageViewModelProvider)
          .put(app.notifications.NotificationListViewModel.class, (Provider) notificationListViewModelProvider)
          .put(app.ui.state2.NotificationPreferencesViewModel.class, (Provider) notificationPreferencesViewModelProvider)
          .put(app.factories.NotificationCategoriesViewModel.class, (Provider) notificationCategoriesViewModelProvider)
          .put(app.diagnostics.DiagnosticsViewModel.class, (Provider) diagnosticsViewModelProvider)
          .put(app.inject2.FirstDayOfWeekPreferencesViewModel.class, (Provider) firstDayOfWeekPreferencesViewModelProvider)
          .put(app.di.factory.ImpersonationViewModel.class, (Provider) impersonationDialogViewModelProvider)
          .put(app.di.factory.ImpersonateListViewModel.class, (Provider) impersonateListViewModelProvider)
          .put(com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel.class, (Provider) environmentManagementViewModelProvider)
          .put(LaunchViewModel.class, (Provider) launchViewModelProvider)
          .put(app.di4.ListTemplateViewModel.class, (Provider) listTemplateViewModelProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModel.class, (Provider) mapTemplateViewModelProvider)
          .put(com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModel.class, (Provider) authPinViewModelProvider)
          .put(com.zennetec.mobilesky.ui.pin.fragment.PinSetupViewModel.class, (Provider) pinSetupViewModelProvider)
          .put(app.homepage.AlpViewModel.class, (Provider) alpViewModelProvider)
          .put(com.zennetec.mobilesky.ui.location.GeolocationViewModel.class, (Provider) geolocationViewModelProvider)
          .put(com.zennetec.mobilesky.ui.params.ReportParamsViewModel.class, (Provider) reportParamsViewModelProvider)
          .put(com.zennetec.mobilesky.ui.params.ParamsViewModel.class, (Provider) paramsViewModelProvider)
          .put(com.zennetec.mobilesky.ui.params.MultiEntryParamViewModel.class, (Provider) () -> new com.zennetec.mobilesky.ui.params.MultiEntryParamViewModel())
          .put(com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewViewModel.class, (Provider) () -> new com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewViewModel())
          .put(app.viewmodel.ActionViewModel.class, (Provider) actionViewModelProvider)
          .put(app.listpicker.ParamListViewModel.class, (Provider) paramListViewModelProvider)
          .put(com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel.class, (Provider) dynamicMenuViewModelProvider)
          .put(app.favorites.FavoritesViewModel.class, (Provider) favoritesViewModelProvider)
          .put(com.zennetec.mobilesky.ui.environments.EnvironmentViewModel.class, (Provider) environmentViewModelProvider)
          .put(app.environments.EnvironmentsListViewModel.class, (Provider) environmentsListViewModelProvider)
          .put(folders.FoldersViewModel.class, (Provider) foldersViewModelProvider)
          .put(app.calendar3.CalendarTemplateViewModel.class, (Provider) calendarTemplateViewModelProvider)
          .put(ui.applications.ApplicationListViewModel.class, (Provider) applicationListViewModelProvider)
          .put(com.zennetec.mobilesky.ui.offline.OutboxViewModel.class, (Provider) outboxViewModelProvider)
          .put(com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel.class, (Provider) offlineCacheViewModelProvider)
          .put(app.filter.FilterListViewModel.class, (Provider) filterListViewModelProvider)
          .put(app.injection.root.ItemSectionsViewModel.class, (Provider) itemSectionsViewModelProvider)
          .put(app.dialog.FormDocumentViewModel.class, (Provider) formDocumentViewModelProvider)
          .put(com.zennetec.mobilesky.parameter.ParameterViewModel.class, (Provider) parameterViewModelProvider)
          .put(com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel.class, (Provider) indoorMapReservationViewModelProvider)
          .put(app.cells.TemplateViewModel.class, (Provider) templateViewModelProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel.class, (Provider) activityStreamViewModelProvider)
          .put(signature.SignatureViewModel.class, (Provider) signatureViewModelProvider)
          .put(app.barcode.singlescan.BarcodeSingleScanViewModel.class, (Provider) barcodeSingleScanViewModelProvider)
          .put(app.barcode.multiscan.BarcodeMultiScanViewModel.class, (Provider) barcodeMultiScanViewModelProvider)
          .put(com.zennetec.barcode.QrScannerViewModel.class, (Provider) app.di.DetectorFactory.create())
          .put(app.chart2.DataVisualizationViewModel.class, (Provider) dataVisualizationViewModelProvider)
          .put(app.chart2.ChartViewModel.class, (Provider) chartViewModelProvider)
          .put(app.chart.ChartViewModel.class, (Provider) chartReportViewModelProvider)
          .put(app.calendar.Calendar2ViewModel.class, (Provider) calendar2ViewModelProvider)
          .put(app.indoormap.reservation.IndoorMapSelection.class, (Provider) indoorMapSelectionProvider)
          .put(app.inject3.MapSettingsViewModel.class, (Provider) mapSettingsViewModelProvider)
          .put(custommap.CustomMapViewModel.class, (Provider) customMapViewModelProvider)
          .put(app.globalsearch.SearchStateViewModel.class, (Provider) searchStateViewModelProvider)
          .put(com.zennetec.mobilesky.ui.search.GlobalSearchViewModel.class, (Provider) globalSearchViewModelProvider)
          .put(app.search.suggestions.GlobalSearchViewModel.class, (Provider) globalSearchAutoCompleteViewModelProvider)
          .put(app.globalsearch.GlobalSearchSuggestionsViewModel.class, (Provider) globalSearchSuggestionsViewModelProvider)
          .put(app.deeplink.DeepLinkViewModel.class, (Provider) deepLinkViewModelProvider)
          .build()));
      this.bannerPreferenceManagerProvider = DoubleCheck.provider(com.zennetec.storage.StorageClientFactory.create(sharedPreferenceProviderProvider, contextProvider));
      this.appBridgeProvider = AppBridge::new;
      // The referrer client comes from the library's own builder, bound to the application context.
      this.installReferrerClientProvider = DoubleCheck.provider(() -> InstallReferrerClient.newBuilder(contextProvider.get()).build());
      this.installReferrerCheckerProvider = DoubleCheck.provider(() -> new app.deeplink.InstallReferrerChecker(installReferrerClientProvider.get(), appPreferenceManagerProvider.get()));
      // The views and dialogs injected below take these; each has a plain constructor.
      this.mediaMetadataRetrieverProvider = android.media.MediaMetadataRetriever::new;
      this.vaultMediaDataSourceFactoryProvider = DoubleCheck.provider(app.attachments.VaultMediaDataSource.Factory::new);
      this.alertTextFormatterProvider = DoubleCheck.provider(() -> new alerts.AlertTextFormatter(resourcesProvider.get()));
      this.chatLauncherIconStylerProvider = DoubleCheck.provider(() -> new chat.ChatLauncherIconStyler(serverPropertiesStoreProvider.get()));
      this.mapLegendDialogPresenterProvider = app.indoormap.ui.MapLegendDialogPresenter::new;
      this.itemListDialogPresenterProvider = () -> new app.indoormap.ui.ItemListDialogPresenter(new app.indoormap.ui.HandleShowDrareVelUrl());
      this.sizeCalculatorProvider = app.map.sizing.HalfSizeCalculator::new;
      this.offlineStateLiveDataProvider = () -> offlineModeManagerProvider.get().getOfflineState();
      // Offline banner: OfflineBannerController -> OfflineSnackbarController with the tab bar, the
      // sync manager and the sync helper it drives.
      this.eventBusProvider = DoubleCheck.provider(events.EventBus::new);
      this.tabListManagerProvider = DoubleCheck.provider(() -> new com.zennetec.mobilesky.ui.dynamic_menu.core.TabListManager(new app.menu.tabs.TabTitleResolver()));
      this.badgePullManagerProvider = DoubleCheck.provider(() -> new app.badge.BadgePullManager(() -> new app.badge.BadgeCountPuller(restClientProvider), geoLocatorProvider.get()));
      this.tabBarViewModelProvider = DoubleCheck.provider(com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModelFactory.create(contextProvider, sessionRepositoryProvider, analyticsManagerProvider, themeColorsProvider, themeColorsLiveDataProvider, offlineModeManagerProvider, eventBusProvider, tabListManagerProvider, serverCapabilitiesProvider, documentRepositoryProvider, appseeAnalyticsTrackerProvider, badgePullManagerProvider));
      // No UiEvent is bound in this graph: OfflineSyncManager skips its clear when it gets none.
      this.offlineSyncManagerProvider = DoubleCheck.provider(com.zennetec.mobilesky.ui.offline.OfflineSyncManagerFactory.create(() -> environmentManagerProvider.get().getPreferencesStore(), schedulerProvider, offlineCacheManagerProvider, offlineModeManagerProvider, appseeAnalyticsTrackerProvider, serverCapabilitiesProvider, () -> null, callbackHandlerProvider));
      // The offline settings screen's view model, over the session's offline cache, outbox, sync task and download settings.
      this.offlineCacheViewModelProvider = com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel_Factory.create(offlineCacheManagerProvider::get,
          () -> environmentManagerProvider.get().getPreferencesStore(), () -> environmentManagerProvider.get().getEnvironment().getParamState(),
          () -> environmentManagerProvider.get().getOfflineRepository(), offlineModeManagerProvider::get, offlineSyncManagerProvider::get,
          backgroundSyncControllerProvider::get, offlinePreferences2Provider::get, networkMonitorProvider::get, appseeAnalyticsTrackerProvider::get,
          io.reactivex.rxjava3.disposables.CompositeDisposable::new,
          () -> new app.datetime.DateTimePatternProvider(di.ServiceModule.INSTANCE.provideNetworkTracker((obrelia.MobileSettings) obreLiaConsumerProvider.get()), contextProvider.get()));
      this.writebackQueueProvider = DoubleCheck.provider(app.di3.UtilsFactory.create(appModule));
      this.offlineSyncHelperProvider = DoubleCheck.provider(() -> new app.offline3.OfflineSyncHelper(offlineModeTrackerProvider.get(), new app.offline3.TabResetUseCase(tabBarViewModelProvider.get()), serverCapabilitiesProvider.get(), writebackQueueProvider.get()));
      this.offlineSnackbarControllerProvider = DoubleCheck.provider(() -> new com.zennetec.mobilesky.ui.offline.OfflineSnackbarController(
          contextProvider.get(),
          new offlinecore.OfflineControllerImpl(offlineModeManagerProvider.get(), backgroundSyncControllerProvider.get()),
          offlineCacheManagerProvider.get(),
          tabBarViewModelProvider.get(),
          offlineSyncManagerProvider.get(),
          displayModeProvider.get(),
          new app.errors3.ErrorPresenter(),
          new app.offline4.DetailedErrorFactory(),
          new com.zennetec.mobilesky.utils.NetworkHelper(),
          snackbarHelperProvider.get(),
          offlineSyncHelperProvider.get(),
          themeColorsProvider,
          alarmManagerProvider,
          new com.zennetec.mobilesky.utils.SnackbarFactory()));
      this.offlineBannerControllerProvider = DoubleCheck.provider(() -> new app.offline2.OfflineBannerController(serverCapabilitiesProvider.get(), offlineSnackbarControllerProvider.get()));
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return dagger.internal.MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(16)
          .put(LaunchActivity.class, (Provider) launchActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity.class, (Provider) authPinActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity.class, (Provider) createPinActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.environments.StackTraceActivity.class, (Provider) stackTraceActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity.class, (Provider) environmentManagementActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.environments.SSOReturnActivity.class, (Provider) sSOReturnActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity.class, (Provider) appseePreferencesActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.core.activity.PdfViewActivity.class, (Provider) pdfViewActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity.class, (Provider) debugDrawerTraceActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity.class, (Provider) debugDrawerHistoryActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity.class, (Provider) pushNotificationLaunchRedirectionActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity.class, (Provider) deepLinkLaunchRedirectionActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.debug.NetworkMetricsActivity.class, (Provider) networkMetricsActivitySubcomponentFactoryProvider)
          .put(com.zennetec.sdk.offline.RefreshCacheJobService.class, (Provider) refreshCacheJobServiceSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity.class, (Provider) imageUploadActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity.class, (Provider) lockScreenActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity.class, (Provider) tabsActivitySubcomponentFactoryProvider)
          .put(app.homepage.AlpFragment.class, (Provider) alpFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity.class, (Provider) geolocationSettingsActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.params.ParamsActivity.class, (Provider) paramsActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity.class, (Provider) filterActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.SingleTabActivity.class, (Provider) singleTabActivitySubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog.class, (Provider) durationFilterDialogSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment.class, (Provider) timeFilterDialogFragmentSubcomponentFactoryProvider)
          .put(folders.AppFoldersFragment.class, (Provider) appFoldersFragmentSubcomponentFactoryProvider)
          .put(app.alertdialog.IconDialogFragment.class, (Provider) iconDialogFragmentSubcomponentFactoryProvider)
          .put(app.mockui.MockListFragment.class, (Provider) mockListFragmentSubcomponentFactoryProvider)
          .put(app.mockui.MockDetailFragment.class, (Provider) mockDetailFragmentSubcomponentFactoryProvider)
          .put(app.binding.screen.PdfViewFragment.class, (Provider) pdfViewFragmentSubcomponentFactoryProvider)
          .put(app.errors3.ErrorDetailDialog.class, (Provider) errorDetailDialogSubcomponentFactoryProvider)
          .put(app.injection3.HourPickerDialogFragment.class, (Provider) hourPickerDialogFragmentSubcomponentFactoryProvider)
          .put(app.injection.ui.AmbDebugFragment.class, (Provider) ambDebugFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment.class, (Provider) materialDatePickerFragmentSubcomponentFactoryProvider)
          .put(app.listpicker.ParamListFragment.class, (Provider) paramListFragmentSubcomponentFactoryProvider)
          .put(app.listpicker.ParamListFragment2.class, (Provider) paramListFragment2SubcomponentFactoryProvider)
          .put(ui.paramedit.ParamEditFragment.class, (Provider) paramEditFragmentSubcomponentFactoryProvider)
          .put(app.offline4.OfflineDownloadFragment.class, (Provider) offlineDownloadFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.environments.EnvironmentFragment.class, (Provider) environmentFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.environments.InstanceListFragment.class, (Provider) instanceListFragmentSubcomponentFactoryProvider)
          .put(app.favorites.FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.location.GeolocationTrackingService.class, (Provider) geolocationTrackingServiceSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.push.SkyPushMessagingService.class, (Provider) skyPushMessagingServiceSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment.class, (Provider) moreTabsFragmentSubcomponentFactoryProvider)
          .put(app.alertdialog.FavoriteDialogFragment.class, (Provider) favoriteDialogFragmentSubcomponentFactoryProvider)
          .put(app.listpicker.ListPickerFragment.class, (Provider) listPickerFragmentSubcomponentFactoryProvider)
          .put(app.report.list.PhoneOptionsDialogFragment.class, (Provider) phoneOptionsDialogFragmentSubcomponentFactoryProvider)
          .put(app.report.list.SortBottomSheet.class, (Provider) sortBottomSheetSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment.class, (Provider) uploadManagerFragmentSubcomponentFactoryProvider)
          .put(app.appsee.consent.AppseeSettingsFragment.class, (Provider) appseeSettingsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.debug.SettingsDebugFragment.class, (Provider) settingsDebugFragmentSubcomponentFactoryProvider)
          .put(app.favorites.SettingsPreferencesFragment.class, (Provider) settingsPreferencesFragmentSubcomponentFactoryProvider)
          .put(app.favorites.TemporaryBannerFragment.class, (Provider) temporaryBannerFragmentSubcomponentFactoryProvider)
          .put(app.favorites.HomeViewModel.class, (Provider) homeViewModelSubcomponentFactoryProvider)
          .put(app.favorites.SwipeFromEdgeFragment.class, (Provider) swipeFromEdgeFragmentSubcomponentFactoryProvider)
          .put(app.filter2.PinSettingsFragment.class, (Provider) pinSettingsFragmentSubcomponentFactoryProvider)
          .put(app.factories.NotificationSettingsFragment.class, (Provider) notificationSettingsFragmentSubcomponentFactoryProvider)
          .put(settings.language.LanguagePreferencesFragment.class, (Provider) languagePreferencesFragmentSubcomponentFactoryProvider)
          .put(settings.language.SettingsLanguageFragment.class, (Provider) settingsLanguageFragmentSubcomponentFactoryProvider)
          .put(app.settings.theme.SettingsThemeFragment.class, (Provider) settingsThemeFragmentSubcomponentFactoryProvider)
          .put(app.notifications.NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.deeplink.LinkRoutingFragment.class, (Provider) linkRoutingFragmentSubcomponentFactoryProvider)
          .put(app.ui.state2.NotificationPreferencesFragment.class, (Provider) notificationPreferencesFragmentSubcomponentFactoryProvider)
          .put(app.settings.SettingsDeviceRegistrationFragment.class, (Provider) settingsDeviceRegistrationFragmentSubcomponentFactoryProvider)
          .put(app.favorites.SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
          .put(dialogs.ConfirmationDialog.class, (Provider) confirmationDialogSubcomponentFactoryProvider)
          .put(app.di.factory.ImpersonateListFragment.class, (Provider) impersonateListFragmentSubcomponentFactoryProvider)
          .put(app.inject3.MapsSettingsFragment.class, (Provider) mapsSettingsFragmentSubcomponentFactoryProvider)
          .put(app.inject2.FirstDayOfWeekPreferencesFragment.class, (Provider) firstDayOfWeekPreferencesFragmentSubcomponentFactoryProvider)
          .put(app.diagnostics.DiagnosticsFragment.class, (Provider) diagnosticsFragmentSubcomponentFactoryProvider)
          .put(app.diagnostics.LogSettingFragment.class, (Provider) logSettingFragmentSubcomponentFactoryProvider)
          .put(app.calendar3.CalendarTemplateFragment.class, (Provider) calendarTemplateFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment.class, (Provider) calendar2TemplateFragmentSubcomponentFactoryProvider)
          .put(listtemplate.ListTemplateFragment.class, (Provider) listTemplateFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment.class, (Provider) mapTemplateFragmentSubcomponentFactoryProvider)
          .put(ui.applications.ApplicationListFragment.class, (Provider) applicationListFragmentSubcomponentFactoryProvider)
          .put(alerts2.AlertsFragment.class, (Provider) alertsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.offline.OutboxFragment.class, (Provider) outboxFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment.class, (Provider) offlineSettingsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.push.OfflineBackgroundSyncService.class, (Provider) offlineBackgroundSyncServiceSubcomponentFactoryProvider)
          .put(app.alertdialog.ScreenAlertDialog.class, (Provider) screenAlertDialogSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.offline.OfflineDialog.class, (Provider) offlineDialogSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.offline.SyncErrorDialog.class, (Provider) syncErrorDialogSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment.class, (Provider) syncProgressDialogFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment.class, (Provider) themedConfirmDialogFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.deeplink.ExternalLinkDialog.class, (Provider) externalLinkDialogSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment.class, (Provider) instanceMismatchDialogFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.deeplink.UrlDialog.class, (Provider) urlDialogSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.deeplink.InstanceNameDialog.class, (Provider) instanceNameDialogSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment.class, (Provider) pushNotificationMismatchDialogFragmentSubcomponentFactoryProvider)
          .put(app.alertdialog.FeedbackDialogFragment.class, (Provider) feedbackDialogFragmentSubcomponentFactoryProvider)
          .put(viewmodel.ActionConfirmDialogFragment.class, (Provider) actionConfirmDialogFragmentSubcomponentFactoryProvider)
          .put(app.filter.FilterFragment.class, (Provider) filterFragmentSubcomponentFactoryProvider)
          .put(app.injection.root.ItemSectionsFragment.class, (Provider) itemSectionsFragmentSubcomponentFactoryProvider)
          .put(app.chart2.DataVisualizationFragment.class, (Provider) dataVisualizationFragmentSubcomponentFactoryProvider)
          .put(app.chart2.PieChartFragment.class, (Provider) chartFragmentInjectorProvider)
          .put(app.chart2.BarChartFragment.class, (Provider) chartFragmentInjectorProvider)
          .put(app.chart2.LineChartFragment.class, (Provider) chartFragmentInjectorProvider)
          .put(app.chart.ChartReportFragment.class, (Provider) chartReportFragmentInjectorProvider)
          .put(custommap2.CustomMapEditFragment.class, (Provider) customMapEditFragmentSubcomponentFactoryProvider)
          .put(app.alertdialog.EditEnvironmentDialogFragment.class, (Provider) editEnvironmentDialogFragmentSubcomponentFactoryProvider)
          .put(app.dialog.DocumentScreenFragment.class, (Provider) documentScreenFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.parameter.ParameterFragment.class, (Provider) parameterFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.parameter.ParameterTemplateFragment.class, (Provider) parameterTemplateFragmentSubcomponentFactoryProvider)
          .put(app.choice.ChoiceSelectionFragment.class, (Provider) choiceSelectionFragmentSubcomponentFactoryProvider)
          .put(app.comment.TextParameterFragment.class, (Provider) textParameterFragmentSubcomponentFactoryProvider)
          .put(app.inject.ReferenceListFragment.class, (Provider) referenceListFragmentSubcomponentFactoryProvider)
          .put(app.attachment3.ParameterAttachmentFragment.class, (Provider) parameterAttachmentFragmentSubcomponentFactoryProvider)
          .put(app.ui3.LabelChipsFragment.class, (Provider) labelChipsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.params.MultiEntryFragment.class, (Provider) multiEntryFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment.class, (Provider) paramsMultiEntryReviewFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.params.ParamsFragment.class, (Provider) paramsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.barcode.QrScannerFragment.class, (Provider) qrScannerFragmentSubcomponentFactoryProvider)
          .put(app.barcode.singlescan.BarcodeScannerFragment.class, (Provider) barcodeScannerFragmentSubcomponentFactoryProvider)
          .put(app.barcode.multiscan.MultiScanFragment.class, (Provider) multiScanFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.embedded.TemplateFragment.class, (Provider) templateFragmentSubcomponentFactoryProvider)
          .put(app.cells.CellsTemplateFragment.class, (Provider) cellsTemplateFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment.class, (Provider) activityStreamFragmentSubcomponentFactoryProvider)
          .put(app.redirections.RedirectionsFragment.class, (Provider) redirectionsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.params.input.image.SignatureFragment.class, (Provider) signatureFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment.class, (Provider) globalSearchSeeAllFragmentSubcomponentFactoryProvider)
          .put(app.globalsearch.GlobalSearchFragment.class, (Provider) globalSearchFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment.class, (Provider) globalSearchResultsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment.class, (Provider) globalSearchSuggestionsFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment.class, (Provider) globalSearchAutoCompleteFragmentSubcomponentFactoryProvider)
          .put(com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity.class, (Provider) imageAnnotationActivitySubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SkyNowApp arg0) {
      injectSkyNowApp(arg0);
    }

    private SkyNowApp injectSkyNowApp(SkyNowApp instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseApplication_MembersInjector.setComponentInjector(instance, appDelegateProvider.get());
      BaseApplication_MembersInjector.setSessionStore(instance, appPreferenceManagerProvider.get());
      BaseApplication_MembersInjector.setStorageManager(instance, bannerPreferenceManagerProvider.get());
      BaseApplication_MembersInjector.setCurrentInstance(instance, themeColorsLiveDataProvider.get());
      BaseApplication_MembersInjector.setDebugMenu(instance, networkMetricsRepositoryProvider.get());
      BaseApplication_MembersInjector.setFeatureFlags(instance, refreshControllerProvider.get());
      BaseApplication_MembersInjector.setNightModeEnabled(instance, liveDataOfBooleanProvider.get());
      BaseApplication_MembersInjector.setNavigator(instance, debugPreferencesProvider.get());
      return instance;
    }

    // Injection targets of ApplicationComponent. Each one fills the @Inject fields of an object that
    // Android or a layout creates; Java targets go through the MembersInjector of their package.

    @Override
    public void injectMentionsEditText(MentionsEditText mentionsEditText) {
      app.ui.mentions.MentionsEditTextInjector.injectSession(mentionsEditText, themeColorsProvider.get());
      app.ui.mentions.MentionsEditTextInjector.injectSuggestions(mentionsEditText, new app.ui.mentions.MentionTokenizer());
    }

    @Override
    public void injectEnvironmentsFragment(
        com.zennetec.mobilesky.ui.environments.EnvironmentFragment fragment) {
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectProvider(fragment, performanceTraceReporterProvider.get());
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectConfig(fragment, new app.environments.LoginErrorPresenter(new app.errors3.ErrorPresenter(), firebaseAnalyticsProvider.get(), themeColorsProvider));
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectRequestProvider(fragment, themeColorsProvider);
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectLiveState(fragment, themeColorsLiveDataProvider.get());
      // The scan button adds an instance from a QR code, so it shows only where there is a camera.
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectFlag(fragment, packageManagerProvider.get().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY));
    }

    @Override
    public void injectAuthenticatedWebView(
        com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView authenticatedWebView) {
      // No injected members.
    }

    @Override
    public void injectPreLoginWebView(com.zennetec.mobilesky.ui.cabrillo.PreLoginWebView preLoginWebView) {
      // No injected members.
    }

    @Override
    public void injectDownloadFile(
        com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView dfv) {
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView_MembersInjector.injectSecureStorage(dfv, secureStorageProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView_MembersInjector.injectIntentFactory(dfv, intentFactoryProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView_MembersInjector.injectMamPolicies(dfv, mamPoliciesProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView_MembersInjector.injectAttachmentResolver(dfv, offlineAttachmentResolverProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView_MembersInjector.injectConnectivity(dfv, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView_MembersInjector.injectAccessPolicy(dfv, new com.zennetec.sdk.AccessPolicy(serverPropertiesStoreProvider.get()));
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView_MembersInjector.injectEnvironmentManager(dfv, environmentManagerProvider.get());
    }

    @Override
    public void injectTextInputDialogFragment(
        ui.signature.TextInputDialogFragment credentialsBottomSheetDialogFragment) {
      ui.signature.TextInputDialogMembersInjector.injectViewState(credentialsBottomSheetDialogFragment, themeColorsLiveDataProvider.get());
    }

    @Override
    public void injectAcknowledgeDialogFragment(
        ui.signature.AcknowledgeDialogFragment acknowledgementBottomSheetDialogFragment) {
      ui.signature.AcknowledgeDialogMembersInjector.injectProvider(acknowledgementBottomSheetDialogFragment, themeColorsProvider);
    }

    @Override
    public void injectSignatureCaptureFragment(
        ui.signature.SignatureCaptureFragment signBottomSheetDialogFragment) {
      ui.signature.SignatureCaptureMembersInjector.injectFileVault(signBottomSheetDialogFragment, secureStorageProvider.get());
      ui.signature.SignatureCaptureMembersInjector.injectPropertiesProvider(signBottomSheetDialogFragment, serverPropertiesStoreProvider);
      ui.signature.SignatureCaptureMembersInjector.injectSessionProvider(signBottomSheetDialogFragment, themeColorsProvider);
    }

    @Override
    public void injectEnvironmentAdvancedSettingsSheet(
        com.zennetec.mobilesky.ui.environments.EnvironmentAdvancedSettingsBottomSheetFragment environmentAdvancedSettingsBottomSheetFragment) {
      // No injected members.
    }

    @Override
    public void injectPlayVideoView(com.zennetec.mobilesky.ui.core.views.PlayVideoView pvv) {
      // No injected members.
    }

    @Override
    public void injectParamsSearchView(
        com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView view) {
      // No injected members.
    }

    @Override
    public void injectQuickActionsFragment(app.quickactions.QuickActionsFragment quickActionsFragment) {
      // No injected members.
    }

    @Override
    public void injectBannerMessageView(com.zennetec.mobilesky.ui.offline.BannerMessageView oiv) {
      EnvironmentManager environment = environmentManagerProvider.get();
      // The banner's mobile-hop line: the session's hop mode (read-write or read) and task number.
      com.zennetec.mobilesky.ui.offline.BannerMessageView_MembersInjector.injectPresenter(oiv, new com.zennetec.mobilesky.ui.offline.OfflineBannerPresenter(offlineModeManagerProvider.get(), impersonationViewModelProvider.get(), environment.getPreferences(), environment.isMobileHop(), environment.isOfflineEnabled(), environment.getSessionId()));
      com.zennetec.mobilesky.ui.offline.BannerMessageView_MembersInjector.injectDismissible(oiv, environment.isOfflineEnabled());
      com.zennetec.mobilesky.ui.offline.BannerMessageView_MembersInjector.injectMessage(oiv, environment.getSessionId());
    }

    @Override
    public void injectVideoPreview(VideoPreviewView vpv) {
      VideoPreviewViewMembersInjector.setFileStore(vpv, secureStorageProvider.get());
      VideoPreviewViewMembersInjector.setRestClientProvider(vpv, environmentManagerProvider.get());
      VideoPreviewViewMembersInjector.setConnectivity(vpv, offlineModeManagerProvider.get());
      VideoPreviewViewMembersInjector.setUrlHelper(vpv, offlineAttachmentResolverProvider.get());
      VideoPreviewViewMembersInjector.setDataSourceFactory(vpv, vaultMediaDataSourceFactoryProvider.get());
      VideoPreviewViewMembersInjector.setRetriever(vpv, mediaMetadataRetrieverProvider.get());
    }

    @Override
    public void injectOfflineCloudView(CornerOfflineCloudView view) {
      view.themeColors = themeColorsProvider.get();
    }

    @Override
    public void injectSourcesBottomSheet(SourceButtonsSheet sourcesBottomFragment) {
      sourcesBottomFragment.themeColors = themeColorsProvider.get();
      sourcesBottomFragment.linkHandlingResultRouter = deepLinkNavigatorProvider.get();
      sourcesBottomFragment.linkManager = urlLinkHandlerProvider.get();
    }

    @Override
    public void inject(VelnoRiaDialogFragment fragment) {
      app.velnoria.HandlerInjector.injectHandler(fragment, themeColorsProvider.get());
    }

    @Override
    public void inject(ParameterInputDialogFragment singleSignatureBottomSheetFragment) {
      ParameterInputDialogFragmentMembersInjector.injectState(singleSignatureBottomSheetFragment, themeColorsProvider);
      ParameterInputDialogFragmentMembersInjector.injectStorage(singleSignatureBottomSheetFragment, secureStorageProvider.get());
      ParameterInputDialogFragmentMembersInjector.injectFactory(singleSignatureBottomSheetFragment, viewModelFactoryProvider.get());
      ParameterInputDialogFragmentMembersInjector.injectFlow(singleSignatureBottomSheetFragment, snackbarHelperProvider.get());
      ParameterInputDialogFragmentMembersInjector.injectGroup(singleSignatureBottomSheetFragment, alertTextFormatterProvider.get());
    }

    @Override
    public void inject(SignatureDialogFragment parameterSignatureBottomSheetFragment) {
      SignatureDialogFragmentMembersInjector.injectState(parameterSignatureBottomSheetFragment, themeColorsProvider.get());
      SignatureDialogFragmentMembersInjector.injectStorage(parameterSignatureBottomSheetFragment, secureStorageProvider.get());
      SignatureDialogFragmentMembersInjector.injectFactory(parameterSignatureBottomSheetFragment, viewModelFactoryProvider.get());
    }

    @Override
    public void inject(ParameterNameSignatureBottomSheetFragment parameterSignatureBottomSheetFragment) {
      parameterSignatureBottomSheetFragment.themeColors = themeColorsProvider.get();
      parameterSignatureBottomSheetFragment.fileVault = secureStorageProvider.get();
      parameterSignatureBottomSheetFragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public void injectBarChartViewer(BarChartViewerView view) {
      view.themeColorsLiveData = themeColorsLiveDataProvider.get();
    }

    @Override
    public void injectLineChartViewer(LineChartViewerView view) {
      view.themeColorsLiveData = themeColorsLiveDataProvider.get();
    }

    @Override
    public void injectAttachmentOptions(AttachmentOptionsFragment attachmentOptionsFragment) {
      AttachmentOptionsFragment_MembersInjector.injectTheme(attachmentOptionsFragment, themeColorsProvider.get());
    }

    com.zennetec.mobilesky.repository.ParamListRepository paramListRepository() {
      com.zennetec.mobilesky.repository.ParamListRepository repository = new com.zennetec.mobilesky.repository.ParamListRepository(environmentManagerProvider.get());
      com.zennetec.mobilesky.repository.ParamListRepositoryMembersInjector.injectFeatureFlags(repository, offlineModeManagerProvider.get());
      return repository;
    }

    /** The offline/connectivity state holder built for one activity. */
    app.offline4.TabStateHolder tabStateHolder(androidx.appcompat.app.AppCompatActivity activity) {
      com.zennetec.mobilesky.ui.offline.OfflineSnackbarController snackbars = offlineSnackbarControllerProvider.get();
      return new app.offline4.TabStateHolder(activity, offlineCacheManagerProvider.get(), snackbars,
          offlineModeManagerProvider.get(), networkMonitorProvider.get(),
          new app.offline3.OfflineModeSwitcher(offlineSyncHelperProvider.get(), snackbars, serverCapabilitiesProvider.get(), offlineSyncManagerProvider.get(), appseeAnalyticsTrackerProvider),
          new app.offline3.ShowNetworkConnectionGainedUseCase(snackbars,
              new app.offline3.OfflineSyncController(new app.offline3.TabResetUseCase(tabBarViewModelProvider.get()), offlineSyncManagerProvider.get(), snackbars),
              offlineModeManagerProvider.get(), serverCapabilitiesProvider.get()),
          serverCapabilitiesProvider.get());
    }

    // Built on first use: the activities hold only the provider until the virtual agent opens.
    private final Provider<com.zennetec.sdk.VirtualAgentManager> virtualAgentManagerProvider = DoubleCheck.provider(() -> new com.zennetec.sdk.VirtualAgentManager(
        contextProvider.get(), environmentManagerProvider.get(),
        new app.network.TransactionHeaders(appConstantsProvider.get(), new app.network.HeaderValueEncoder(), contextProvider.get()),
        DoubleCheck.lazy(firebaseTracerProvider), foregroundNotifierProvider.get(), mamPoliciesProvider.get(),
        deviceRegistrationManagerProvider.get(), webViewClientNetworkTokenHandler(),
        new com.zennetec.nowchat.di.ProductionComponentProvider(), themeColorsRepositoryProvider.get(),
        coroutineDispatcherProvider.get(),
        environmentManagerProvider.get().getConfig().getSearchLauncher()));

    /**
     * The handler that puts the adaptive-auth network token on the webviews' requests; its
     * repositories (client id, webview timeout) read the instance's secure cache.
     */
    app.auth.networktoken.WebViewClientNetworkTokenHandler webViewClientNetworkTokenHandler() {
      app.cache.CacheRepository cache = new app.cache.CacheRepository(
          new app.storage.SecureCacheStore(sharedPreferenceProviderProvider.get()),
          new app.cache.CacheKeyBuilder(environmentUrlProvider));
      return new app.auth.networktoken.WebViewClientNetworkTokenHandler(cookieManagerProvider.get(),
          deviceRegistrationManagerProvider.get(),
          new app.auth.networktoken.NetworkTokenResponseHandler(
              DoubleCheck.lazy(() -> new client.identifier.ClientIdentifierRepository(cache)),
              DoubleCheck.lazy(() -> new webview.timeout.WebViewTimeoutRepository(cache)),
              adaptiveAuthProviderProvider.get()),
          environmentUrlProvider);
    }

    /** The active session's indoor map API (its custom map templates and floors), on the IO dispatcher. */
    app.indoormap.repository.IndoorMapRepository indoorMapRepository() {
      com.zennetec.nowchat.utilities.async.DispatcherProvider dispatchers = new app.dispatch.AuthProviderImpl();
      return app.factory2.IndoorMapModule.INSTANCE.provideIndoorMapRepositoryImpl(
          app.factory2.IndoorMapApiModule.INSTANCE.provideIndoorMapApi(sdkContextProvider.get()), restClientProvider,
          app.factory2.IndoorMapApiModule.INSTANCE.provideApiCallHandler(dispatchers), dispatchers);
    }

    /**
     * The parameter screen's pages: each page's sections, each section's inputs
     * (ParameterTemplateAdapter, one holder per input type; a reservation input's holder gets
     * the conductor of reservationScreenDelegate()).
     */
    app.factory.PageAdapter parameterPageAdapter() {
      obrelia.MobileSettings mobileSettings = (obrelia.MobileSettings) obreLiaConsumerProvider.get();
      android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
      app.common.DialogBuilder dialogBuilder = new app.common.DialogBuilder(new app.res.AlertDialogFactory(liveDataOfBooleanProvider.get()));
      Provider<app.barcode.multiscan.InputAdapter> scanAdapters = () -> new app.barcode.multiscan.InputAdapter(themeColorsProvider.get());
      Provider<app.barcode.multiscan.InputGroupAdapter> reviewAdapters = () -> new app.barcode.multiscan.InputGroupAdapter(themeColorsProvider.get());
      Provider<app.factory.ParameterTemplateAdapter> inputAdapters = () -> app.factory.PresenterFactory.createPresenter(secureStorageProvider.get(),
          offlineModeManagerProvider.get(), () -> new app.inject.SingleSelectReferenceListAdapter(themeColorsProvider, appseeAnalyticsTrackerProvider, mobileSettings),
          scanAdapters, reviewAdapters, performanceTraceTrackerProvider.get(), themeColorsLiveDataProvider.get(), liveDataOfBooleanProvider.get(), apiVersionProvider,
          this::reservationScreenDelegate,
          mainHandler, new app.inject.ReferenceListBinder(), new app.barcode.singlescan.ScanViewBinder(),
          new app.barcode.multiscan.BarcodeInputViewBinder(themeColorsProvider.get()), viewModelFactoryProvider, new app.barcode.multiscan.BottomSheetController(),
          di.ServiceModule.INSTANCE.provideSessionTracker(mobileSettings), new app.common.AccessibilityBinder(resourcesProvider.get()), dialogBuilder,
          app.injection.singleton.ParameterNumberItemHelper::new, offlineCacheManagerProvider.get(), urlLinkHandlerProvider.get(), deepLinkNavigatorProvider.get(),
          webViewClientNetworkTokenHandler(), new app.webview2.WebViewClientDelegates() { },
          new app.injection.domain.SliderModelFactory(new app.injection.domain.SubRangeFactory(themeColorsProvider.get())),
          di.ServiceModule.INSTANCE.provideUsageTracker(mobileSettings), appseeAnalyticsTrackerProvider);
      return new app.factory.PageAdapter(() -> new app.factory.SectionAdapter(inputAdapters, scanAdapters, reviewAdapters,
              new app.barcode.multiscan.BarcodeInputViewBinder(themeColorsProvider.get()), viewModelFactoryProvider, new app.barcode.multiscan.BottomSheetController(),
              liveDataOfBooleanProvider.get(), themeColorsLiveDataProvider.get(), mainHandler, dialogBuilder),
          themeColorsProvider.get(), liveDataOfBooleanProvider.get(), secureStorageProvider.get(), new ui.pagereuse.ReuseEligibility(), dialogBuilder,
          offlineModeManagerProvider.get());
    }

    /**
     * The conductor of the parameter screen's indoor map reservation inputs: it loads the input's
     * reservation data and map template and shows the map inline (custom map) or through the
     * reservation screens' factory. The indoor map engine that would draw a reservation map is not
     * in the tree, so that factory's map controller use case gets UnavailableMapViewProvider, and
     * its accessibility binder UnavailableAccessibilityBinder (DefaultAccessibilityBinder is left out).
     */
    app.indoormap.reservation.ReservationScreenDelegate reservationScreenDelegate() {
      app.factory2.OfflineAttachmentStorageManager module = app.factory2.OfflineAttachmentStorageManager.instance;
      androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors = themeColorsLiveDataProvider.get();
      app.core.EventHandler logger = app.factory2.IndoorMapModule.INSTANCE.provideIndoorMapLogger(new app.core.MultiLogger());
      injectors.reservation.ReservationDataFactory reservationDataFactory = module.provideReservationDataFactory(
          app.factory2.IndoorMapModule.INSTANCE.provideReservationDataParser());
      app.galteno.GalteNo sgvItemRepository = app.factory2.IndoorMapModule.INSTANCE.provideSgvItemRepository();
      mapview.UnavailableMapViewProvider noMapEngine = new mapview.UnavailableMapViewProvider();
      injectors.reservation.ReservationScreenFactory reservationScreenFactory = module.provideReservationScreenFactory(themeColors,
          module.provideVelnoRiaViewHolderBinder(),
          module.provideSyncSource(module.provideSgvViewCreator(themeColorsProvider, sgvItemRepository, appseeAnalyticsTrackerProvider,
              (obrelia.MobileSettings) obreLiaConsumerProvider.get()), logger, themeColors),
          module.provideViewVisibilityToggle(), reservationDataFactory, mapLegendDialogPresenterProvider.get(),
          new reservation.CreateReservationsMapControllerUseCase(noMapEngine, noMapEngine), itemListDialogPresenterProvider.get(),
          new app.sheet.contentdescription.UnavailableAccessibilityBinder(), documentRepositoryProvider.get(), liveDataOfBooleanProvider.get());
      return new app.indoormap.reservation.IndoorMapReservationConductorImpl(new custommap.MapEventListenerFactory(),
          new custommap.CustomMapViewFactory(), reservationScreenFactory, app.factory2.ReservationPresenterFactory.provideReservationPresenter(),
          new custommap.ParameterMapFragmentProvider(), reservationDataFactory, new app.parameter.ParameterPresenterFactoryImpl(),
          scheduleRepositoryProvider.get(), new app.dispatch.AuthProviderImpl(), themeColors, module.provideMapProviderResolver(),
          new custommap.CreateInitialMapInitModels(app.factory2.IndoorMapModule.INSTANCE.provideReservationItemsUseCase(
              sgvItemRepository, new app.template.ReservationTemplateModelFactoryImpl())),
          layoutBinderProvider.get());
    }

    /**
     * Primes the webview cache for one activity. WebViewClientDelegates names no member and the
     * client ignores it, so a plain instance stands for it.
     */
    com.zennetec.mobilesky.utils.WebViewCachePrimer webViewCachePrimer(androidx.appcompat.app.AppCompatActivity activity) {
      return new com.zennetec.mobilesky.utils.WebViewCachePrimer(new app.attachment.WebViewProvider(activity),
          apiVersionProvider.get(), cloudViewBinderProvider.get(),
          () -> new app.injection2.NetworkTokenWebViewClient(webViewClientNetworkTokenHandler()),
          new app.webview2.WebViewClientDelegates() { }, offlineModeTrackerProvider.get(),
          networkMonitorProvider.get(), new com.zennetec.mobilesky.utils.SupportedUrls(),
          appDispatchersProvider.get());
    }

    @Override
    public void injectActionManager(com.zennetec.mobilesky.utils.ActionManager actionManager) {
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectDocumentCache(actionManager, parameterDocumentRepositoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectScheduler(actionManager, performanceTraceReporterProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectClock(actionManager, new app.permission.PermissionController(permissionFacadeProvider.get()));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectResources(actionManager, resourcesProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectConfig(actionManager, environmentManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectLogger(actionManager, themeColorsViewModelProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectPreferences(actionManager, new messaging.Notifier(snackbarHelperProvider.get(), themeColorsProvider));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectMainRouter(actionManager, new com.zennetec.mobilesky.utils.ActionLoaderManager(themeColorsViewModelProvider.get()));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectAuthManager(actionManager, alertTextFormatterProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectRepository(actionManager, alpRepositoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectAnalytics(actionManager, analyticsManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectSession(actionManager, apiVersionProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectEventsProvider(actionManager, appScopeResolverProvider);
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectLoginProvider(actionManager, appseeAnalyticsTrackerProvider);
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectDocumentRepository(actionManager, documentRepositoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectPermissions(actionManager, new email.ExternalEmailManager());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectHandler(actionManager, impersonationViewModelProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectIntentFactory(actionManager, intentFactoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectDeepLinkParser(actionManager, deepLinkNavigatorProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectBroadcastReceiver(actionManager, urlLinkHandlerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectResultsProvider(actionManager, callbackHandlerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectMainHandler(actionManager, new android.os.Handler(android.os.Looper.getMainLooper()));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectBundleStore(actionManager, snackbarHelperProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectWebClient(actionManager, backgroundSyncControllerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectConnectivity(actionManager, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectOfflineStore(actionManager, offlineCacheManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectFlagStore(actionManager, serverCapabilitiesProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectPrefsEditor(actionManager, new messaging.OfflineMessenger(snackbarHelperProvider.get(), themeColorsProvider));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectPolicy(actionManager, new com.zennetec.mobilesky.utils.ParameterDocumentChecker());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectAuthHandler(actionManager, new com.zennetec.mobilesky.utils.ReAuthHandler(environmentManagerProvider.get()));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectOfflineRedirectionStore(actionManager, new offlinegate.OfflineRedirectionStore());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectSessionStore(actionManager, writebackQueueProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectDialogPresenter(actionManager, offlineSyncHelperProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectTracker(actionManager, offlineBannerControllerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectDispatcher(actionManager, themeColorsProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectUpdateChecker(actionManager, new com.zennetec.mobilesky.utils.ChatActionHelper(apiVersionProvider.get(), serverPropertiesStoreProvider, new com.zennetec.mobilesky.utils.VirtualAgentLauncher(environmentManagerProvider.get().getAuthStateValue(), serverPropertiesStoreProvider), environmentManagerProvider.get()));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectPushHandler(actionManager, new com.zennetec.mobilesky.utils.AppFeedbackManager(appPreferenceManagerProvider.get(), new app.network2.DeepLinkOpener()));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectResultHandler(actionManager, new app.offline3.OfflineRedirectionHandler(documentRepositoryProvider.get(), offlineSnackbarControllerProvider.get(), serverCapabilitiesProvider.get()));
      com.zennetec.mobilesky.utils.ActionManagerInjector.injectRouter(actionManager, new app.deeplink.CompositeDeepLinkResolver(
          new app.deeplink.LegacyDeepLinkParser(contextProvider.get().getPackageName(), new com.zennetec.mobilesky.repository.AppDeepLinkHandler(), urlHelperProvider.get()),
          new app.deeplink.MobileDeepLinkParser(urlHelperProvider.get())));
    }

    @Override
    public void injectPinKeyboardView(PinKeyboardView view) {
      PinKeyboardView_MembersInjector.injectStateLiveData(view, themeColorsLiveDataProvider.get());
    }

    @Override
    public void inject(ActionSheetFragment absdf) {
      ActionSheetFragment_MembersInjector.injectOfflineState(absdf, offlineStateLiveDataProvider.get());
      ActionSheetFragment_MembersInjector.injectIconResolver(absdf, chatLauncherIconStylerProvider.get());
      ActionSheetFragment_MembersInjector.injectTheme(absdf, themeColorsProvider.get());
    }

    @Override
    public void inject(viewmodel.ActionSheetFragment fragment) {
      viewmodel.ActionSheetMembersInjector.injectAnalyticsProvider(fragment, appseeAnalyticsTrackerProvider);
      viewmodel.ActionSheetMembersInjector.injectDocumentRepository(fragment, documentRepositoryProvider.get());
      viewmodel.ActionSheetMembersInjector.injectThemeProvider(fragment, themeColorsProvider.get());
      viewmodel.ActionSheetMembersInjector.injectSettings(fragment, offlineModeManagerProvider.get());
      viewmodel.ActionSheetMembersInjector.injectDarkModeEnabled(fragment, liveDataOfBooleanProvider.get());
    }

    @Override
    public void injectMoreActionsFragment(MoreActionsBottomSheetFragment fragment) {
      app.injection.debug.ToolbarMembersInjector.injectState(fragment, themeColorsProvider.get());
    }

    @Override
    public void injectLorraVel(IndoorMapLorraVelFragment fragment) {
      fragment.themeColorsLiveData = themeColorsLiveDataProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      fragment.handleShowMapLegend = mapLegendDialogPresenterProvider.get();
      fragment.handleShowDrareVel = itemListDialogPresenterProvider.get();
      fragment.mapViewDimensionProvider = sizeCalculatorProvider.get();
      // The map follows the dark theme, the same LiveData<Boolean> that BaseApplication's night
      // mode reads.
      fragment.isDark = liveDataOfBooleanProvider.get();
    }

    @Override
    public OfflineModeManager getOfflineModeManager() {
      return offlineModeManagerProvider.get();
    }

    @Override
    public SnackbarHelper getSessionStore() {
      return snackbarHelperProvider.get();
    }

    @Override
    public ViewModelFactory getDataStore() {
      return viewModelFactoryProvider.get();
    }

    @Override
    public javax.inject.Provider<ThemeColors> getProvider() {
      return themeColorsProvider;
    }

    @Override
    public OfflineAttachmentResolver offlineAttachmentResolver() {
      return offlineAttachmentResolverProvider.get();
    }

    @Override
    public com.zennetec.mobilesky.utils.SnackbarDecorator getSnackbarDecorator() {
      return new com.zennetec.mobilesky.utils.SnackbarDecorator();
    }
  }

  private static final class LaunchActivitySubcomponentFactory implements LaunchActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LaunchActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public LaunchActivitySubcomponent create(LaunchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LaunchActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class LaunchActivitySubcomponentImpl implements LaunchActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final LaunchActivitySubcomponentImpl launchActivitySubcomponentImpl = this;

    private LaunchActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LaunchActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(LaunchActivity arg0) {
      injectLaunchActivity(arg0);
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      LaunchActivityMembersInjector.injectAppBridge(instance, applicationComponentImpl.appBridgeProvider.get());
      LaunchActivityMembersInjector.injectUtilsDependency(instance, applicationComponentImpl.appPreferenceManagerProvider.get());
      LaunchActivityMembersInjector.injectAnalyticsProvider(instance, applicationComponentImpl.appseeAnalyticsTrackerProvider);
      LaunchActivityMembersInjector.injectSupportHelper(instance, applicationComponentImpl.supportHelperProvider.get());
      LaunchActivityMembersInjector.injectSdkUtils(instance, applicationComponentImpl.networkMonitorProvider.get());
      LaunchActivityMembersInjector.injectInstallReferrerChecker(instance, applicationComponentImpl.installReferrerCheckerProvider.get());
      LaunchActivityMembersInjector.injectDeepLinkHandler(instance, applicationComponentImpl.deepLinkNavigatorProvider.get());
      LaunchActivityMembersInjector.injectUtilsHelper(instance, applicationComponentImpl.urlLinkHandlerProvider.get());
      LaunchActivityMembersInjector.injectOfflineModeTracker(instance, applicationComponentImpl.offlineModeManagerProvider.get());
      LaunchActivityMembersInjector.injectPerformanceTraceReporter(instance, applicationComponentImpl.performanceTraceReporterProvider.get());
      LaunchActivityMembersInjector.injectPinLockManager(instance, applicationComponentImpl.pinLockManagerProvider.get());
      LaunchActivityMembersInjector.injectSdkHelper(instance, applicationComponentImpl.environmentManagerProvider.get());
      LaunchActivityMembersInjector.injectLiveData(instance, applicationComponentImpl.themeColorsLiveDataProvider.get());
      LaunchActivityMembersInjector.injectThemedActivityHelper(instance, new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
      LaunchActivityMembersInjector.injectViewModelFactory(instance, applicationComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class AuthPinActivitySubcomponentFactory implements app.di3.AuthPinActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AuthPinActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.AuthPinActivitySubcomponent create(com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AuthPinActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class AuthPinActivitySubcomponentImpl implements app.di3.AuthPinActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AuthPinActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity instance) {
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.pinPreferencesProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity_MembersInjector.injectRepository(instance, applicationComponentImpl.pinLockManagerProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity_MembersInjector.injectNavigator(instance, applicationComponentImpl.securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity_MembersInjector.injectStateLiveData(instance, applicationComponentImpl.themeColorsLiveDataProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity_MembersInjector.injectAnalytics(instance, new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.viewModelFactoryProvider.get());
    }
  }

  private static final class CreatePinActivitySubcomponentFactory implements app.di3.CreatePinActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CreatePinActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.CreatePinActivitySubcomponent create(com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CreatePinActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class CreatePinActivitySubcomponentImpl implements app.di3.CreatePinActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CreatePinActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity instance) {
      instance.setKeyHandler(applicationComponentImpl.pinPreferencesProvider.get());
      instance.setWindowHelper(applicationComponentImpl.securityPolicyProvider.get());
      instance.setThemeLiveData(applicationComponentImpl.themeColorsLiveDataProvider.get());
      instance.setSettingsState(new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
      instance.setViewModelFactory(applicationComponentImpl.viewModelFactoryProvider.get());
    }
  }

  private static final class PushNotificationLaunchRedirectionActivitySubcomponentFactory implements app.di3.PushNotificationLaunchRedirectionActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PushNotificationLaunchRedirectionActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.PushNotificationLaunchRedirectionActivitySubcomponent create(com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PushNotificationLaunchRedirectionActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class PushNotificationLaunchRedirectionActivitySubcomponentImpl implements app.di3.PushNotificationLaunchRedirectionActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PushNotificationLaunchRedirectionActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectNotificationManager(instance, androidx.core.app.NotificationManagerCompat.from(c.contextProvider.get()));
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectSession(instance, c.environmentManagerProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectNotificationCallbackProvider(instance, c.notificationAnalyticsTrackerProvider);
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectAnalyticsTracker(instance, new com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter(c.appseeAnalyticsTrackerProvider, c.environmentManagerProvider.get(), c.impersonationViewModelProvider));
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectNavigator(instance, c.pinLockManagerProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectAppConfig(instance, c.offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectZeroTrustState(instance, c.themeColorsLiveDataProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectEnvironmentManager(instance, c.environmentStatusRepositoryProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectAuthManager(instance, c.multiInstanceSwitchManagerProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectZeroTrustHelper(instance, c.popupVisibilityTrackerProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectLauncher(instance, c.accessStateHandlerProvider.get());
    }
  }

  private static final class DeepLinkLaunchRedirectionActivitySubcomponentFactory implements app.di3.DeepLinkLaunchRedirectionActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DeepLinkLaunchRedirectionActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.DeepLinkLaunchRedirectionActivitySubcomponent create(com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DeepLinkLaunchRedirectionActivitySubcomponentImpl(applicationComponentImpl);
    }
  }

  /** The trampoline of a link opened from outside the app (manifest: VIEW of http(s) HOST/deeplink/...). */
  private static final class DeepLinkLaunchRedirectionActivitySubcomponentImpl implements app.di3.DeepLinkLaunchRedirectionActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DeepLinkLaunchRedirectionActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.deeplink.DeepLinkRedirectionInjector.injectEnvironmentManager(instance, c.environmentManagerProvider.get());
      app.deeplink.DeepLinkRedirectionInjector.injectAccessStateHandler(instance, c.accessStateHandlerProvider.get());
      app.deeplink.DeepLinkRedirectionInjector.injectOfflineModeManager(instance, c.offlineModeManagerProvider.get());
      app.deeplink.DeepLinkRedirectionInjector.injectHashUtils(instance, c.hashUtilsProvider.get());
      app.deeplink.DeepLinkRedirectionInjector.injectInstanceResolver(instance, new com.zennetec.mobilesky.utils.InstanceResolver(c.hashUtilsProvider.get(), c.instanceIdProvider, c.environmentStatusRepositoryProvider.get(), c.multiInstanceSwitchManagerProvider.get()));
      app.deeplink.DeepLinkRedirectionInjector.injectAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
      app.deeplink.DeepLinkRedirectionInjector.injectPopupVisibilityTracker(instance, c.popupVisibilityTrackerProvider.get());
      app.deeplink.DeepLinkRedirectionInjector.injectAppseePreferencesPresenter(instance, new com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter(c.appseeAnalyticsTrackerProvider, c.environmentManagerProvider.get(), c.impersonationViewModelProvider));
      app.deeplink.DeepLinkRedirectionInjector.injectEnvironmentStatusRepository(instance, c.environmentStatusRepositoryProvider.get());
      app.deeplink.DeepLinkRedirectionInjector.injectParamsParser(instance, new app.deeplink.DeepLinkParamsParser(c.gsonProvider.get()));
    }
  }

  private static final class WebViewActivitySubcomponentFactory implements app.di3.WebViewActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private WebViewActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.WebViewActivitySubcomponent create(com.zennetec.mobilesky.ui.WebViewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebViewActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The activity declares no injected field of its own: only ServiceNowActivity's pin lock.
   */
  private static final class WebViewActivitySubcomponentImpl implements app.di3.WebViewActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private WebViewActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, com.zennetec.mobilesky.ui.WebViewActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.WebViewActivity instance) {
      instance.setPinManager(applicationComponentImpl.pinLockManagerProvider.get());
    }
  }

  private static final class PdfViewActivitySubcomponentFactory implements app.di3.PdfViewActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PdfViewActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.PdfViewActivitySubcomponent create(com.zennetec.mobilesky.ui.core.activity.PdfViewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PdfViewActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The activity declares no injected field of its own: only ServiceNowActivity's pin lock.
   */
  private static final class PdfViewActivitySubcomponentImpl implements app.di3.PdfViewActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PdfViewActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, com.zennetec.mobilesky.ui.core.activity.PdfViewActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.core.activity.PdfViewActivity instance) {
      instance.setPinManager(applicationComponentImpl.pinLockManagerProvider.get());
    }
  }

  private static final class DebugDrawerTraceActivitySubcomponentFactory implements app.di3.DebugDrawerTraceActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DebugDrawerTraceActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.DebugDrawerTraceActivitySubcomponent create(com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DebugDrawerTraceActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The activity declares no injected field of its own: only ServiceNowActivity's pin lock.
   */
  private static final class DebugDrawerTraceActivitySubcomponentImpl implements app.di3.DebugDrawerTraceActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DebugDrawerTraceActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity instance) {
      instance.setPinManager(applicationComponentImpl.pinLockManagerProvider.get());
      app.injection.ui.TraceActivityInjector.injectViewModel(instance, applicationComponentImpl.performanceTraceManagerProvider.get());
      app.injection.ui.TraceActivityInjector.injectAnalytics(instance, new com.zennetec.sdk.analytics.AnalyticsFacade());
      app.injection.ui.TraceActivityInjector.injectState(instance, applicationComponentImpl.themeColorsLiveDataProvider.get());
      app.injection.ui.TraceActivityInjector.injectBus(instance, new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
    }
  }

  private static final class DebugDrawerHistoryActivitySubcomponentFactory implements app.di3.DebugDrawerHistoryActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DebugDrawerHistoryActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.DebugDrawerHistoryActivitySubcomponent create(com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DebugDrawerHistoryActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class DebugDrawerHistoryActivitySubcomponentImpl implements app.di3.DebugDrawerHistoryActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DebugDrawerHistoryActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity instance) {
      instance.setPinManager(applicationComponentImpl.pinLockManagerProvider.get());
      app.injection.ui.HistoryActivityInjector.injectViewModel(instance, applicationComponentImpl.performanceTraceManagerProvider.get());
      app.injection.ui.HistoryActivityInjector.injectAnalytics(instance, new com.zennetec.sdk.analytics.AnalyticsFacade());
      app.injection.ui.HistoryActivityInjector.injectState(instance, applicationComponentImpl.themeColorsLiveDataProvider.get());
      app.injection.ui.HistoryActivityInjector.injectBus(instance, new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
    }
  }

  private static final class AppseePreferencesActivitySubcomponentFactory implements app.di3.AppseePreferencesActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AppseePreferencesActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.AppseePreferencesActivitySubcomponent create(com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppseePreferencesActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class AppseePreferencesActivitySubcomponentImpl implements app.di3.AppseePreferencesActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AppseePreferencesActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity instance) {
      instance.setPinManager(applicationComponentImpl.pinLockManagerProvider.get());
      instance.setViewModelFactory(applicationComponentImpl.viewModelFactoryProvider.get());
      instance.setSettingsProvider(new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
      instance.setThemeColorsLiveData(applicationComponentImpl.themeColorsLiveDataProvider.get());
      instance.setAppseeTrackerProvider(applicationComponentImpl.appseeAnalyticsTrackerProvider);
    }
  }

  private static final class SSOReturnActivitySubcomponentFactory implements app.di3.SSOReturnActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SSOReturnActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.SSOReturnActivitySubcomponent create(com.zennetec.mobilesky.ui.environments.SSOReturnActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SSOReturnActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class SSOReturnActivitySubcomponentImpl implements app.di3.SSOReturnActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SSOReturnActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.environments.SSOReturnActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.environments.SSOReturnActivity instance) {
      // The launcher remembers whether it already started the auth intent, so each activity gets
      // its own.
      app.environments.SSOReturnActivityInjector.setViewModelFactory(instance, new com.zennetec.sdk.auth.AuthIntentLauncher());
      app.environments.SSOReturnActivityInjector.setLiveState(instance, applicationComponentImpl.themeColorsLiveDataProvider.get());
    }
  }

  private static final class EnvironmentManagementActivitySubcomponentFactory implements app.di3.EnvironmentManagementActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EnvironmentManagementActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.EnvironmentManagementActivitySubcomponent create(com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EnvironmentManagementActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The activity's helpers (theme, permissions, offline state holder) are built for the activity
   * being injected.
   */
  private static final class EnvironmentManagementActivitySubcomponentImpl implements app.di3.EnvironmentManagementActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EnvironmentManagementActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private app.offline4.TabStateHolder tabStateHolder(com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity activity) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.ui.offline.OfflineSnackbarController snackbars = c.offlineSnackbarControllerProvider.get();
      return new app.offline4.TabStateHolder(activity, c.offlineCacheManagerProvider.get(), snackbars,
          c.offlineModeManagerProvider.get(), c.networkMonitorProvider.get(),
          new app.offline3.OfflineModeSwitcher(c.offlineSyncHelperProvider.get(), snackbars, c.serverCapabilitiesProvider.get(), c.offlineSyncManagerProvider.get(), c.appseeAnalyticsTrackerProvider),
          new app.offline3.ShowNetworkConnectionGainedUseCase(snackbars,
              new app.offline3.OfflineSyncController(new app.offline3.TabResetUseCase(c.tabBarViewModelProvider.get()), c.offlineSyncManagerProvider.get(), snackbars),
              c.offlineModeManagerProvider.get(), c.serverCapabilitiesProvider.get()),
          c.serverCapabilitiesProvider.get());
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.environments.EnvironmentManagementActivityInjector.setViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.environments.EnvironmentManagementActivityInjector.setUtils(instance, c.appPreferenceManagerProvider.get());
      app.environments.EnvironmentManagementActivityInjector.setSettings(instance, c.environmentManagerProvider.get());
      app.environments.EnvironmentManagementActivityInjector.setGateway(instance, c.offlineModeManagerProvider.get());
      app.environments.EnvironmentManagementActivityInjector.setRouter(instance, new ThemedActivityHelper(instance, c.themingComponent.flow()));
      app.environments.EnvironmentManagementActivityInjector.setRepository(instance, c.environmentRepositoryProvider.get());
      app.environments.EnvironmentManagementActivityInjector.setHeaderData(instance, c.themeColorsLiveDataProvider.get());
      app.environments.EnvironmentManagementActivityInjector.setStateHolder(instance, new app.environments.LoginErrorPresenter(new app.errors3.ErrorPresenter(), c.firebaseAnalyticsProvider.get(), c.themeColorsProvider));
      // Switching instances follows the MAM policy: off when it disables multiple instances.
      app.environments.EnvironmentManagementActivityInjector.setBusyFlag(instance, () -> c.environmentRepositoryProvider.get().hasCustomInstanceAccess());
      app.environments.EnvironmentManagementActivityInjector.setEnvironmentModel(instance, c.environmentModelProvider.get());
      app.environments.EnvironmentManagementActivityInjector.setLoginState(instance, tabStateHolder(instance));
      app.environments.EnvironmentManagementActivityInjector.setNavigator(instance, new app.notifications2.PostNotificationPermissionHandler(new app.permission.PermissionController(new app.permission.PermissionFacade(instance))));
    }
  }

  private static final class StackTraceActivitySubcomponentFactory implements app.di3.StackTraceActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StackTraceActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.StackTraceActivitySubcomponent create(com.zennetec.mobilesky.ui.environments.StackTraceActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new StackTraceActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class StackTraceActivitySubcomponentImpl implements app.di3.StackTraceActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StackTraceActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.environments.StackTraceActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.environments.StackTraceActivity instance) {
      instance.setIntentFactory(applicationComponentImpl.intentFactoryProvider.get());
      instance.setLogger(applicationComponentImpl.appLoggerProvider.get());
      instance.setLiveState(applicationComponentImpl.themeColorsLiveDataProvider.get());
      instance.setStateHolder(new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
    }
  }

  private static final class NetworkMetricsActivitySubcomponentFactory implements app.di3.NetworkMetricsActivityInjector.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NetworkMetricsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.NetworkMetricsActivityInjector create(com.zennetec.mobilesky.ui.debug.NetworkMetricsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NetworkMetricsActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class NetworkMetricsActivitySubcomponentImpl implements app.di3.NetworkMetricsActivityInjector {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NetworkMetricsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.debug.NetworkMetricsActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.debug.NetworkMetricsActivity instance) {
      instance.setNetworkMetricsRepository(applicationComponentImpl.networkMetricsRepositoryProvider.get());
      instance.setThemeColorsLiveData(applicationComponentImpl.themeColorsLiveDataProvider.get());
    }
  }

  private static final class RefreshCacheJobServiceSubcomponentFactory implements app.di3.RefreshCacheJobServiceSubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RefreshCacheJobServiceSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.RefreshCacheJobServiceSubcomponent create(com.zennetec.sdk.offline.RefreshCacheJobService arg0) {
      Preconditions.checkNotNull(arg0);
      return new RefreshCacheJobServiceSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class RefreshCacheJobServiceSubcomponentImpl implements app.di3.RefreshCacheJobServiceSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RefreshCacheJobServiceSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.sdk.offline.RefreshCacheJobService arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.sdk.offline.RefreshCacheJobService instance) {
      instance.setOfflineRepository(applicationComponentImpl.offlineCacheManagerProvider.get());
    }
  }

  private static final class ImageUploadActivitySubcomponentFactory implements app.di3.ImageUploadActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageUploadActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.ImageUploadActivitySubcomponent create(com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ImageUploadActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ImageUploadActivitySubcomponentImpl implements app.di3.ImageUploadActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageUploadActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity instance) {
      instance.setGoogleVisionService(new app.vision.GoogleVisionService(
          applicationComponentImpl.serverPropertiesStoreProvider,
          app.di3.VisionApiFactory.provideVisionApi(applicationComponentImpl.appModule),
          new com.zennetec.mobilesky.utils.PackageSignatureHasher(applicationComponentImpl.contextProvider.get(), applicationComponentImpl.packageManagerProvider.get(), app.di3.DigestFactory.provideMessageDigest(applicationComponentImpl.appModule)),
          applicationComponentImpl.coroutineDispatcherProvider.get()));
      instance.setViewModelFactory(applicationComponentImpl.viewModelFactoryProvider.get());
      instance.setPermissionHelper(new app.permission.PermissionController(applicationComponentImpl.permissionFacadeProvider.get()));
      instance.setNetworkHelper(new com.zennetec.mobilesky.utils.NetworkHelper());
      instance.setThemeColorsLiveData(applicationComponentImpl.themeColorsLiveDataProvider.get());
    }
  }

  private static final class LockScreenActivitySubcomponentFactory implements app.di3.LockScreenActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LockScreenActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.LockScreenActivitySubcomponent create(com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LockScreenActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class LockScreenActivitySubcomponentImpl implements app.di3.LockScreenActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LockScreenActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity instance) {
      com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity_MembersInjector.injectRepository(instance, applicationComponentImpl.pinLockManagerProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity_MembersInjector.injectNavigator(instance, applicationComponentImpl.securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity_MembersInjector.injectStateLiveData(instance, applicationComponentImpl.themeColorsLiveDataProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity_MembersInjector.injectAnalytics(instance, new ThemedActivityHelper(instance, applicationComponentImpl.themingComponent.flow()));
    }
  }

  private static final class TabsActivitySubcomponentFactory implements app.di3.TabsActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TabsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.TabsActivitySubcomponent create(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TabsActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The main screen. Its action manager, navigator, permission and offline helpers are built for
   * the activity being injected; the nag handler reads the session's offline settings.
   */
  private static final class TabsActivitySubcomponentImpl implements app.di3.TabsActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TabsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private app.offline4.TabStateHolder tabStateHolder(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity activity) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.ui.offline.OfflineSnackbarController snackbars = c.offlineSnackbarControllerProvider.get();
      return new app.offline4.TabStateHolder(activity, c.offlineCacheManagerProvider.get(), snackbars,
          c.offlineModeManagerProvider.get(), c.networkMonitorProvider.get(),
          new app.offline3.OfflineModeSwitcher(c.offlineSyncHelperProvider.get(), snackbars, c.serverCapabilitiesProvider.get(), c.offlineSyncManagerProvider.get(), c.appseeAnalyticsTrackerProvider),
          new app.offline3.ShowNetworkConnectionGainedUseCase(snackbars,
              new app.offline3.OfflineSyncController(new app.offline3.TabResetUseCase(c.tabBarViewModelProvider.get()), c.offlineSyncManagerProvider.get(), snackbars),
              c.offlineModeManagerProvider.get(), c.serverCapabilitiesProvider.get()),
          c.serverCapabilitiesProvider.get());
    }

    private com.zennetec.mobilesky.utils.ActionManager actionManager(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity activity) {
      com.zennetec.mobilesky.utils.ActionManager actionManager = app.di3.TabsActionManagerFactory.provideActionManager(activity);
      applicationComponentImpl.injectActionManager(actionManager);
      return actionManager;
    }

    private com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator fragmentNavigator() {
      ApplicationComponentImpl c = applicationComponentImpl;
      return new com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator(
          new app.ui.components.AppConfig2(c.offlineModeManagerProvider.get(), c.documentRepositoryProvider.get()),
          new app.globalsearch.SearchTransitionSet(), c.appseeAnalyticsTrackerProvider,
          new app.offscreen.OrientationResetter(),
          new app.offscreen.OffscreenFragmentHandler(new app.screen.orientation.ScreenOrientationLocker()),
          c.offlineModeManagerProvider.get());
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setPinManager(c.pinLockManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectEnvironmentManager(instance, c.environmentManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectNetworkStatusMonitor(instance, c.networkMonitorProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectOfflineModeManager(instance, c.offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectAppseePreferencesPresenter(instance, new com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter(c.appseeAnalyticsTrackerProvider, c.environmentManagerProvider.get(), c.impersonationViewModelProvider));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectSessionManager(instance, new app.ui.components.SessionManager(c.snackbarHelperProvider.get(), c.offlineModeManagerProvider.get()));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectStatusBarHelper(instance, c.securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectIsDarkModeLiveData(instance, c.liveDataOfBooleanProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectSessionLiveData(instance, c.themeColorsLiveDataProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectNotificationManager(instance, c.notificationManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectAppPreferenceManager(instance, c.appPreferenceManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectSessionRepository(instance, c.sessionRepositoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectRefreshController(instance, c.refreshControllerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectServerPropertiesStore(instance, c.serverPropertiesStoreProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectVirtualAgentManagerProvider(instance, c.virtualAgentManagerProvider);
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectAccessStateHandler(instance, c.accessStateHandlerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectAppseeAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectPushNotificationRepository(instance, c.pushNotificationRepositoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectDocumentRepository(instance, c.documentRepositoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectPostNotificationPermissionHandler(instance, new app.notifications2.PostNotificationPermissionHandler(new app.permission.PermissionController(new app.permission.PermissionFacade(instance))));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectFragmentNavigator(instance, fragmentNavigator());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectThemedActivityHelper(instance, new ThemedActivityHelper(instance, c.themingComponent.flow()));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectActionManager(instance, actionManager(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectTabTitleResolver(instance, new app.menu.tabs.TabTitleResolver());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectPermissionController(instance, new app.permission.PermissionController(new app.permission.PermissionFacade(instance)));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectPerformanceTraceReporter(instance, c.performanceTraceReporterProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectTabStateHolder(instance, tabStateHolder(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectTrimMemoryHandler(instance, new com.zennetec.mobilesky.utils.TrimMemoryHandler(c.appLoggerProvider.get()));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectOutboxViewModel(instance, c.environmentManagerProvider.get().getPreferencesStore());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectNotificationAnalyticsTracker(instance, c.notificationAnalyticsTrackerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectOfflineSettingsNagHandler(instance, app.offline4.NagDialogProvider.newInstance(instance, c.environmentManagerProvider.get().getEnvironment().getParamState()));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectWebViewCachePrimer(instance, c.webViewCachePrimer(instance));
      // Shows the UI-rules script errors of the screen's documents once the activity is created.
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityMembersInjector.injectTabsRepository(instance, new app.ui3.TabsRepository(instance, c.uIRulesDocumentProcessorProvider.get(), new app.action.ScriptErrorPresenter(new app.errors3.ErrorPresenter(), c.themeColorsProvider)));
    }
  }

  private static final class AlpFragmentSubcomponentFactory implements AndroidInjector.Factory<app.homepage.AlpFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AlpFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.homepage.AlpFragment> create(app.homepage.AlpFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AlpFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * An ALP screen of a tab. The launcher host is the activity it is attached to (injection runs in
   * onAttach).
   */
  private static final class AlpFragmentSubcomponentImpl implements AndroidInjector<app.homepage.AlpFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AlpFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.homepage.AlpFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.homepage.AlpFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.homepage.ScreenMembersInjector.setSectionViewTypeMapper(instance, new app.clp.sections.SectionViewTypeMapper(c.offlineModeManagerProvider.get()));
      app.homepage.ScreenMembersInjector.setSdkConfig(instance, c.virtualAgentManagerProvider.get());
      app.homepage.ScreenMembersInjector.setAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
      app.homepage.ScreenMembersInjector.setDynamicMenu(instance, c.tabBarViewModelProvider.get());
      app.homepage.ScreenMembersInjector.setProperties(instance, new com.zennetec.sdk.properties.ChartAccessibilityRepo(c.sharedPreferenceProviderProvider.get(), c.serverPropertiesStoreProvider.get(), c.environmentUrlProvider.get(), c.environmentManagerProvider.get()));
      app.homepage.ScreenMembersInjector.setAlpController(instance, new app.homepage.AlpController());
      app.homepage.ScreenMembersInjector.setDataSource(instance, (app.environment.EnvironmentLauncherHost) instance.getActivity());
      app.homepage.ScreenMembersInjector.setNetworkMonitor(instance, c.networkMonitorProvider.get());
      app.homepage.ScreenMembersInjector.setSettings(instance, new settings.HubSettingsRepository());
      app.homepage.ScreenMembersInjector.setNavigator(instance, c.globalSearchDestinationLauncherProvider.get());
      app.homepage.ScreenMembersInjector.setStateLiveData(instance, c.offlineStateLiveDataProvider.get());
      app.homepage.ScreenMembersInjector.setDeepLinkNavigator(instance, c.deepLinkNavigatorProvider.get());
      app.homepage.ScreenMembersInjector.setSessionInfo(instance, c.urlLinkHandlerProvider.get());
      app.homepage.ScreenMembersInjector.setPreferences(instance, c.chatLauncherIconStylerProvider.get());
      app.homepage.ScreenMembersInjector.setConnectivity(instance, c.offlineAttachmentResolverProvider.get());
      app.homepage.ScreenMembersInjector.setActionResolver(instance, new app.reports.ActionCacheKeyResolver(c.serverPropertiesStoreProvider, c.documentRepositoryProvider.get()));
      app.homepage.ScreenMembersInjector.setEventSink(instance, c.performanceTraceReporterProvider.get());
      app.homepage.ScreenMembersInjector.setThemeProvider(instance, c.themeColorsProvider);
      app.homepage.ScreenMembersInjector.setThemeRepository(instance, c.themeRepositoryProvider.get());
      app.homepage.ScreenMembersInjector.setViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.homepage.ScreenMembersInjector.setChatAvailability(instance, c.apiVersionProvider.get());
      instance.debugPreferences = c.debugPreferencesProvider.get();
    }
  }

  private static final class GeolocationSettingsActivitySubcomponentFactory implements app.di3.GeolocationSettingsActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GeolocationSettingsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.GeolocationSettingsActivitySubcomponent create(com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GeolocationSettingsActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class GeolocationSettingsActivitySubcomponentImpl implements app.di3.GeolocationSettingsActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GeolocationSettingsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setPinManager(c.pinLockManagerProvider.get());
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity_MembersInjector.injectPreferenceStore(instance, c.securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity_MembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity_MembersInjector.injectStatusText(instance, new ThemedActivityHelper(instance, c.themingComponent.flow()));
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity_MembersInjector.injectColorScheme(instance, c.themeColorsLiveDataProvider.get());
      // The unqualified LiveData<Boolean> of this graph: the night mode.
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity_MembersInjector.injectEnabledState(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class ParamsActivitySubcomponentFactory implements app.di3.ParamsActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.ParamsActivitySubcomponent create(com.zennetec.mobilesky.ui.params.ParamsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParamsActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ParamsActivitySubcomponentImpl implements app.di3.ParamsActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.params.ParamsActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.params.ParamsActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setPinManager(c.pinLockManagerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectWindowHelper(instance, c.securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectSessionHelper(instance, new ThemedActivityHelper(instance, c.themingComponent.flow()));
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectDynamicMenuController(instance, c.tabBarViewModelProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectParamsRepository(instance, c.tabStateHolder(instance));
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectAnalyticsTracker(instance, c.appseeAnalyticsTrackerProvider);
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectAlertFormatter(instance, c.alertTextFormatterProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectUserSession(instance, c.offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectMessageProvider(instance, c.themeColorsProvider);
    }
  }

  private static final class FilterActivitySubcomponentFactory implements app.di3.FilterActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.FilterActivitySubcomponent create(com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FilterActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class FilterActivitySubcomponentImpl implements app.di3.FilterActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectStatusBarController(instance, c.securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectNavigationHelper(instance, new ThemedActivityHelper(instance, c.themingComponent.flow()));
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectDestinationNavigator(instance, c.tabBarViewModelProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectThemeColors(instance, c.themeColorsProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectAlertMessageFormatter(instance, c.alertTextFormatterProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectSessionManager(instance, c.offlineModeManagerProvider.get());
    }
  }

  private static final class SingleTabActivitySubcomponentFactory implements app.di3.SingleTabActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SingleTabActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.SingleTabActivitySubcomponent create(com.zennetec.mobilesky.ui.SingleTabActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SingleTabActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class SingleTabActivitySubcomponentImpl implements app.di3.SingleTabActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SingleTabActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.SingleTabActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.SingleTabActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setPinManager(c.pinLockManagerProvider.get());
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setFragmentNavigator(new com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator(
          new app.ui.components.AppConfig2(c.offlineModeManagerProvider.get(), c.documentRepositoryProvider.get()),
          new app.globalsearch.SearchTransitionSet(), c.appseeAnalyticsTrackerProvider,
          new app.offscreen.OrientationResetter(),
          new app.offscreen.OffscreenFragmentHandler(new app.screen.orientation.ScreenOrientationLocker()),
          c.offlineModeManagerProvider.get()));
      com.zennetec.mobilesky.utils.ActionManager actionManager = app.di3.SingleTabActionManagerFactory.provideActionManager(instance);
      c.injectActionManager(actionManager);
      instance.setActionManager(actionManager);
    }
  }

  private static final class FavoriteDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<app.alertdialog.FavoriteDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FavoriteDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.alertdialog.FavoriteDialogFragment> create(app.alertdialog.FavoriteDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FavoriteDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class FavoriteDialogFragmentSubcomponentImpl implements AndroidInjector<app.alertdialog.FavoriteDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FavoriteDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.alertdialog.FavoriteDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.alertdialog.FavoriteDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setThemedAlertDialog(new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
    }
  }

  private static final class ListPickerFragmentSubcomponentFactory implements AndroidInjector.Factory<app.listpicker.ListPickerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ListPickerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.listpicker.ListPickerFragment> create(app.listpicker.ListPickerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ListPickerFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ListPickerFragmentSubcomponentImpl implements AndroidInjector<app.listpicker.ListPickerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ListPickerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.listpicker.ListPickerFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.listpicker.ListPickerFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.listpicker.ListPickerFragmentInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.listpicker.ListPickerFragmentInjector.injectThemeData(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class PhoneOptionsDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<app.report.list.PhoneOptionsDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PhoneOptionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.report.list.PhoneOptionsDialogFragment> create(app.report.list.PhoneOptionsDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PhoneOptionsDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class PhoneOptionsDialogFragmentSubcomponentImpl implements AndroidInjector<app.report.list.PhoneOptionsDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PhoneOptionsDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.report.list.PhoneOptionsDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.report.list.PhoneOptionsDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.report.list.PhoneOptionsDialogFragmentMembersInjector.injectPresenter(instance, c.themeColorsProvider.get());
      // The unqualified LiveData<Boolean> of this graph: the night mode.
      app.report.list.PhoneOptionsDialogFragmentMembersInjector.injectPhoneLive(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class SortBottomSheetSubcomponentFactory implements AndroidInjector.Factory<app.report.list.SortBottomSheet> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SortBottomSheetSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.report.list.SortBottomSheet> create(app.report.list.SortBottomSheet arg0) {
      Preconditions.checkNotNull(arg0);
      return new SortBottomSheetSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class SortBottomSheetSubcomponentImpl implements AndroidInjector<app.report.list.SortBottomSheet> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SortBottomSheetSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.report.list.SortBottomSheet arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.report.list.SortBottomSheet instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemeColors(c.themeColorsProvider.get());
      instance.setDark(c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class UploadManagerFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private UploadManagerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment> create(com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadManagerFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class UploadManagerFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private UploadManagerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setPdfRenderer(new app.ui.components.PdfPageRenderer(c.contextProvider.get()));
      instance.setDark(c.liveDataOfBooleanProvider.get());
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setThemedAlertDialog(new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
      instance.setAnalyticsProvider(c.appseeAnalyticsTrackerProvider);
    }
  }

  private static final class AppseeSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.appsee.consent.AppseeSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AppseeSettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.appsee.consent.AppseeSettingsFragment> create(app.appsee.consent.AppseeSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppseeSettingsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The analytics (Appsee) consent settings screen. */
  private static final class AppseeSettingsFragmentSubcomponentImpl implements AndroidInjector<app.appsee.consent.AppseeSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AppseeSettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.appsee.consent.AppseeSettingsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.appsee.consent.AppseeSettingsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setDark(c.liveDataOfBooleanProvider.get());
      instance.setAppseeTrackerProvider(() -> c.environmentManagerProvider.get().getPerformanceTracer());
      instance.setServiceNow(c.environmentManagerProvider.get());
      instance.setApiVersionProvider(c.apiVersionProvider);
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
    }
  }

  private static final class SettingsDebugFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.debug.SettingsDebugFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsDebugFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.debug.SettingsDebugFragment> create(com.zennetec.mobilesky.ui.debug.SettingsDebugFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsDebugFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The debug settings screen (AppConfig2 AMB_DEBUG): its fields through DebugFragmentInjector. */
  private static final class SettingsDebugFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.debug.SettingsDebugFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsDebugFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.debug.SettingsDebugFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.debug.SettingsDebugFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.injection.ui.DebugFragmentInjector.injectSettings(instance, new com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger(c.secureStorageProvider.get(), c.contextProvider.get(), c.intentFactoryProvider.get(), c.appDispatchersProvider.get(), c.environmentManagerProvider.get()));
      app.injection.ui.DebugFragmentInjector.injectSession(instance, c.dataWiperProvider.get());
      app.injection.ui.DebugFragmentInjector.injectStorage(instance, c.debugPreferencesProvider.get());
      app.injection.ui.DebugFragmentInjector.injectRepository(instance, c.environmentRepositoryProvider.get());
      app.injection.ui.DebugFragmentInjector.injectConfig(instance, c.multiInstanceSwitchManagerProvider.get());
      app.injection.ui.DebugFragmentInjector.injectLoading(instance, c.liveDataOfBooleanProvider.get());
      app.injection.ui.DebugFragmentInjector.injectPreferences(instance, new app.leakcanary.LeakCanaryWrapper(c.contextProvider.get()));
      app.injection.ui.DebugFragmentInjector.injectLogger(instance, new app.network.NetworkMetricsInterceptor(c.environmentManagerProvider.get().getRequestFactory(), c.metadataRepositoryProvider.get()));
      app.injection.ui.DebugFragmentInjector.injectController(instance, c.networkMetricsRepositoryProvider.get());
      app.injection.ui.DebugFragmentInjector.injectBus(instance, c.performanceTraceReporterProvider.get());
      app.injection.ui.DebugFragmentInjector.injectTracker(instance, new app.popup.GsonProvider());
      app.injection.ui.DebugFragmentInjector.injectClient(instance, c.environmentManagerProvider.get());
      app.injection.ui.DebugFragmentInjector.injectHandler(instance, c.deviceRegistrationManagerProvider.get());
      app.injection.ui.DebugFragmentInjector.injectCache(instance, c.environmentManagerProvider.get().getLocalDatabase());
      app.injection.ui.DebugFragmentInjector.injectState(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class SettingsPreferencesFragmentSubcomponentFactory implements AndroidInjector.Factory<app.favorites.SettingsPreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsPreferencesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.favorites.SettingsPreferencesFragment> create(app.favorites.SettingsPreferencesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsPreferencesFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The general settings list: its fields through MainMembersInjector. */
  private static final class SettingsPreferencesFragmentSubcomponentImpl implements AndroidInjector<app.favorites.SettingsPreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsPreferencesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.favorites.SettingsPreferencesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.favorites.SettingsPreferencesFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.favorites.MainMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.favorites.MainMembersInjector.injectThemeRepository(instance, c.themeRepositoryProvider.get());
      app.favorites.MainMembersInjector.injectThemeColors(instance, c.themeColorsLiveDataProvider.get());
      app.favorites.MainMembersInjector.injectPinManager(instance, c.pinLockManagerProvider.get());
      app.favorites.MainMembersInjector.injectOfflineModeTracker(instance, c.offlineModeManagerProvider.get());
      app.favorites.MainMembersInjector.injectSettingsLanguageAccessibilityVoiceOver(instance, app.mapprovider.SettingsModule.INSTANCE.provideVoiceOverSettings());
      app.favorites.MainMembersInjector.injectSettingsAccessibilityVoiceOver(instance, new app.settings.theme.SettingsAccessibilityVoiceOver());
      app.favorites.MainMembersInjector.injectNetworkHelper(instance, new com.zennetec.mobilesky.utils.NetworkHelper());
      app.favorites.MainMembersInjector.injectApiVersionProvider(instance, c.apiVersionProvider);
      app.favorites.MainMembersInjector.injectAnalyticsTrackerProvider(instance, c.appseeAnalyticsTrackerProvider);
      app.favorites.MainMembersInjector.injectAppseeAnalyticsTrackerProvider(instance, c.appseeAnalyticsTrackerProvider);
      app.favorites.MainMembersInjector.injectImpersonationRepositoryProvider(instance, c.impersonationViewModelProvider);
      app.favorites.MainMembersInjector.injectIsDark(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class TemporaryBannerFragmentSubcomponentFactory implements AndroidInjector.Factory<app.favorites.TemporaryBannerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TemporaryBannerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.favorites.TemporaryBannerFragment> create(app.favorites.TemporaryBannerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TemporaryBannerFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The temporary banner settings screen. */
  private static final class TemporaryBannerFragmentSubcomponentImpl implements AndroidInjector<app.favorites.TemporaryBannerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TemporaryBannerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.favorites.TemporaryBannerFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.favorites.TemporaryBannerFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.themeColorsProvider = c.themeColorsProvider;
      instance.themeColorsLiveData = c.themeColorsLiveDataProvider.get();
      instance.preferenceProvider = c.bannerPreferenceManagerProvider;
      instance.themeColors = c.themeColorsProvider.get();
      instance.messageManager = c.snackbarHelperProvider.get();
      instance.appseeAnalyticsTrackerProvider = c.appseeAnalyticsTrackerProvider;
    }
  }

  private static final class HomeViewModelSubcomponentFactory implements AndroidInjector.Factory<app.favorites.HomeViewModel> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private HomeViewModelSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.favorites.HomeViewModel> create(app.favorites.HomeViewModel arg0) {
      Preconditions.checkNotNull(arg0);
      return new HomeViewModelSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The banner dismiss-time picker dialog: its fields through HomeMembersInjector. */
  private static final class HomeViewModelSubcomponentImpl implements AndroidInjector<app.favorites.HomeViewModel> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private HomeViewModelSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.favorites.HomeViewModel arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.favorites.HomeViewModel instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.favorites.HomeMembersInjector.injectHideState(instance, c.liveDataOfBooleanProvider.get());
      app.favorites.HomeMembersInjector.injectBannerPreferenceManager(instance, c.bannerPreferenceManagerProvider.get());
      app.favorites.HomeMembersInjector.injectThemeColors(instance, c.themeColorsProvider.get());
    }
  }

  private static final class SwipeFromEdgeFragmentSubcomponentFactory implements AndroidInjector.Factory<app.favorites.SwipeFromEdgeFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SwipeFromEdgeFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.favorites.SwipeFromEdgeFragment> create(app.favorites.SwipeFromEdgeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SwipeFromEdgeFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The swipe-from-edge setting. */
  private static final class SwipeFromEdgeFragmentSubcomponentImpl implements AndroidInjector<app.favorites.SwipeFromEdgeFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SwipeFromEdgeFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.favorites.SwipeFromEdgeFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.favorites.SwipeFromEdgeFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.appPreferenceManager = c.appPreferenceManagerProvider.get();
      instance.themeColors = c.themeColorsLiveDataProvider.get();
    }
  }

  private static final class PinSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.filter2.PinSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PinSettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.filter2.PinSettingsFragment> create(app.filter2.PinSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PinSettingsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The security (PIN) settings screen: its fields through PinScreenMembersInjector. */
  private static final class PinSettingsFragmentSubcomponentImpl implements AndroidInjector<app.filter2.PinSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PinSettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.filter2.PinSettingsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.filter2.PinSettingsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.filter2.PinScreenMembersInjector.injectState(instance, c.themeColorsLiveDataProvider.get());
      app.filter2.PinScreenMembersInjector.injectCallbacks(instance, new ThemedActivityHelper((androidx.appcompat.app.AppCompatActivity) instance.requireActivity(), c.themingComponent.flow()));
      app.filter2.PinScreenMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class NotificationSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.factories.NotificationSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NotificationSettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.factories.NotificationSettingsFragment> create(app.factories.NotificationSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationSettingsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The notification settings screen: its fields through ReportFragmentInjector. */
  private static final class NotificationSettingsFragmentSubcomponentImpl implements AndroidInjector<app.factories.NotificationSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NotificationSettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.factories.NotificationSettingsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.factories.NotificationSettingsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.factories.ReportFragmentInjector.injectLoading(instance, c.liveDataOfBooleanProvider.get());
      app.factories.ReportFragmentInjector.injectItems(instance, c.themeColorsLiveDataProvider.get());
      app.factories.ReportFragmentInjector.injectFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class LanguagePreferencesFragmentSubcomponentFactory implements AndroidInjector.Factory<settings.language.LanguagePreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LanguagePreferencesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<settings.language.LanguagePreferencesFragment> create(settings.language.LanguagePreferencesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LanguagePreferencesFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The language preferences screen. */
  private static final class LanguagePreferencesFragmentSubcomponentImpl implements AndroidInjector<settings.language.LanguagePreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LanguagePreferencesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        settings.language.LanguagePreferencesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(settings.language.LanguagePreferencesFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.themeColorsLiveData = c.themeColorsLiveDataProvider.get();
      instance.themeColorsLazy = c.themeColorsProvider;
      instance.apiVersion = c.apiVersionProvider.get();
      instance.viewModelFactory = c.viewModelFactoryProvider.get();
      // The session's analytics manager (its performance tracer), read on each get() as for the
      // consent screen.
      javax.inject.Provider<com.zennetec.sdk.analytics.AppseeAnalyticsManager> appseeAnalyticsTracker = () -> c.environmentManagerProvider.get().getPerformanceTracer();
      instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
      instance.preferences = c.appPreferenceManagerProvider.get();
    }
  }

  private static final class SettingsLanguageFragmentSubcomponentFactory implements AndroidInjector.Factory<settings.language.SettingsLanguageFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsLanguageFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<settings.language.SettingsLanguageFragment> create(settings.language.SettingsLanguageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsLanguageFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The app language list; its binders come from SettingsModule. */
  private static final class SettingsLanguageFragmentSubcomponentImpl implements AndroidInjector<settings.language.SettingsLanguageFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsLanguageFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        settings.language.SettingsLanguageFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(settings.language.SettingsLanguageFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.settingsLanguageViewHolderBinder = app.mapprovider.SettingsModule.INSTANCE.provideLanguageSettings(c.themeColorsLiveDataProvider.get(), app.mapprovider.SettingsModule.INSTANCE.provideVoiceOverSettings());
      instance.themeRepository = c.themeRepositoryProvider.get();
      instance.themeColors = c.themeColorsLiveDataProvider.get();
      instance.localeRepository = c.languageResolverProvider;
      instance.viewModelFactory = c.viewModelFactoryProvider.get();
      instance.preferences = c.appPreferenceManagerProvider.get();
      instance.settingsAccessibilityVoiceOver = app.mapprovider.SettingsModule.INSTANCE.provideVoiceOverSettings();
    }
  }

  private static final class SettingsThemeFragmentSubcomponentFactory implements AndroidInjector.Factory<app.settings.theme.SettingsThemeFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsThemeFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.settings.theme.SettingsThemeFragment> create(app.settings.theme.SettingsThemeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsThemeFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The theme settings screen. */
  private static final class SettingsThemeFragmentSubcomponentImpl implements AndroidInjector<app.settings.theme.SettingsThemeFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsThemeFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.settings.theme.SettingsThemeFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.settings.theme.SettingsThemeFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.settingsThemeViewHolderBinder = new app.settings.theme.SettingsThemeViewHolderBinder(c.themeColorsLiveDataProvider.get(), new app.settings.theme.SettingsAccessibilityVoiceOver());
      instance.themeRepository = c.themeRepositoryProvider.get();
      instance.settingsAccessibilityVoiceOver = new app.settings.theme.SettingsAccessibilityVoiceOver();
      instance.viewModelFactory = c.viewModelFactoryProvider.get();
      instance.themeColors = c.themeColorsLiveDataProvider.get();
    }
  }

  private static final class NotificationsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.notifications.NotificationsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NotificationsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.notifications.NotificationsFragment> create(app.notifications.NotificationsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The notifications tab: its fields through NotificationsFragment_MembersInjector; the launcher is its host activity. */
  private static final class NotificationsFragmentSubcomponentImpl implements AndroidInjector<app.notifications.NotificationsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NotificationsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.notifications.NotificationsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.notifications.NotificationsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.notifications.NotificationsFragment_MembersInjector.injectMViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.notifications.NotificationsFragment_MembersInjector.injectAdapter(instance, new app.notifications.NotificationAdapter(c.themeColorsLiveDataProvider.get()));
      app.notifications.NotificationsFragment_MembersInjector.injectAppseeAnalyticsTracker(instance, c.appseeAnalyticsTrackerProvider);
      app.notifications.NotificationsFragment_MembersInjector.injectThemeColorsLiveData(instance, c.themeColorsLiveDataProvider.get());
      app.notifications.NotificationsFragment_MembersInjector.injectThemeColors(instance, c.themeColorsProvider);
      app.notifications.NotificationsFragment_MembersInjector.injectEnvironmentManagementLauncherProvider(instance, (app.environment.EnvironmentLauncherHost) instance.getActivity());
      app.notifications.NotificationsFragment_MembersInjector.injectThemedAlertDialog(instance, new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
    }
  }

  private static final class LinkRoutingFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.LinkRoutingFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LinkRoutingFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.deeplink.LinkRoutingFragment> create(com.zennetec.mobilesky.deeplink.LinkRoutingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LinkRoutingFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The routing screen that a tapped notification or an opened link passes through to its destination. */
  private static final class LinkRoutingFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.deeplink.LinkRoutingFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LinkRoutingFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.deeplink.LinkRoutingFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.deeplink.LinkRoutingFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setThemeColors(c.themeColorsLiveDataProvider.get());
      instance.setInternalLinkRoutingErrorHandler(new com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer());
      instance.setExternalBrowserManager(new browser.ExternalBrowserManager());
      instance.setCustomTabsOptions(app.di5.NetworkClientFactory.create(new app.di5.AppModule(), c.contextProvider, c.themeColorsProvider));
      instance.setServiceNow(c.environmentManagerProvider.get());
      instance.setDocumentRepository(c.documentRepositoryProvider.get());
      instance.setAppseeAnalyticsTracker(c.appseeAnalyticsTrackerProvider);
      instance.setBrowserMatcherProvider(() -> new com.zennetec.sdk.auth.AuthConfigProvider(c.appConfigManagerProvider.get(), c.environmentManagerProvider.get()));
    }
  }

  private static final class NotificationPreferencesFragmentSubcomponentFactory implements AndroidInjector.Factory<app.ui.state2.NotificationPreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NotificationPreferencesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.ui.state2.NotificationPreferencesFragment> create(app.ui.state2.NotificationPreferencesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationPreferencesFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The notification preferences screen: its fields through FragmentMembersInjector. */
  private static final class NotificationPreferencesFragmentSubcomponentImpl implements AndroidInjector<app.ui.state2.NotificationPreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private NotificationPreferencesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.ui.state2.NotificationPreferencesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.ui.state2.NotificationPreferencesFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.ui.state2.FragmentMembersInjector.injectLoading(instance, c.themeColorsLiveDataProvider.get());
      app.ui.state2.FragmentMembersInjector.injectSessionProvider(instance, c.themeColorsProvider);
      app.ui.state2.FragmentMembersInjector.injectSession(instance, c.liveDataOfBooleanProvider.get());
      app.ui.state2.FragmentMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.ui.state2.FragmentMembersInjector.injectRouter(instance, c.notificationAnalyticsTrackerProvider.get());
    }
  }

  private static final class SettingsDeviceRegistrationFragmentSubcomponentFactory implements AndroidInjector.Factory<app.settings.SettingsDeviceRegistrationFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsDeviceRegistrationFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.settings.SettingsDeviceRegistrationFragment> create(app.settings.SettingsDeviceRegistrationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsDeviceRegistrationFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The device registration settings screen. */
  private static final class SettingsDeviceRegistrationFragmentSubcomponentImpl implements AndroidInjector<app.settings.SettingsDeviceRegistrationFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsDeviceRegistrationFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.settings.SettingsDeviceRegistrationFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.settings.SettingsDeviceRegistrationFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.settings.SettingsDeviceRegistrationFragment_MembersInjector.injectThemeColors(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class SettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.favorites.SettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.favorites.SettingsFragment> create(app.favorites.SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The settings screen: its fields through ProfileMembersInjector; the launcher host is its activity. */
  private static final class SettingsFragmentSubcomponentImpl implements AndroidInjector<app.favorites.SettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.favorites.SettingsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.favorites.SettingsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.favorites.ProfileMembersInjector.injectApiVersionProvider(instance, c.apiVersionProvider);
      app.favorites.ProfileMembersInjector.injectAppConfigManager(instance, c.appConfigManagerProvider.get());
      app.favorites.ProfileMembersInjector.injectAnalyticsTracker(instance, c.appseeAnalyticsTrackerProvider);
      app.favorites.ProfileMembersInjector.injectTrackingSource(instance, () -> c.environmentManagerProvider.get().getAnalyticsSettings());
      app.favorites.ProfileMembersInjector.injectClientRefreshManager(instance, c.clientRefreshManagerProvider.get());
      app.favorites.ProfileMembersInjector.injectClientScriptLogger(instance, new com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger(c.secureStorageProvider.get(), c.contextProvider.get(), c.intentFactoryProvider.get(), c.appDispatchersProvider.get(), c.environmentManagerProvider.get()));
      app.favorites.ProfileMembersInjector.injectPreAuthPolicy(instance, c.deviceRegistrationManagerProvider.get());
      app.favorites.ProfileMembersInjector.injectEnvironmentLauncherHost(instance, (app.environment.EnvironmentLauncherHost) instance.getActivity());
      app.favorites.ProfileMembersInjector.injectAppFeedbackManager(instance, new com.zennetec.mobilesky.utils.AppFeedbackManager(c.appPreferenceManagerProvider.get(), new app.network2.DeepLinkOpener()));
      app.favorites.ProfileMembersInjector.injectRemoteLogSender(instance, c.remoteLogSenderProvider.get());
      // Each get() makes a new bottom sheet with its members injected (ImpersonationDialog's factory).
      app.favorites.ProfileMembersInjector.injectImpersonationDialog(instance, app.di.factory.HomeViewModelProvider.create(c.viewModelFactoryProvider::get, c.themeColorsLiveDataProvider, c.environmentManagerProvider, c.remoteLogSenderProvider, c.alarmManagerProvider));
      app.favorites.ProfileMembersInjector.injectImpersonation(instance, c.impersonationViewModelProvider.get());
      app.favorites.ProfileMembersInjector.injectImpersonationProvider(instance, c.impersonationViewModelProvider);
      // Both unqualified LiveData<Boolean> fields take the graph's one LiveData<Boolean> binding.
      app.favorites.ProfileMembersInjector.injectTokenSource(instance, c.liveDataOfBooleanProvider);
      app.favorites.ProfileMembersInjector.injectFlag(instance, c.liveDataOfBooleanProvider.get());
      app.favorites.ProfileMembersInjector.injectUrlLinkHandler(instance, c.urlLinkHandlerProvider.get());
      app.favorites.ProfileMembersInjector.injectSessionRepository(instance, c.sessionRepositoryProvider.get());
      app.favorites.ProfileMembersInjector.injectPinLockManager(instance, c.pinLockManagerProvider.get());
      app.favorites.ProfileMembersInjector.injectAppConfig(instance, c.appConfigProvider.get());
      app.favorites.ProfileMembersInjector.injectPropertiesProvider(instance, c.serverPropertiesStoreProvider);
      app.favorites.ProfileMembersInjector.injectServiceNowClient(instance, c.environmentManagerProvider.get());
      app.favorites.ProfileMembersInjector.injectErrorReporter(instance, new app.settings.ErrorReporter(new app.errors3.ErrorPresenter(), c.firebaseAnalyticsProvider.get(), c.themeColorsProvider));
      app.favorites.ProfileMembersInjector.injectThemeColors(instance, c.themeColorsLiveDataProvider.get());
      app.favorites.ProfileMembersInjector.injectOfflineModeTracker(instance, c.offlineModeManagerProvider.get());
      app.favorites.ProfileMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class MapsSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.inject3.MapsSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MapsSettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.inject3.MapsSettingsFragment> create(app.inject3.MapsSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MapsSettingsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The indoor navigation (maps) settings screen. */
  private static final class MapsSettingsFragmentSubcomponentImpl implements AndroidInjector<app.inject3.MapsSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MapsSettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.inject3.MapsSettingsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.inject3.MapsSettingsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.themeColorsLiveData = c.themeColorsLiveDataProvider.get();
      instance.themeColors = c.themeColorsProvider;
      instance.viewModelFactory = c.viewModelFactoryProvider.get();
      instance.isDark = c.liveDataOfBooleanProvider.get();
    }
  }

  private static final class FirstDayOfWeekPreferencesFragmentSubcomponentFactory implements AndroidInjector.Factory<app.inject2.FirstDayOfWeekPreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FirstDayOfWeekPreferencesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.inject2.FirstDayOfWeekPreferencesFragment> create(app.inject2.FirstDayOfWeekPreferencesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FirstDayOfWeekPreferencesFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The first-day-of-week preference screen. */
  private static final class FirstDayOfWeekPreferencesFragmentSubcomponentImpl implements AndroidInjector<app.inject2.FirstDayOfWeekPreferencesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FirstDayOfWeekPreferencesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.inject2.FirstDayOfWeekPreferencesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.inject2.FirstDayOfWeekPreferencesFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.viewModelFactory = c.viewModelFactoryProvider.get();
    }
  }

  private static final class DiagnosticsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.diagnostics.DiagnosticsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DiagnosticsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.diagnostics.DiagnosticsFragment> create(app.diagnostics.DiagnosticsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DiagnosticsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The about (diagnostics) screen. */
  private static final class DiagnosticsFragmentSubcomponentImpl implements AndroidInjector<app.diagnostics.DiagnosticsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DiagnosticsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.diagnostics.DiagnosticsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.diagnostics.DiagnosticsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.viewModelFactory = c.viewModelFactoryProvider.get();
      instance.themeColors = c.themeColorsLiveDataProvider.get();
    }
  }

  /**
   * The fields of AbstractDocumentFragment and its bases (DaggerFragment, AttachmentUploadFragment),
   * shared by the document screens.
   */
  private static void injectDocumentFragmentBases(ApplicationComponentImpl c, viewmodel.AbstractDocumentFragment<?> instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
    app.attachment.BaseViewModelMembersInjector.injectLogger(instance, c.alertTextFormatterProvider.get());
    app.attachment.BaseViewModelMembersInjector.injectApplication(instance, c.applicationProvider.get());
    app.attachment.BaseViewModelMembersInjector.injectCacheDir(instance, c.fileProvider.get());
    app.attachment.BaseViewModelMembersInjector.injectStorage(instance, c.debugPreferencesProvider.get());
    app.attachment.BaseViewModelMembersInjector.injectIntentFactory(instance, c.intentFactoryProvider.get());
    app.attachment.BaseViewModelMembersInjector.injectPreferences(instance, c.snackbarHelperProvider.get());
    app.attachment.BaseViewModelMembersInjector.injectDeviceInfo(instance, new com.zennetec.mobilesky.utils.NetworkHelper());
    app.attachment.BaseViewModelMembersInjector.injectNetwork(instance, c.offlineModeManagerProvider.get());
    app.attachment.BaseViewModelMembersInjector.injectSessionManager(instance, c.themeColorsViewModelProvider.get());
    // The upload limit is the instance's attachment size property (MB).
    app.attachment.BaseViewModelMembersInjector.injectFeatureFlags(instance, new app.attachment.FileUploadValidator(c.attachmentControllerProvider.get(),
        c.serverPropertiesStoreProvider.get().getAttachmentMaxFileSize(), c.contextProvider.get(), c.fileProvider.get()));
    viewmodel.AbstractDocumentFragment_MembersInjector.injectFeatureFlags(instance, c.offlineModeManagerProvider.get());
    viewmodel.AbstractDocumentFragment_MembersInjector.injectScreenTitleProvider(instance, c.themeColorsSupplierProvider.get());
    viewmodel.AbstractDocumentFragment_MembersInjector.injectScreenHeaderProvider(instance, c.themeColorsLiveDataProvider.get());
    viewmodel.AbstractDocumentFragment_MembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    viewmodel.AbstractDocumentFragment_MembersInjector.injectDocumentHelper(instance, c.debugPreferencesProvider.get());
  }

  /**
   * The fields of ItemStreamFragment and its bases (the document screens' ones, report.list.FavoritesFragment),
   * shared by the list screens built on it.
   */
  private static void injectItemStreamFragmentBases(ApplicationComponentImpl c, app.filter.ItemStreamFragment<?> instance) {
    injectDocumentFragmentBases(c, instance);
    app.report.list.BaseDocumentFragmentMembersInjector.injectEmptyStateViewFactory(instance, new app.ui3.EmptyStateViewFactory(c.themeColorsProvider,
        di.ServiceModule.INSTANCE.provideUsageTracker((obrelia.MobileSettings) c.obreLiaConsumerProvider.get()), c.appseeAnalyticsTrackerProvider));
    app.report.list.BaseDocumentFragmentMembersInjector.injectFeatureToggles(instance, c.offlineModeManagerProvider.get());
    app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineNavigator(instance, c.offlineSnackbarControllerProvider.get());
    app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineManager(instance, c.serverCapabilitiesProvider.get());
    app.report.list.FavoritesFragmentMembersInjector.injectFavoriteState(instance, c.themeColorsLiveDataProvider.get());
    app.report.list.FavoritesFragmentMembersInjector.injectFavoriteHelper(instance, c.themeRepositoryProvider.get());
    app.filter.ListFragmentMembersInjector.injectAnalytics(instance, c.appseeAnalyticsTrackerProvider);
    app.filter.ListFragmentMembersInjector.injectRepository(instance, c.documentRepositoryProvider.get());
    app.filter.ListFragmentMembersInjector.injectEnabledProvider(instance, c.booleanProvider);
    app.filter.ListFragmentMembersInjector.injectIntentFactory(instance, c.intentFactoryProvider.get());
    app.filter.ListFragmentMembersInjector.injectLoadingData(instance, c.liveDataOfBooleanProvider.get());
    app.filter.ListFragmentMembersInjector.injectDocumentProvider(instance, c.sessionRepositoryProvider.get());
    app.filter.ListFragmentMembersInjector.injectSortingProvider(instance, c.offlineModeManagerProvider.get());
    app.filter.ListFragmentMembersInjector.injectSelectionCallback(instance, new app.reports.ActionCacheKeyResolver(c.serverPropertiesStoreProvider, c.documentRepositoryProvider.get()));
  }

  private static final class CalendarTemplateFragmentSubcomponentFactory implements AndroidInjector.Factory<app.calendar3.CalendarTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CalendarTemplateFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.calendar3.CalendarTemplateFragment> create(app.calendar3.CalendarTemplateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CalendarTemplateFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The calendar template screen: the fields of its bases (AttachmentUploadFragment, AbstractDocumentFragment,
   * report.list.FavoritesFragment, ItemStreamFragment) through their injectors, then its own.
   */
  private static final class CalendarTemplateFragmentSubcomponentImpl implements AndroidInjector<app.calendar3.CalendarTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CalendarTemplateFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.calendar3.CalendarTemplateFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.calendar3.CalendarTemplateFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectItemStreamFragmentBases(c, instance);
      app.calendar3.ViewModelMembersInjector.injectAnalytics(instance, c.appseeAnalyticsTrackerProvider);
      app.calendar3.ViewModelMembersInjector.injectMenuPresenter(instance, c.tabBarViewModelProvider.get());
      app.calendar3.ViewModelMembersInjector.injectDataLiveData(instance, c.liveDataOfBooleanProvider.get());
      app.calendar3.ViewModelMembersInjector.injectNotificationSettings(instance, (obrelia.MobileSettings) c.obreLiaConsumerProvider.get());
      app.calendar3.ViewModelMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class Calendar2TemplateFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private Calendar2TemplateFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment> create(com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new Calendar2TemplateFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The Template-Calendar2 screen: its base BaseListTemplateFragment's fields, then its own (Calendar2ViewModel comes from the view-model map). */
  private static final class Calendar2TemplateFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private Calendar2TemplateFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setBaseOfflineModeTracker(c.offlineModeManagerProvider.get());
      instance.setDebugPreferences(c.debugPreferencesProvider.get());
      instance.setAnalyticsTrackerProvider(c.appseeAnalyticsTrackerProvider);
      instance.setPerformanceTraceRepository(c.performanceTraceReporterProvider.get());
      instance.setServerPropertiesRepo(c.serverPropertiesStoreProvider);
      instance.setOfflineModeTracker(c.offlineModeManagerProvider.get());
      instance.setMetadataRepository(c.metadataRepositoryProvider.get());
      instance.setDebugPreferencesManager(c.debugPreferencesProvider.get());
      instance.setCalendar2AgendaDateUtils(new calendar.Calendar2AgendaDateUtils());
      instance.setAppseeAnalyticsTrackerProvider(c.appseeAnalyticsTrackerProvider);
      instance.setMobileCardsPropertyProvider((obrelia.MobileSettings) c.obreLiaConsumerProvider.get());
    }
  }

  private static final class ListTemplateFragmentSubcomponentFactory implements AndroidInjector.Factory<listtemplate.ListTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ListTemplateFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<listtemplate.ListTemplateFragment> create(listtemplate.ListTemplateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ListTemplateFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The list template screen: its bases' fields, then its own (ListTemplateViewModel comes from the view-model map). */
  private static final class ListTemplateFragmentSubcomponentImpl implements AndroidInjector<listtemplate.ListTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ListTemplateFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        listtemplate.ListTemplateFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(listtemplate.ListTemplateFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectItemStreamFragmentBases(c, instance);
      listtemplate.ListTemplateFragment_MembersInjector.injectSession(instance, c.environmentManagerProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectOfflineMode(instance, c.offlineModeManagerProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectAnalyticsProvider(instance, c.appScopeResolverProvider);
      listtemplate.ListTemplateFragment_MembersInjector.injectFooterLoader(instance, new footer.FooterControl());
      listtemplate.ListTemplateFragment_MembersInjector.injectImageLoader(instance, (obrelia.MobileSettings) c.obreLiaConsumerProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectIsLoading(instance, c.liveDataOfBooleanProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectSdkClient(instance, c.apiVersionProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectDocumentRepository(instance, c.documentRepositoryProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectDestinationNavigator(instance, c.tabBarViewModelProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectDataSource(instance, c.performanceTraceReporterProvider.get());
      listtemplate.ListTemplateFragment_MembersInjector.injectIntentFactory(instance, c.intentFactoryProvider.get());
    }
  }

  private static final class MapTemplateFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MapTemplateFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment> create(com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MapTemplateFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The map template screen: its base ListTemplateFragment's fields (as that screen's injector sets them), then its own. */
  private static final class MapTemplateFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MapTemplateFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      new ListTemplateFragmentSubcomponentImpl(c, instance).inject(instance);
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectDocumentsPresenter(instance, new wiring.CarouselAdapterFactory(c.appseeAnalyticsTrackerProvider));
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectStateBinder(instance, new app.offline3.OfflineMapVisibilityUpdater(c.offlineModeManagerProvider.get(), c.serverCapabilitiesProvider.get()));
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectIntentFactory(instance, c.intentFactoryProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectDarkMode(instance, c.liveDataOfBooleanProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectResourceProvider(instance, (obrelia.MobileSettings) c.obreLiaConsumerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectConnectivity(instance, c.offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectPermissionManager(instance, new app.permission.PermissionController(c.permissionFacadeProvider.get()));
      com.zennetec.mobilesky.ui.documents.templates.map.MapFragmentInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class ApplicationListFragmentSubcomponentFactory implements AndroidInjector.Factory<ui.applications.ApplicationListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ApplicationListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<ui.applications.ApplicationListFragment> create(ui.applications.ApplicationListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ApplicationListFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The applications list (AppConfig2's applications screen); the launcher is its host activity. */
  private static final class ApplicationListFragmentSubcomponentImpl implements AndroidInjector<ui.applications.ApplicationListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ApplicationListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ui.applications.ApplicationListFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ui.applications.ApplicationListFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      ui.applications.ApplicationListFragment_MembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      ui.applications.ApplicationListFragment_MembersInjector.injectToolbarController(instance, c.urlLinkHandlerProvider.get());
      ui.applications.ApplicationListFragment_MembersInjector.injectFeatureFlags(instance, c.offlineModeManagerProvider.get());
      ui.applications.ApplicationListFragment_MembersInjector.injectEventTracker(instance, c.pinLockManagerProvider.get());
      ui.applications.ApplicationListFragment_MembersInjector.injectAnalytics(instance, c.analyticsManagerProvider.get());
      ui.applications.ApplicationListFragment_MembersInjector.injectLoadingHelper(instance, new app.view.visibility.AnimatedViewVisibility());
      ui.applications.ApplicationListFragment_MembersInjector.injectThemeState(instance, c.themeColorsLiveDataProvider.get());
      ui.applications.ApplicationListFragment_MembersInjector.injectRepository(instance, c.sessionRepositoryProvider.get());
      ui.applications.ApplicationListFragment_MembersInjector.injectNavigator(instance, (app.environment.EnvironmentLauncherHost) instance.getActivity());
      ui.applications.ApplicationListFragment_MembersInjector.injectAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
    }
  }

  private static final class AlertsFragmentSubcomponentFactory implements AndroidInjector.Factory<alerts2.AlertsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AlertsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<alerts2.AlertsFragment> create(alerts2.AlertsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AlertsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The alerts screen (AppConfig2's alerts tab and AlertActivity). */
  private static final class AlertsFragmentSubcomponentImpl implements AndroidInjector<alerts2.AlertsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AlertsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        alerts2.AlertsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(alerts2.AlertsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      alerts2.AlertsFragmentInjector.injectStateLiveData(instance, c.themeColorsLiveDataProvider.get());
      alerts2.AlertsFragmentInjector.injectViewModel(instance, c.tabBarViewModelProvider.get());
    }
  }

  private static final class OutboxFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OutboxFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OutboxFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.offline.OutboxFragment> create(com.zennetec.mobilesky.ui.offline.OutboxFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OutboxFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The offline outbox screen; its theme helper and sync controller are built for the host activity, as TabStateHolder's are. */
  private static final class OutboxFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.offline.OutboxFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OutboxFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.offline.OutboxFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.offline.OutboxFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.ui.offline.OfflineSnackbarController snackbars = c.offlineSnackbarControllerProvider.get();
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.offline4.OfflineListInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.offline4.OfflineListInjector.injectSecurityPolicy(instance, c.securityPolicyProvider.get());
      app.offline4.OfflineListInjector.injectThemeProvider(instance, new ThemedActivityHelper((androidx.appcompat.app.AppCompatActivity) instance.requireActivity(), c.themingComponent.flow()));
      app.offline4.OfflineListInjector.injectThemeColorsLiveData(instance, c.themeColorsLiveDataProvider.get());
      app.offline4.OfflineListInjector.injectPreferences(instance, c.offlineModeManagerProvider.get());
      app.offline4.OfflineListInjector.injectOutboxSyncManager(instance, c.offlineSyncManagerProvider.get());
      app.offline4.OfflineListInjector.injectNetworkHelper(instance, new com.zennetec.mobilesky.utils.NetworkHelper());
      app.offline4.OfflineListInjector.injectOutboxActionAdapter(instance, com.zennetec.mobilesky.ui.offline.OutboxAdapter_Factory.newInstance(c.themeColorsLiveDataProvider.get()));
      app.offline4.OfflineListInjector.injectOnGoOnline(instance, new app.offline3.OfflineSyncController(new app.offline3.TabResetUseCase(c.tabBarViewModelProvider.get()), c.offlineSyncManagerProvider.get(), snackbars));
      app.offline4.OfflineListInjector.injectOfflineSnackbarBuilder(instance, snackbars);
      app.offline4.OfflineListInjector.injectMetadataRepository(instance, c.metadataRepositoryProvider.get());
    }
  }

  private static final class OfflineSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineSettingsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment> create(com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OfflineSettingsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The offline settings screen: its fields through OfflineViewModelInjector; its sync controller as the outbox screen's. */
  private static final class OfflineSettingsFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineSettingsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.offline4.OfflineViewModelInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.offline4.OfflineViewModelInjector.injectThemeColorsLiveData(instance, c.themeColorsLiveDataProvider.get());
      app.offline4.OfflineViewModelInjector.injectIsDark(instance, c.liveDataOfBooleanProvider.get());
      app.offline4.OfflineViewModelInjector.injectSecurityPolicy(instance, c.securityPolicyProvider.get());
      app.offline4.OfflineViewModelInjector.injectOfflineModeTracker(instance, c.offlineModeManagerProvider.get());
      app.offline4.OfflineViewModelInjector.injectServerPropertiesRepo(instance, c.serverPropertiesStoreProvider);
      app.offline4.OfflineViewModelInjector.injectConnectivityHelper(instance, c.networkMonitorProvider.get());
      app.offline4.OfflineViewModelInjector.injectOutboxSyncManager(instance, c.offlineSyncManagerProvider.get());
      app.offline4.OfflineViewModelInjector.injectCacheManagerProvider(instance, c.cacheManagerProvider);
      app.offline4.OfflineViewModelInjector.injectNetworkHelper(instance, new com.zennetec.mobilesky.utils.NetworkHelper());
      app.offline4.OfflineViewModelInjector.injectOnGoOnline(instance, new app.offline3.OfflineSyncController(new app.offline3.TabResetUseCase(c.tabBarViewModelProvider.get()), c.offlineSyncManagerProvider.get(), c.offlineSnackbarControllerProvider.get()));
      app.offline4.OfflineViewModelInjector.injectThemedAlertDialog(instance, new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
    }
  }

  private static final class OfflineBackgroundSyncServiceSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.push.OfflineBackgroundSyncService> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineBackgroundSyncServiceSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.push.OfflineBackgroundSyncService> create(com.zennetec.mobilesky.push.OfflineBackgroundSyncService arg0) {
      Preconditions.checkNotNull(arg0);
      return new OfflineBackgroundSyncServiceSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The foreground service that downloads the offline cache: the session's cache manager and the offline snackbars. */
  private static final class OfflineBackgroundSyncServiceSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.push.OfflineBackgroundSyncService> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineBackgroundSyncServiceSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.push.OfflineBackgroundSyncService arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.push.OfflineBackgroundSyncService instance) {
      app.notifications2.OfflineBackgroundSyncServiceInjector.injectSyncManager(instance, applicationComponentImpl.offlineCacheManagerProvider.get());
      app.notifications2.OfflineBackgroundSyncServiceInjector.injectOfflineUi(instance, applicationComponentImpl.offlineSnackbarControllerProvider.get());
    }
  }

  private static final class ScreenAlertDialogSubcomponentFactory implements AndroidInjector.Factory<app.alertdialog.ScreenAlertDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ScreenAlertDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.alertdialog.ScreenAlertDialog> create(app.alertdialog.ScreenAlertDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ScreenAlertDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The themed alert dialog of a screen (ThemedDialogFragment's fields). */
  private static final class ScreenAlertDialogSubcomponentImpl implements AndroidInjector<app.alertdialog.ScreenAlertDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ScreenAlertDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.alertdialog.ScreenAlertDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.alertdialog.ScreenAlertDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class OfflineDialogSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OfflineDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.offline.OfflineDialog> create(com.zennetec.mobilesky.ui.offline.OfflineDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new OfflineDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The offline sync dialogs share OfflineSyncBaseFragment, a ThemedDialogFragment. */
  private static final class OfflineDialogSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.offline.OfflineDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.offline.OfflineDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.offline.OfflineDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class SyncErrorDialogSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.SyncErrorDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SyncErrorDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.offline.SyncErrorDialog> create(com.zennetec.mobilesky.ui.offline.SyncErrorDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new SyncErrorDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class SyncErrorDialogSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.offline.SyncErrorDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SyncErrorDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.offline.SyncErrorDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.offline.SyncErrorDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class SyncProgressDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SyncProgressDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment> create(com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SyncProgressDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class SyncProgressDialogFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SyncProgressDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.offline.SyncProgressDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class ThemedConfirmDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ThemedConfirmDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment> create(com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ThemedConfirmDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ThemedConfirmDialogFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ThemedConfirmDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.offline.ThemedConfirmDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class ExternalLinkDialogSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.ExternalLinkDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ExternalLinkDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.deeplink.ExternalLinkDialog> create(com.zennetec.mobilesky.deeplink.ExternalLinkDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ExternalLinkDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The deep-link error dialogs (BaseDeepLinkErrorDialogFragment's dark-mode flag). */
  private static final class ExternalLinkDialogSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.deeplink.ExternalLinkDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ExternalLinkDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.deeplink.ExternalLinkDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.deeplink.ExternalLinkDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.deeplink.DeepLinkLiveDataInjector.injectLiveData(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class InstanceMismatchDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InstanceMismatchDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment> create(com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new InstanceMismatchDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class InstanceMismatchDialogFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InstanceMismatchDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.deeplink.InstanceMismatchDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.deeplink.DeepLinkLiveDataInjector.injectLiveData(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class UrlDialogSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.UrlDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private UrlDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.deeplink.UrlDialog> create(com.zennetec.mobilesky.deeplink.UrlDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new UrlDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ParameterFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.parameter.ParameterFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParameterFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.parameter.ParameterFragment> create(com.zennetec.mobilesky.parameter.ParameterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParameterFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The parameter (input form) screen's host: ParameterViewModel comes from the view-model map. */
  private static final class ParameterFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.parameter.ParameterFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParameterFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.parameter.ParameterFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.parameter.ParameterFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.setAnalytics(c.appseeAnalyticsTrackerProvider);
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setSnackbarDisplayManager(new app.ui.components.SessionManager(c.snackbarHelperProvider.get(), c.offlineModeManagerProvider.get()));
    }
  }

  private static final class UrlDialogSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.deeplink.UrlDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private UrlDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.deeplink.UrlDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.deeplink.UrlDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.deeplink.DeepLinkLiveDataInjector.injectLiveData(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class InstanceNameDialogSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.InstanceNameDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InstanceNameDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.deeplink.InstanceNameDialog> create(com.zennetec.mobilesky.deeplink.InstanceNameDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new InstanceNameDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class InstanceNameDialogSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.deeplink.InstanceNameDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InstanceNameDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.deeplink.InstanceNameDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.deeplink.InstanceNameDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.deeplink.DeepLinkLiveDataInjector.injectLiveData(instance, c.liveDataOfBooleanProvider.get());
      app.deeplink.DeepLinkStateInjector.injectDeepLinkStateValue(instance, c.themeColorsProvider.get());
    }
  }

  private static final class PushNotificationMismatchDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PushNotificationMismatchDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment> create(com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PushNotificationMismatchDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class PushNotificationMismatchDialogFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PushNotificationMismatchDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.deeplink.DeepLinkLiveDataInjector.injectLiveData(instance, c.liveDataOfBooleanProvider.get());
      app.deeplink.DeepLinkMembersInjector.injectDeepLinkState(instance, c.themeColorsProvider.get());
    }
  }

  private static final class FeedbackDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<app.alertdialog.FeedbackDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FeedbackDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.alertdialog.FeedbackDialogFragment> create(app.alertdialog.FeedbackDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FeedbackDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The feedback prompt; its feedback manager as SettingsFragment's. */
  private static final class FeedbackDialogFragmentSubcomponentImpl implements AndroidInjector<app.alertdialog.FeedbackDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FeedbackDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.alertdialog.FeedbackDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.alertdialog.FeedbackDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
      app.alertdialog.ColorSchemeMembersInjector.injectColorScheme(instance, new com.zennetec.mobilesky.utils.AppFeedbackManager(c.appPreferenceManagerProvider.get(), new app.network2.DeepLinkOpener()));
    }
  }

  private static final class ActionConfirmDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<viewmodel.ActionConfirmDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActionConfirmDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<viewmodel.ActionConfirmDialogFragment> create(viewmodel.ActionConfirmDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ActionConfirmDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The action confirmation dialog of the list and calendar screens. */
  private static final class ActionConfirmDialogFragmentSubcomponentImpl implements AndroidInjector<viewmodel.ActionConfirmDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActionConfirmDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        viewmodel.ActionConfirmDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(viewmodel.ActionConfirmDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      viewmodel.ActionConfirmDialogMembersInjector.injectActionState(instance, c.themeColorsLiveDataProvider.get());
      viewmodel.ActionConfirmDialogMembersInjector.injectPresenter(instance, new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
    }
  }

  private static final class FilterFragmentSubcomponentFactory implements AndroidInjector.Factory<app.filter.FilterFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.filter.FilterFragment> create(app.filter.FilterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FilterFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ParameterTemplateFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.parameter.ParameterTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParameterTemplateFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.parameter.ParameterTemplateFragment> create(com.zennetec.mobilesky.parameter.ParameterTemplateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParameterTemplateFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The parameter screen's pages (ParameterFragment's child): the document screens' base fields,
   * then its own; its view models come from the parent's store through the view-model map.
   */
  private static final class ParameterTemplateFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.parameter.ParameterTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParameterTemplateFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.parameter.ParameterTemplateFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.parameter.ParameterTemplateFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectDocumentFragmentBases(c, instance);
      obrelia.MobileSettings mobileSettings = (obrelia.MobileSettings) c.obreLiaConsumerProvider.get();
      android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
      app.common.DialogBuilder dialogBuilder = new app.common.DialogBuilder(new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
      app.action.ScriptErrorPresenter scriptErrorPresenter = new app.action.ScriptErrorPresenter(new app.errors3.ErrorPresenter(), c.themeColorsProvider);
      app.factory.PageAdapter pageAdapter = c.parameterPageAdapter();
      instance.setAppPreferenceManager(c.appPreferenceManagerProvider.get());
      instance.setFeatureManager(c.serverCapabilitiesProvider.get());
      instance.setLoadingState(c.parameterDocumentRepositoryProvider.get().loadingState());
      instance.setDynamicMenuManager(c.dynamicMenuViewModelProvider.get());
      instance.setHandler(mainHandler);
      instance.setAnalyticsTracker(c.appseeAnalyticsTrackerProvider);
      instance.setPermissionFacade(new app.permission.PermissionFacade(c.contextProvider.get()));
      instance.setInputsProvider(c.themeColorsProvider);
      instance.setInputs(c.themeColorsLiveDataProvider.get());
      instance.setPageAdapter(pageAdapter);
      instance.setSecureStorage(c.secureStorageProvider.get());
      instance.setOfflineModeManager(c.offlineModeManagerProvider.get());
      instance.setEventBus(scriptErrorPresenter);
      instance.setOfflineModeTracker(c.offlineModeTrackerProvider.get());
      instance.setPerformanceTraceTracker(c.performanceTraceTrackerProvider.get());
      instance.setApiVersionProvider(c.apiVersionProvider);
      instance.setAlertTextProvider(c.alertTextFormatterProvider.get());
      instance.setTracker(dialogBuilder);
      instance.setClientScriptHelper(c.clientScriptLoggerProvider.get());
      instance.setDateTimePickerCalendarProvider(new app.common.CalendarProvider(di.ServiceModule.INSTANCE.provideSessionTracker(mobileSettings)));
      instance.setItemAdapter(pageAdapter);
      instance.setClientScriptLogger(c.clientScriptLoggerProvider.get());
      instance.setMobileCardsPropertyProvider(di.ServiceModule.INSTANCE.provideUsageTracker(mobileSettings));
      instance.setMainThreadHandler(mainHandler);
      instance.setFileVault(c.secureStorageProvider.get());
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setDark(c.liveDataOfBooleanProvider.get());
      instance.setThemeColors(c.themeColorsProvider);
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setParameterPageAdapter(pageAdapter);
      instance.setScriptErrorPresenter(scriptErrorPresenter);
      instance.setParameterPerformanceTracker(c.performanceTraceTrackerProvider.get());
      instance.setParameterDialogHelper(dialogBuilder);
      instance.setAppseeAnalyticsTracker(c.appseeAnalyticsTrackerProvider);
    }
  }

  /** The filter drawer of the list screens (ItemStreamFragment). */
  private static final class FilterFragmentSubcomponentImpl implements AndroidInjector<app.filter.FilterFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FilterFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.filter.FilterFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.filter.FilterFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.filter.FilterFragmentBinder.injectState(instance, c.themeColorsLiveDataProvider.get());
      app.filter.FilterFragmentBinder.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class ItemSectionsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.injection.root.ItemSectionsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ItemSectionsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.injection.root.ItemSectionsFragment> create(app.injection.root.ItemSectionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ItemSectionsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The item sections screen: the document screens' base fields, then its own through ApplicationInjector. */
  private static final class ItemSectionsFragmentSubcomponentImpl implements AndroidInjector<app.injection.root.ItemSectionsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ItemSectionsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.injection.root.ItemSectionsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.injection.root.ItemSectionsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectDocumentFragmentBases(c, instance);
      app.injection.root.ApplicationInjector.injectAnalyticsTracker(instance, c.appseeAnalyticsTrackerProvider);
      app.injection.root.ApplicationInjector.injectPreferences(instance, new app.reports.ActionCacheKeyResolver(c.serverPropertiesStoreProvider, c.documentRepositoryProvider.get()));
      app.injection.root.ApplicationInjector.injectUtils(instance, c.networkMonitorProvider.get());
      app.injection.root.ApplicationInjector.injectDocumentRepository(instance, c.documentRepositoryProvider.get());
      app.injection.root.ApplicationInjector.injectSyncService(instance, new footer.FooterControl());
      app.injection.root.ApplicationInjector.injectIntentFactory(instance, c.intentFactoryProvider.get());
      app.injection.root.ApplicationInjector.injectLoading(instance, c.liveDataOfBooleanProvider.get());
      app.injection.root.ApplicationInjector.injectNavigator(instance, (obrelia.MobileSettings) c.obreLiaConsumerProvider.get());
      app.injection.root.ApplicationInjector.injectRouter(instance, c.offlineModeManagerProvider.get());
      app.injection.root.ApplicationInjector.injectBus(instance, c.performanceTraceReporterProvider.get());
      app.injection.root.ApplicationInjector.injectConfig(instance, c.serverPropertiesStoreProvider);
      app.injection.root.ApplicationInjector.injectSettings(instance, new com.zennetec.sdk.properties.ChartAccessibilityRepo(c.sharedPreferenceProviderProvider.get(), c.serverPropertiesStoreProvider.get(), c.environmentUrlProvider.get(), c.environmentManagerProvider.get()));
    }
  }

  private static final class DocumentScreenFragmentSubcomponentFactory implements AndroidInjector.Factory<app.dialog.DocumentScreenFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DocumentScreenFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.dialog.DocumentScreenFragment> create(app.dialog.DocumentScreenFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DocumentScreenFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The document (form) screen: its bases' fields, then its own (FormDocumentViewModel comes from the view-model map). */
  private static final class DocumentScreenFragmentSubcomponentImpl implements AndroidInjector<app.dialog.DocumentScreenFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DocumentScreenFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.dialog.DocumentScreenFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.dialog.DocumentScreenFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectDocumentFragmentBases(c, instance);
      app.dialog.DocumentFragmentMembersInjector.injectEmbeddedRouter(instance, new app.version.ServiceNowApiVersionProvider(c.environmentManagerProvider.get()));
      app.dialog.DocumentFragmentMembersInjector.injectAnalytics(instance, c.appseeAnalyticsTrackerProvider);
      app.dialog.DocumentFragmentMembersInjector.injectUserSession(instance, new pager.FragmentChangeListener());
      app.dialog.DocumentFragmentMembersInjector.injectIntentFactory(instance, c.intentFactoryProvider.get());
      app.dialog.DocumentFragmentMembersInjector.injectLoadingState(instance, c.liveDataOfBooleanProvider.get());
      app.dialog.DocumentFragmentMembersInjector.injectNavigation(instance, c.performanceTraceReporterProvider.get());
      app.dialog.DocumentFragmentMembersInjector.injectSettings(instance, di.ServiceModule.INSTANCE.provideStorageTracker((obrelia.MobileSettings) c.obreLiaConsumerProvider.get()));
      app.dialog.DocumentFragmentMembersInjector.injectCallbacks(instance, new app.dialog.DocumentCallbacks());
      app.dialog.DocumentFragmentMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class CellsTemplateFragmentSubcomponentFactory implements AndroidInjector.Factory<app.cells.CellsTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CellsTemplateFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.cells.CellsTemplateFragment> create(app.cells.CellsTemplateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CellsTemplateFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The cells template screen (a form's page of cells): its bases' fields, then ReportMembersInjector's
   * (TemplateViewModel comes from the view-model map). Both URLs its adapter takes are the instance's.
   */
  private static final class CellsTemplateFragmentSubcomponentImpl implements AndroidInjector<app.cells.CellsTemplateFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CellsTemplateFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.cells.CellsTemplateFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.cells.CellsTemplateFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectDocumentFragmentBases(c, instance);
      app.cells.ReportMembersInjector.injectAnalyticsEvents(instance, c.appseeAnalyticsTrackerProvider);
      app.cells.ReportMembersInjector.injectSessionManager(instance, new activitystream.LinkClickHandler(c.urlLinkHandlerProvider.get(), new email.ExternalEmailManager(),
          c.deepLinkNavigatorProvider.get(), new app.links.UrlValidator()));
      app.cells.ReportMembersInjector.injectSyncState(instance, app.cells.DocumentPresenterFactory.create(c.documentRepositoryProvider.get()));
      app.cells.ReportMembersInjector.injectUserSettings(instance, c.networkMonitorProvider.get());
      app.cells.ReportMembersInjector.injectPermissions(instance, c.debugPreferencesProvider.get());
      app.cells.ReportMembersInjector.injectDocumentRepository(instance, c.documentRepositoryProvider.get());
      app.cells.ReportMembersInjector.injectSearchQuery(instance, c.environmentUrlProvider);
      app.cells.ReportMembersInjector.injectLocalStore(instance, new email.ExternalEmailManager());
      app.cells.ReportMembersInjector.injectStorage(instance, c.secureStorageProvider.get());
      app.cells.ReportMembersInjector.injectActionHandler(instance, new footer.FooterControl());
      app.cells.ReportMembersInjector.injectIntentFactory(instance, c.intentFactoryProvider.get());
      app.cells.ReportMembersInjector.injectDeepLinkRouter(instance, c.deepLinkNavigatorProvider.get());
      app.cells.ReportMembersInjector.injectNetworkMonitor(instance, c.urlLinkHandlerProvider.get());
      app.cells.ReportMembersInjector.injectConnectivityChecker(instance, c.offlineAttachmentResolverProvider.get());
      app.cells.ReportMembersInjector.injectOfflineManager(instance, new com.zennetec.sdk.offline.OfflineMediaRewriter(() -> c.environmentManagerProvider.get().getOfflineQueue()));
      app.cells.ReportMembersInjector.injectLocationProvider(instance, c.offlineModeManagerProvider.get());
      app.cells.ReportMembersInjector.injectDialogController(instance, new app.ui.components.PdfPageRenderer(c.contextProvider.get()));
      app.cells.ReportMembersInjector.injectTemplateResolver(instance, di.ServiceModule.INSTANCE.provideStorageTracker((obrelia.MobileSettings) c.obreLiaConsumerProvider.get()));
      app.cells.ReportMembersInjector.injectSyncScheduler(instance, c.restClientProvider.get());
      app.cells.ReportMembersInjector.injectPropertiesProvider(instance, c.serverPropertiesStoreProvider);
      app.cells.ReportMembersInjector.injectSessionStore(instance, c.environmentManagerProvider.get());
      app.cells.ReportMembersInjector.injectFeatureToggles(instance, new ui.scroll.ScrollDirectionDetector());
      app.cells.ReportMembersInjector.injectSubscriptionSource(instance, c.themeColorsSupplierProvider.get());
      app.cells.ReportMembersInjector.injectBaseUrl(instance, c.environmentUrlProvider.get());
      app.cells.ReportMembersInjector.injectMessenger(instance, c.webViewClientNetworkTokenHandler());
      app.cells.ReportMembersInjector.injectDownloadQueue(instance, new app.webview2.WebViewClientDelegates() { });
    }
  }

  private static final class ActivityStreamFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivityStreamFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment> create(com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ActivityStreamFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The activity stream (a form's page of journal entries): its bases' fields, BaseDocumentFragment's,
   * then ActivityStreamFragmentMembersInjector's (ActivityStreamViewModel comes from the view-model map).
   */
  private static final class ActivityStreamFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivityStreamFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectDocumentFragmentBases(c, instance);
      app.report.list.BaseDocumentFragmentMembersInjector.injectEmptyStateViewFactory(instance, new app.ui3.EmptyStateViewFactory(c.themeColorsProvider,
          (obrelia.MobileSettings) c.obreLiaConsumerProvider.get(), c.appseeAnalyticsTrackerProvider));
      app.report.list.BaseDocumentFragmentMembersInjector.injectFeatureToggles(instance, c.offlineModeManagerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineNavigator(instance, c.offlineSnackbarControllerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineManager(instance, c.serverCapabilitiesProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectAdapter(instance, new activitystream.ActivityStreamAdapter());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectSdkConfig(instance, c.apiVersionProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectConnectivity(instance, c.networkMonitorProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectGson(instance, c.gsonProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectFeatureChecker(instance, c.offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectDocumentRepository(instance, c.environmentManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectThemeState(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class RedirectionsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.redirections.RedirectionsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RedirectionsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.redirections.RedirectionsFragment> create(app.redirections.RedirectionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RedirectionsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** A form's page of redirections (a Template-Redirections document): its bases' fields, then its own two. */
  private static final class RedirectionsFragmentSubcomponentImpl implements AndroidInjector<app.redirections.RedirectionsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RedirectionsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.redirections.RedirectionsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.redirections.RedirectionsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectDocumentFragmentBases(c, instance);
      app.report.list.BaseDocumentFragmentMembersInjector.injectEmptyStateViewFactory(instance, new app.ui3.EmptyStateViewFactory(c.themeColorsProvider,
          (obrelia.MobileSettings) c.obreLiaConsumerProvider.get(), c.appseeAnalyticsTrackerProvider));
      app.report.list.BaseDocumentFragmentMembersInjector.injectFeatureToggles(instance, c.offlineModeManagerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineNavigator(instance, c.offlineSnackbarControllerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineManager(instance, c.serverCapabilitiesProvider.get());
      app.redirections.RedirectionsFragmentInjector.injectAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
      app.redirections.RedirectionsFragmentInjector.injectThemeData(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class DataVisualizationFragmentSubcomponentFactory implements AndroidInjector.Factory<app.chart2.DataVisualizationFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DataVisualizationFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.chart2.DataVisualizationFragment> create(app.chart2.DataVisualizationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DataVisualizationFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The chart document screen (Template-Chart): the document screens' base fields, then its own. */
  private static final class ChartReportFragmentInjector implements AndroidInjector.Factory<app.chart.ChartReportFragment>, AndroidInjector<app.chart.ChartReportFragment> {
    private final ApplicationComponentImpl c;

    private ChartReportFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
      this.c = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.chart.ChartReportFragment> create(app.chart.ChartReportFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public void inject(app.chart.ChartReportFragment instance) {
      injectDocumentFragmentBases(c, instance);
      app.report.list.FavoritesFragmentMembersInjector.injectFavoriteState(instance, c.themeColorsLiveDataProvider.get());
      app.report.list.FavoritesFragmentMembersInjector.injectFavoriteHelper(instance, c.themeRepositoryProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectEmptyStateViewFactory(instance, new app.ui3.EmptyStateViewFactory(c.themeColorsProvider,
          (obrelia.MobileSettings) c.obreLiaConsumerProvider.get(), c.appseeAnalyticsTrackerProvider));
      app.report.list.BaseDocumentFragmentMembersInjector.injectFeatureToggles(instance, c.offlineModeManagerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineNavigator(instance, c.offlineSnackbarControllerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineManager(instance, c.serverCapabilitiesProvider.get());
      app.chart.ChartReportFragmentMembersInjector.injectAnalytics(instance, c.appseeAnalyticsTrackerProvider);
      app.chart.ChartReportFragmentMembersInjector.injectLiveState(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  /** The data visualization screen's chart fragments (pie and donut, bar, line): the chart base's fields. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private static final class ChartFragmentInjector implements AndroidInjector.Factory<app.chart2.AbstractChartFragment>, AndroidInjector<app.chart2.AbstractChartFragment> {
    private final ApplicationComponentImpl c;

    private ChartFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
      this.c = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.chart2.AbstractChartFragment> create(app.chart2.AbstractChartFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public void inject(app.chart2.AbstractChartFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.chart2.ChartMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.chart2.ChartMembersInjector.injectStateData(instance, c.themeColorsLiveDataProvider.get());
      app.chart2.ChartMembersInjector.injectEventTracker(instance, new app.chart2.ChartAnalyticsTracker(c.appseeAnalyticsTrackerProvider));
      app.chart2.ChartMembersInjector.injectLiveData(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  /** The data visualization screen: the document screens' base fields, report.list.FavoritesFragment's and BaseDocumentFragment's, then its own. */
  private static final class DataVisualizationFragmentSubcomponentImpl implements AndroidInjector<app.chart2.DataVisualizationFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DataVisualizationFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.chart2.DataVisualizationFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.chart2.DataVisualizationFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      injectDocumentFragmentBases(c, instance);
      app.report.list.FavoritesFragmentMembersInjector.injectFavoriteState(instance, c.themeColorsLiveDataProvider.get());
      app.report.list.FavoritesFragmentMembersInjector.injectFavoriteHelper(instance, c.themeRepositoryProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectEmptyStateViewFactory(instance, new app.ui3.EmptyStateViewFactory(c.themeColorsProvider,
          (obrelia.MobileSettings) c.obreLiaConsumerProvider.get(), c.appseeAnalyticsTrackerProvider));
      app.report.list.BaseDocumentFragmentMembersInjector.injectFeatureToggles(instance, c.offlineModeManagerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineNavigator(instance, c.offlineSnackbarControllerProvider.get());
      app.report.list.BaseDocumentFragmentMembersInjector.injectOfflineManager(instance, c.serverCapabilitiesProvider.get());
      app.chart2.ScreenMembersInjector.injectPreferences(instance, app.di3.ConfigFactory2.provideConfig(c.appModule));
      app.chart2.ScreenMembersInjector.injectAppseeEventTracker(instance, new app.chart2.ChartAnalyticsTracker(c.appseeAnalyticsTrackerProvider));
      app.chart2.ScreenMembersInjector.injectStringProvider(instance, app.di3.LocaleFormatterFactory.provideLocaleFormatter(c.appModule, c.resourcesProvider.get()));
      app.chart2.ScreenMembersInjector.injectLiveData(instance, c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class ChoiceSelectionFragmentSubcomponentFactory implements AndroidInjector.Factory<app.choice.ChoiceSelectionFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ChoiceSelectionFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.choice.ChoiceSelectionFragment> create(app.choice.ChoiceSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChoiceSelectionFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** A choice input's list of choices (the parameter screen's dropdown); ParameterViewModel from the parent's store. */
  private static final class ChoiceSelectionFragmentSubcomponentImpl implements AndroidInjector<app.choice.ChoiceSelectionFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ChoiceSelectionFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.choice.ChoiceSelectionFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.choice.ChoiceSelectionFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setThemeColors(c.themeColorsProvider);
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setMainThreadHandler(new android.os.Handler(android.os.Looper.getMainLooper()));
    }
  }

  private static final class TextParameterFragmentSubcomponentFactory implements AndroidInjector.Factory<app.comment.TextParameterFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TextParameterFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.comment.TextParameterFragment> create(app.comment.TextParameterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TextParameterFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** A string input's full-screen editor (the parameter screen's text modal); ParameterViewModel from the parent's store. */
  private static final class TextParameterFragmentSubcomponentImpl implements AndroidInjector<app.comment.TextParameterFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TextParameterFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.comment.TextParameterFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.comment.TextParameterFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setParameterDialogHelper(new app.common.DialogBuilder(new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get())));
    }
  }

  private static final class ReferenceListFragmentSubcomponentFactory implements AndroidInjector.Factory<app.inject.ReferenceListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReferenceListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.inject.ReferenceListFragment> create(app.inject.ReferenceListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReferenceListFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * A reference input's list (the parameter screen's reference modal): its adapters (single
   * select, multi select, the selected items by item view or by display value), ParameterViewModel
   * from the parent's store.
   */
  private static final class ReferenceListFragmentSubcomponentImpl implements AndroidInjector<app.inject.ReferenceListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReferenceListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.inject.ReferenceListFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.inject.ReferenceListFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      obrelia.MobileSettings mobileSettings = (obrelia.MobileSettings) c.obreLiaConsumerProvider.get();
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.inject.ViewMembersInjector.injectProvider(instance, c.viewModelFactoryProvider.get());
      app.inject.ViewMembersInjector.injectUiState(instance, c.themeColorsLiveDataProvider.get());
      app.inject.ViewMembersInjector.injectReportPresenter(instance, new app.inject.SingleSelectReferenceListAdapter(c.themeColorsProvider, c.appseeAnalyticsTrackerProvider, mobileSettings));
      app.inject.ViewMembersInjector.injectConfig(instance, new app.inject.ReferenceListAdapter(c.themeColorsProvider, c.appseeAnalyticsTrackerProvider, mobileSettings));
      app.inject.ViewMembersInjector.injectSession(instance, c.apiVersionProvider);
      app.inject.ViewMembersInjector.injectPresenter(instance, new app.inject.MultiSelectReferenceListAdapter(c.themeColorsProvider, c.appseeAnalyticsTrackerProvider, mobileSettings));
      app.inject.ViewMembersInjector.injectRouter(instance, new app.inject.ReferenceListAdapter2(c.themeColorsProvider, c.offlineModeManagerProvider.get()));
      app.inject.ViewMembersInjector.injectHandler(instance, new android.os.Handler(android.os.Looper.getMainLooper()));
      app.inject.ViewMembersInjector.injectViewModel(instance, new app.inject.ReferenceListBinder());
    }
  }

  private static final class ParameterAttachmentFragmentSubcomponentFactory implements AndroidInjector.Factory<app.attachment3.ParameterAttachmentFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParameterAttachmentFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.attachment3.ParameterAttachmentFragment> create(app.attachment3.ParameterAttachmentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParameterAttachmentFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** An attachment input's files (the parameter screen's attachment modal); ParameterViewModel from the parent's store. */
  private static final class ParameterAttachmentFragmentSubcomponentImpl implements AndroidInjector<app.attachment3.ParameterAttachmentFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParameterAttachmentFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.attachment3.ParameterAttachmentFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.attachment3.ParameterAttachmentFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.attachment3.ViewModelMembersInjector.injectLiveData(instance, c.themeColorsLiveDataProvider.get());
      app.attachment3.ViewModelMembersInjector.injectProvider(instance, c.themeColorsProvider);
      app.attachment3.ViewModelMembersInjector.injectFactory(instance, c.viewModelFactoryProvider.get());
      app.attachment3.ViewModelMembersInjector.injectStorage(instance, c.secureStorageProvider.get());
    }
  }

  private static final class LabelChipsFragmentSubcomponentFactory implements AndroidInjector.Factory<app.ui3.LabelChipsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LabelChipsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.ui3.LabelChipsFragment> create(app.ui3.LabelChipsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LabelChipsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** A row of label chips with its two buttons. */
  private static final class LabelChipsFragmentSubcomponentImpl implements AndroidInjector<app.ui3.LabelChipsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LabelChipsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.ui3.LabelChipsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.ui3.LabelChipsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class MultiEntryFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.MultiEntryFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MultiEntryFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.params.MultiEntryFragment> create(com.zennetec.mobilesky.ui.params.MultiEntryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MultiEntryFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** A report parameter's entries one by one (ParamsActivity); ReportParamsViewModel from the activity's store. */
  private static final class MultiEntryFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.params.MultiEntryFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MultiEntryFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.params.MultiEntryFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.params.MultiEntryFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setThemeColorsLiveData$mobilesky(c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class ParamsMultiEntryReviewFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamsMultiEntryReviewFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment> create(com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParamsMultiEntryReviewFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The review of a report parameter's entries (ParamsActivity); ReportParamsViewModel from the activity's store. */
  private static final class ParamsMultiEntryReviewFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamsMultiEntryReviewFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setThemeColorsLiveData$mobilesky(c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class ParamsFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.ParamsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.params.ParamsFragment> create(com.zennetec.mobilesky.ui.params.ParamsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParamsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** A report's parameters (ParamsActivity's main screen); ReportParamsViewModel from the activity's store. */
  private static final class ParamsFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.params.ParamsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.params.ParamsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.params.ParamsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      obrelia.MobileSettings mobileSettings = (obrelia.MobileSettings) c.obreLiaConsumerProvider.get();
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectPermissionManager(instance, new app.permission.PermissionController(c.permissionFacadeProvider.get()));
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectAttachmentNavigator(instance, c.attachmentControllerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectThemeLiveData(instance, c.themeColorsLiveDataProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectFileStorage(instance, c.secureStorageProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectAnalyticsTracker(instance, c.appseeAnalyticsTrackerProvider);
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectSessionProvider(instance, c.offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectDeviceInfo(instance, di.ServiceModule.INSTANCE.provideSessionTracker(mobileSettings));
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectCalendarProvider(instance, new app.common.CalendarProvider(di.ServiceModule.INSTANCE.provideSessionTracker(mobileSettings)));
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectPickerEnabled(instance, c.liveDataOfBooleanProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectInputListener(instance, new com.zennetec.mobilesky.ui.params.ParamAccessibilityDelegate(c.resourcesProvider.get()));
    }
  }

  private static final class CustomMapEditFragmentSubcomponentFactory implements AndroidInjector.Factory<custommap2.CustomMapEditFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CustomMapEditFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<custommap2.CustomMapEditFragment> create(custommap2.CustomMapEditFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CustomMapEditFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The custom map's floor switcher (a child of the map screen, whose view model it shares). */
  private static final class CustomMapEditFragmentSubcomponentImpl implements AndroidInjector<custommap2.CustomMapEditFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CustomMapEditFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        custommap2.CustomMapEditFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(custommap2.CustomMapEditFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      custommap2.DetailMembersInjector.injectFloorSwitcherAdapter(instance, new custommap2.FloorSwitcherAdapter(c.resourcesProvider.get(), c.themeColorsProvider.get()));
      custommap2.DetailMembersInjector.injectPermissionHelper(instance, c.permissionFacadeProvider.get());
      custommap2.DetailMembersInjector.injectThemeColorsLiveData(instance, c.themeColorsLiveDataProvider.get());
      custommap2.DetailMembersInjector.injectNavigator(instance, new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
      custommap2.DetailMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class EditEnvironmentDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<app.alertdialog.EditEnvironmentDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EditEnvironmentDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.alertdialog.EditEnvironmentDialogFragment> create(app.alertdialog.EditEnvironmentDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditEnvironmentDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The instance list's edit dialog (InstanceListFragment shows it): ThemedDialogFragment's fields, then its own. */
  private static final class EditEnvironmentDialogFragmentSubcomponentImpl implements AndroidInjector<app.alertdialog.EditEnvironmentDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EditEnvironmentDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.alertdialog.EditEnvironmentDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.alertdialog.EditEnvironmentDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
      app.alertdialog.ActionMembersInjector.injectState(instance, c.themeColorsLiveDataProvider.get());
      app.alertdialog.ActionMembersInjector.injectNavigator(instance, new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
    }
  }

  /** The camera scanner that a barcode input's row or scan screen hosts (AndroidSupportInjection in onAttach): a new detector each time. */
  private static final class QrScannerFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.barcode.QrScannerFragment> {
    private final ApplicationComponentImpl c;

    private QrScannerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.c = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.barcode.QrScannerFragment instance) {
      app.di.QrScannerFragmentMembersInjector.injectDetector(instance, app.di.ScannerFactory.create(c.applicationProvider, c.qrScannerParamsHolderProvider).get());
      app.di.QrScannerFragmentMembersInjector.injectScanner(instance, new app.permission.PermissionController(c.permissionFacadeProvider.get()));
      app.di.QrScannerFragmentMembersInjector.injectViewModel(instance, c.themeColorsLiveDataProvider.get());
      app.di.QrScannerFragmentMembersInjector.injectFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  /** A barcode input's single-scan screen (the parameter screen's scan modal); ParameterViewModel from the parent's store. */
  private static final class BarcodeScannerFragmentSubcomponentImpl implements AndroidInjector<app.barcode.singlescan.BarcodeScannerFragment> {
    private final ApplicationComponentImpl c;

    private BarcodeScannerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.c = applicationComponentImpl;
    }

    @Override
    public void inject(app.barcode.singlescan.BarcodeScannerFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      barcodescan.BarcodeScannerFragmentMembersInjector.injectLiveState(instance, c.themeColorsLiveDataProvider.get());
      barcodescan.BarcodeScannerFragmentMembersInjector.injectLoadingState(instance, c.liveDataOfBooleanProvider.get());
      barcodescan.BarcodeScannerFragmentMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      barcodescan.BarcodeScannerFragmentMembersInjector.injectState(instance, new app.barcode.singlescan.ScanViewBinder());
      barcodescan.BarcodeScannerFragmentMembersInjector.injectSettings(instance, new app.common.DialogBuilder(new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get())));
      barcodescan.BarcodeScannerFragmentMembersInjector.injectTracker(instance, c.permissionFacadeProvider.get());
    }
  }

  /** A barcode input's (or barcode section's) multi-scan screen; ParameterViewModel from the parent's store. */
  private static final class MultiScanFragmentSubcomponentImpl implements AndroidInjector<app.barcode.multiscan.MultiScanFragment> {
    private final ApplicationComponentImpl c;

    private MultiScanFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.c = applicationComponentImpl;
    }

    @Override
    public void inject(app.barcode.multiscan.MultiScanFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.barcode.multiscan.FragmentMembersInjector.injectResults(instance, c.themeColorsLiveDataProvider.get());
      app.barcode.multiscan.FragmentMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.barcode.multiscan.FragmentMembersInjector.injectCount(instance, new app.common.DialogBuilder(new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get())));
      app.barcode.multiscan.FragmentMembersInjector.injectSummary(instance, new app.barcode.multiscan.BarcodeInputViewBinder(c.themeColorsProvider.get()));
      app.barcode.multiscan.FragmentMembersInjector.injectSettings(instance, c.permissionFacadeProvider.get());
      app.barcode.multiscan.FragmentMembersInjector.injectDetails(instance, new app.barcode.multiscan.BottomSheetController());
      app.barcode.multiscan.FragmentMembersInjector.injectFilter(instance, new app.barcode.multiscan.InputAdapter(c.themeColorsProvider.get()));
      app.barcode.multiscan.FragmentMembersInjector.injectState(instance, new app.barcode.multiscan.InputGroupAdapter(c.themeColorsProvider.get()));
    }
  }

  /** A document's embedded template of a type the pager has no screen for (or a redirect with no id): the placeholder page. */
  private static final class TemplateFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.embedded.TemplateFragment> {
    private final ApplicationComponentImpl c;

    private TemplateFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.c = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.embedded.TemplateFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      com.zennetec.mobilesky.ui.documents.templates.embedded.TemplateFragment_MembersInjector.injectStylesProvider(instance, c.themeColorsProvider);
    }
  }

  private static final class SignatureFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.input.image.SignatureFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SignatureFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.params.input.image.SignatureFragment> create(com.zennetec.mobilesky.ui.params.input.image.SignatureFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SignatureFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The signature parameter input; its params factory is the one the view-model map builds ReportParamsViewModel with. */
  private static final class SignatureFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.params.input.image.SignatureFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SignatureFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.params.input.image.SignatureFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.params.input.image.SignatureFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      com.zennetec.mobilesky.ui.params.input.image.SignatureFragmentInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      com.zennetec.mobilesky.ui.params.input.image.SignatureFragmentInjector.injectThemeLiveData(instance, c.themeColorsLiveDataProvider.get());
      com.zennetec.mobilesky.ui.params.input.image.SignatureFragmentInjector.injectParamsFactory(instance, com.zennetec.mobilesky.ui.params.ParamsViewModelFactory.create(c::paramListRepository,
          com.zennetec.mobilesky.ui.params.ImageParamMediator::new, c.performanceTraceReporterProvider,
          () -> c.environmentManagerProvider.get().getPreferencesStore(), c.documentRepositoryProvider, c.pendingWbaRequestsProvider));
      com.zennetec.mobilesky.ui.params.input.image.SignatureFragmentInjector.injectFileVault(instance, c.secureStorageProvider.get());
    }
  }

  private static final class GlobalSearchSeeAllFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchSeeAllFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment> create(com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchSeeAllFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The global search "see all" list. */
  private static final class GlobalSearchSeeAllFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchSeeAllFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.search.GlobalSearchSeeAllFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.globalsearch.SearchDialogMembersInjector.injectState(instance, c.themeColorsLiveDataProvider.get());
      app.globalsearch.SearchDialogMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class GlobalSearchFragmentSubcomponentFactory implements AndroidInjector.Factory<app.globalsearch.GlobalSearchFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.globalsearch.GlobalSearchFragment> create(app.globalsearch.GlobalSearchFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchFragmentSubcomponentImpl(applicationComponentImpl);
    }
  }

  /** The global search screen: the search field over its suggestions, auto complete and results. */
  private static final class GlobalSearchFragmentSubcomponentImpl implements AndroidInjector<app.globalsearch.GlobalSearchFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.globalsearch.GlobalSearchFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.globalsearch.SearchPageMembersInjector.injectNavigator(instance, c.analyticsManagerProvider.get());
      app.globalsearch.SearchPageMembersInjector.injectBus(instance, c.apiVersionProvider.get());
      app.globalsearch.SearchPageMembersInjector.injectUserActions(instance, c.appseeAnalyticsTrackerProvider);
      app.globalsearch.SearchPageMembersInjector.injectRouter(instance, new com.zennetec.mobilesky.utils.VirtualAgentLauncher(c.environmentManagerProvider.get().getAuthStateValue(), c.serverPropertiesStoreProvider));
      app.globalsearch.SearchPageMembersInjector.injectFormatter(instance, new app.permission.PermissionController(c.permissionFacadeProvider.get()));
      app.globalsearch.SearchPageMembersInjector.injectLogger(instance, new app.globalsearch.SearchViewPaddingHelper());
      app.globalsearch.SearchPageMembersInjector.injectSettings(instance, c.serverPropertiesStoreProvider);
      app.globalsearch.SearchPageMembersInjector.injectState(instance, c.themeColorsLiveDataProvider.get());
      app.globalsearch.SearchPageMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class GlobalSearchResultsFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchResultsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment> create(com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchResultsFragmentSubcomponentImpl(applicationComponentImpl);
    }
  }

  /** The global search results list. */
  private static final class GlobalSearchResultsFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchResultsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.globalsearch.SearchResultsMembersInjector.injectNavigator(instance, c.analyticsManagerProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectUserActions(instance, c.appseeAnalyticsTrackerProvider);
      app.globalsearch.SearchResultsMembersInjector.injectAnalytics(instance, new app.ui3.EmptyStateViewFactory(c.themeColorsProvider, (obrelia.MobileSettings) c.obreLiaConsumerProvider.get(), c.appseeAnalyticsTrackerProvider));
      app.globalsearch.SearchResultsMembersInjector.injectFormatter(instance, new app.navigation.GlobalSearchNavigationHandler());
      app.globalsearch.SearchResultsMembersInjector.injectIntents(instance, c.intentFactoryProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectResults(instance, c.liveDataOfBooleanProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectLogger(instance, (obrelia.MobileSettings) c.obreLiaConsumerProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectProvider(instance, c.performanceTraceReporterProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectSettings(instance, c.environmentManagerProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectRouter(instance, c.themeColorsSupplierProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectState(instance, c.themeColorsLiveDataProvider.get());
      app.globalsearch.SearchResultsMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class GlobalSearchSuggestionsFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchSuggestionsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment> create(com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchSuggestionsFragmentSubcomponentImpl(applicationComponentImpl);
    }
  }

  /** The global search suggestions list. */
  private static final class GlobalSearchSuggestionsFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchSuggestionsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      app.globalsearch.SearchSuggestionsMembersInjector.injectPresenter(instance, new app.globalsearch.GlobalSearchSuggestionAdapter(c.searchPerformanceTrackerProvider.get(), c.themeColorsLiveDataProvider.get()));
      app.globalsearch.SearchSuggestionsMembersInjector.injectProvider(instance, c.performanceTraceReporterProvider.get());
      app.globalsearch.SearchSuggestionsMembersInjector.injectState(instance, c.themeColorsLiveDataProvider.get());
      app.globalsearch.SearchSuggestionsMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class GlobalSearchAutoCompleteFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchAutoCompleteFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment> create(com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchAutoCompleteFragmentSubcomponentImpl(applicationComponentImpl);
    }
  }

  /** The global search auto complete list (recent searches); its fields are set directly: no injector class has them. */
  private static final class GlobalSearchAutoCompleteFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GlobalSearchAutoCompleteFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.viewModelFactory = c.viewModelFactoryProvider.get();
      instance.globalSearchAutoCompleteAdapter = new com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteAdapter(c.searchPerformanceTrackerProvider.get(), c.themeColorsLiveDataProvider.get(), new app.search.suggestions.SuggestionMapper(), c.environmentManagerProvider.get());
      instance.searchTracker = c.performanceTraceReporterProvider.get();
      instance.themeColorsLiveData = c.themeColorsLiveDataProvider.get();
    }
  }

  private static final class ImageAnnotationActivitySubcomponentFactory implements app.di3.ImageAnnotationActivitySubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageAnnotationActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.ImageAnnotationActivitySubcomponent create(com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ImageAnnotationActivitySubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The captured-image screen. Its fields are written as app.imageannotation.ImageAnnotationActivityInjector
   * writes them.
   */
  private static final class ImageAnnotationActivitySubcomponentImpl implements app.di3.ImageAnnotationActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageAnnotationActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, c.dispatchingAndroidInjectorOfObject());
      instance.imageAnnotationViewModelAssistedFactory = c.secureStorageProvider.get();
      app.imageannotation.ImageAnnotationActivityInjector.injectViewModelAssistedFactory(instance, app.imageannotation.AnnotationRepositoryImpl.create(app.imageannotation.AnnotationSessionFactory.create(app.imageannotation.AnnotationStoreProvider.create(c.secureStorageProvider, c.contextProvider), c.appseeAnalyticsTrackerProvider)).get());
      instance.intentFactory = c.intentFactoryProvider.get();
      instance.securityPolicy = c.securityPolicyProvider.get();
      instance.themeColorsLiveData = c.themeColorsLiveDataProvider.get();
    }
  }

  private static final class LogSettingFragmentSubcomponentFactory implements AndroidInjector.Factory<app.diagnostics.LogSettingFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LogSettingFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.diagnostics.LogSettingFragment> create(app.diagnostics.LogSettingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LogSettingFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The client script log settings screen. */
  private static final class LogSettingFragmentSubcomponentImpl implements AndroidInjector<app.diagnostics.LogSettingFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LogSettingFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.diagnostics.LogSettingFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.diagnostics.LogSettingFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.clientScriptLogger = new com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger(c.secureStorageProvider.get(), c.contextProvider.get(), c.intentFactoryProvider.get(), c.appDispatchersProvider.get(), c.environmentManagerProvider.get());
      instance.themeColors = c.themeColorsLiveDataProvider.get();
      instance.menuHelper = c.appPreferenceManagerProvider.get();
    }
  }

  private static final class ConfirmationDialogSubcomponentFactory implements AndroidInjector.Factory<dialogs.ConfirmationDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ConfirmationDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<dialogs.ConfirmationDialog> create(dialogs.ConfirmationDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConfirmationDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The settings screen's offline logout confirmation. */
  private static final class ConfirmationDialogSubcomponentImpl implements AndroidInjector<dialogs.ConfirmationDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ConfirmationDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        dialogs.ConfirmationDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(dialogs.ConfirmationDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.alertdialog.ThemedDialogMembersInjector.injectThemeColors(instance, c.themeColorsSupplierProvider.get());
      app.alertdialog.ThemedDialogMembersInjector.injectNightMode(instance, c.liveDataOfBooleanProvider.get());
      dialogs.ConfirmationDialog_MembersInjector.injectEnvironmentManager(instance, c.environmentManagerProvider.get());
    }
  }

  private static final class ImpersonateListFragmentSubcomponentFactory implements AndroidInjector.Factory<app.di.factory.ImpersonateListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImpersonateListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.di.factory.ImpersonateListFragment> create(app.di.factory.ImpersonateListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ImpersonateListFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The impersonation user list: its fields through ScreenMembersInjector. */
  private static final class ImpersonateListFragmentSubcomponentImpl implements AndroidInjector<app.di.factory.ImpersonateListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImpersonateListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.di.factory.ImpersonateListFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.di.factory.ImpersonateListFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.di.factory.ScreenMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.di.factory.ScreenMembersInjector.injectEnvironmentManager(instance, c.environmentManagerProvider.get());
      app.di.factory.ScreenMembersInjector.injectFirebaseLogger(instance, c.remoteLogSenderProvider.get());
      app.di.factory.ScreenMembersInjector.injectThemeColorsLiveData(instance, c.themeColorsLiveDataProvider.get());
      app.di.factory.ScreenMembersInjector.injectViewHolderBinder(instance, new app.di.factory.UserItemBinder(c.themeColorsLiveDataProvider.get()));
    }
  }

  private static final class MoreTabsFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MoreTabsFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment> create(com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoreTabsFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The "more" tab; its launcher host is the activity it is attached to. */
  private static final class MoreTabsFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MoreTabsFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setAnalyticsTracker(instance, c.analyticsManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setNotificationRepository(instance, c.pushNotificationRepositoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setMenuRepository(instance, c.sessionRepositoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setDocumentRepository(instance, c.documentRepositoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setNavigationState(instance, c.themeColorsLiveDataProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setSettingsBadgeSource(instance, c.environmentManagerProvider.get().getPreferencesStore());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setAnalyticsProvider(instance, c.appseeAnalyticsTrackerProvider);
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setTabListener(instance, c.tabBarViewModelProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setAccessibilityHelper(instance, new app.mivara.OfflineTabDecorator(c.offlineModeManagerProvider.get(), c.offlineSnackbarControllerProvider.get()));
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setEnvironmentLauncher(instance, (app.environment.EnvironmentLauncherHost) instance.getActivity());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragmentInjector.setFeatureFlags(instance, c.offlineModeManagerProvider.get());
    }
  }

  private static final class SkyPushMessagingServiceSubcomponentFactory implements app.di3.SkyPushMessagingServiceSubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SkyPushMessagingServiceSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.SkyPushMessagingServiceSubcomponent create(com.zennetec.mobilesky.push.SkyPushMessagingService arg0) {
      Preconditions.checkNotNull(arg0);
      return new SkyPushMessagingServiceSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The push messaging service: its message handler posts the instance's pushes as system
   * notifications (PushNotificationDisplayer), runs the silent ones (PushNotificationHandler) and
   * sends new tokens through the active session's push registration.
   */
  private static final class SkyPushMessagingServiceSubcomponentImpl implements app.di3.SkyPushMessagingServiceSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SkyPushMessagingServiceSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.push.SkyPushMessagingService arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.push.SkyPushMessagingService instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      android.content.Context context = c.contextProvider.get();
      androidx.core.app.NotificationManagerCompat notificationManager = androidx.core.app.NotificationManagerCompat.from(context);
      app.notifications2.NotificationBuilderHelper notificationBuilder = new app.notifications2.NotificationBuilderHelper(context, c.themeRepositoryProvider.get());
      com.zennetec.mobilesky.utils.InstanceResolver instanceResolver = new com.zennetec.mobilesky.utils.InstanceResolver(
          c.hashUtilsProvider.get(), c.instanceIdProvider, c.environmentStatusRepositoryProvider.get(), c.multiInstanceSwitchManagerProvider.get());
      app.notifications2.PushNotificationDisplayer displayer = new app.notifications2.PushNotificationDisplayer(context, notificationManager,
          c.pushNotificationRepositoryProvider.get(),
          new app.notifications2.NotificationSoundManager(context, c.notificationManagerProvider.get(), new android.os.Handler(android.os.Looper.getMainLooper())),
          notificationBuilder, c.environmentRepositoryProvider.get(), instanceResolver, c.multiInstanceSwitchManagerProvider.get());
      app.notifications2.PushNotificationHandler silentPushHandler = new app.notifications2.PushNotificationHandler(c.backgroundSyncControllerProvider.get(),
          c.environmentRepositoryProvider.get(), c.appPreferenceManagerProvider.get(), c.remoteLogSenderProvider.get(),
          new app.notifications2.SilentPushLogout(),
          new app.notifications2.OfflineSyncScheduler(
              new app.notifications2.OfflineSyncWorkerFactory(c.offlineCacheManagerProvider.get()),
              new app.notifications2.IncrementalOfflineSyncWorkerFactory(c.offlineCacheManagerProvider.get()),
              app.work.WorkManagerFactory.Companion.initWorkManager(c.applicationProvider.get(),
                  app.work.WorkManagerFactory.Companion.defaultConfiguration(app.work.WorkManagerFactory.Companion.minimumLoggingLevel()))));
      com.zennetec.mobilesky.push.SkyPushMessagingServiceMembersInjector.injectMessageHandler(instance, new app.notifications2.PushMessagingModel(
          () -> c.environmentManagerProvider.get().getPushRegistry(),
          displayer, silentPushHandler, c.gsonProvider.get(),
          new app.notifications2.PushFilter(c.environmentManagerProvider.get(), instanceResolver, c.multiInstanceSwitchManagerProvider.get()),
          c.appDelegateProvider.get(), c.componentLifecycleProvider.get(), c.applicationProvider.get(),
          // The active session's push service; the message's own instance is looked up when no session is active.
          () -> {
            push.PushRegistrationManager registry = c.environmentManagerProvider.get().getPushRegistry();
            return registry != null ? registry.getNowPushService() : null;
          },
          new app.notifications2.VaNotificationPoster(context, notificationBuilder, notificationManager, c.appConfigProvider.get(),
              c.multiInstanceSwitchManagerProvider.get(), c.environmentRepositoryProvider.get(), instanceResolver),
          new io.reactivex.rxjava3.disposables.CompositeDisposable(),
          c.environmentRepositoryProvider.get(), c.environmentManagerProvider.get()));
    }
  }

  private static final class GeolocationTrackingServiceSubcomponentFactory implements app.di3.GeolocationTrackingServiceSubcomponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GeolocationTrackingServiceSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public app.di3.GeolocationTrackingServiceSubcomponent create(com.zennetec.mobilesky.location.GeolocationTrackingService arg0) {
      Preconditions.checkNotNull(arg0);
      return new GeolocationTrackingServiceSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /**
   * The foreground location service: its notification and location client are built on the
   * service itself; each stored fix goes to the geolocation repository.
   */
  private static final class GeolocationTrackingServiceSubcomponentImpl implements app.di3.GeolocationTrackingServiceSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GeolocationTrackingServiceSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.location.GeolocationTrackingService arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.location.GeolocationTrackingService instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.location.GeolocationTrackingServiceMembersInjector.injectGeolocationPreferences(instance, com.zennetec.mobilesky.utils.NotificationHelperFactory.create(
          app.di3.TaskStackBuilderFactory.provideTaskStackBuilder(instance), app.di3.NotificationBuilderFactory.provideNotificationBuilder(instance)));
      com.zennetec.mobilesky.location.GeolocationTrackingServiceMembersInjector.injectGeolocationUpdatesHandlerProvider(instance, () -> com.zennetec.mobilesky.location.GeolocationUpdatesHandlerFactory.newInstance(
          com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(instance),
          () -> new geolocation.LocationUpdateCallback(c.geolocationRepositoryProvider.get()), c.callbackHandlerProvider));
    }
  }

  private static final class FavoritesFragmentSubcomponentFactory implements AndroidInjector.Factory<app.favorites.FavoritesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FavoritesFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.favorites.FavoritesFragment> create(app.favorites.FavoritesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FavoritesFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The favorites tab; its launcher host is the activity it is attached to. */
  private static final class FavoritesFragmentSubcomponentImpl implements AndroidInjector<app.favorites.FavoritesFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FavoritesFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.favorites.FavoritesFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.favorites.FavoritesFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setViewModelFactory(c.viewModelFactoryProvider.get());
      instance.setOfflineModeTracker(c.offlineModeTrackerProvider.get());
      instance.setAnalytics(c.appseeAnalyticsTrackerProvider);
      instance.setPerformanceTraceRepository(c.performanceTraceReporterProvider.get());
      instance.setThemeColorsLiveData(c.themeColorsLiveDataProvider.get());
      instance.setThemeColors(c.themeColorsProvider);
      instance.setEnvironmentManagementLauncherProvider((app.environment.EnvironmentLauncherHost) instance.getActivity());
      instance.setFavoritesAdapterTracker(new app.favorites.FavoritesAdapterTracker(c.appseeAnalyticsTrackerProvider));
    }
  }

  private static final class EnvironmentFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.environments.EnvironmentFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EnvironmentFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.environments.EnvironmentFragment> create(com.zennetec.mobilesky.ui.environments.EnvironmentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EnvironmentFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The instance URL entry screen of the login flow. */
  private static final class EnvironmentFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.environments.EnvironmentFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EnvironmentFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.environments.EnvironmentFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.environments.EnvironmentFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectProvider(instance, c.performanceTraceReporterProvider.get());
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectConfig(instance, new app.environments.LoginErrorPresenter(new app.errors3.ErrorPresenter(), c.firebaseAnalyticsProvider.get(), c.themeColorsProvider));
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectRequestProvider(instance, c.themeColorsProvider);
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectLiveState(instance, c.themeColorsLiveDataProvider.get());
      // No module method of the tree provides this flag: the button stays hidden.
      com.zennetec.mobilesky.ui.environments.EnvironmentMembersInjector.injectFlag(instance, false);
    }
  }

  private static final class InstanceListFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.environments.InstanceListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InstanceListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.environments.InstanceListFragment> create(com.zennetec.mobilesky.ui.environments.InstanceListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new InstanceListFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The list of instances of the login flow. */
  private static final class InstanceListFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.environments.InstanceListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InstanceListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.environments.InstanceListFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.environments.InstanceListFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.environments.EnvironmentFragmentInjector.setViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.environments.EnvironmentFragmentInjector.setStateHolder(instance, new app.environments.LoginErrorPresenter(new app.errors3.ErrorPresenter(), c.firebaseAnalyticsProvider.get(), c.themeColorsProvider));
      app.environments.EnvironmentFragmentInjector.setLogger(instance, new com.zennetec.mobilesky.utils.NetworkHelper());
      app.environments.EnvironmentFragmentInjector.setLiveState(instance, c.themeColorsLiveDataProvider.get());
      app.environments.EnvironmentFragmentInjector.setModelSource(instance, c.themeColorsProvider);
      app.environments.EnvironmentFragmentInjector.setSettings(instance, c.environmentManagerProvider.get());
      app.environments.EnvironmentFragmentInjector.setStore(instance, new app.environments.EnvironmentListAdapter(c.themeColorsProvider, c.resourcesProvider.get(), () -> c.environmentRepositoryProvider.get().hasCustomInstanceAccess()));
      app.environments.EnvironmentFragmentInjector.setEnvironmentModel(instance, c.environmentModelProvider.get());
      app.environments.EnvironmentFragmentInjector.setHandler(instance, new android.os.Handler(android.os.Looper.getMainLooper()));
      app.environments.EnvironmentFragmentInjector.setAnalyticsSource(instance, c.appseeAnalyticsTrackerProvider);
      app.environments.EnvironmentFragmentInjector.setConfig(instance, c.networkMonitorProvider.get());
      app.environments.EnvironmentFragmentInjector.setListener(instance, new alerts.ConnectionAlertManager());
      app.environments.EnvironmentFragmentInjector.setNavigator(instance, new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
    }
  }

  private static final class ParamListFragmentSubcomponentFactory implements AndroidInjector.Factory<app.listpicker.ParamListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.listpicker.ParamListFragment> create(app.listpicker.ParamListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParamListFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ParamListFragmentSubcomponentImpl implements AndroidInjector<app.listpicker.ParamListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.listpicker.ParamListFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.listpicker.ParamListFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.listpicker.ParamListFragmentMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.listpicker.ParamListFragmentMembersInjector.injectUiState(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class ParamListFragment2SubcomponentFactory implements AndroidInjector.Factory<app.listpicker.ParamListFragment2> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamListFragment2SubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.listpicker.ParamListFragment2> create(app.listpicker.ParamListFragment2 arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParamListFragment2SubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ParamListFragment2SubcomponentImpl implements AndroidInjector<app.listpicker.ParamListFragment2> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamListFragment2SubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.listpicker.ParamListFragment2 arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.listpicker.ParamListFragment2 instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.listpicker.FragmentMembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      app.listpicker.FragmentMembersInjector.injectThemeData(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class ParamEditFragmentSubcomponentFactory implements AndroidInjector.Factory<ui.paramedit.ParamEditFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamEditFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<ui.paramedit.ParamEditFragment> create(ui.paramedit.ParamEditFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ParamEditFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ParamEditFragmentSubcomponentImpl implements AndroidInjector<ui.paramedit.ParamEditFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ParamEditFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ui.paramedit.ParamEditFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ui.paramedit.ParamEditFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      ui.paramedit.ParamFragmentInjector.injectSettings(instance, c.debugPreferencesProvider.get());
      ui.paramedit.ParamFragmentInjector.injectLiveData(instance, c.themeColorsLiveDataProvider.get());
      ui.paramedit.ParamFragmentInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
    }
  }

  private static final class OfflineDownloadFragmentSubcomponentFactory implements AndroidInjector.Factory<app.offline4.OfflineDownloadFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineDownloadFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.offline4.OfflineDownloadFragment> create(app.offline4.OfflineDownloadFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OfflineDownloadFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class OfflineDownloadFragmentSubcomponentImpl implements AndroidInjector<app.offline4.OfflineDownloadFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OfflineDownloadFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.offline4.OfflineDownloadFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.offline4.OfflineDownloadFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.offline4.OfflineDownloadFragmentInjector.injectViewModel(instance, c.offlineModeTrackerProvider.get());
      app.offline4.OfflineDownloadFragmentInjector.injectLiveData(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class ErrorDetailDialogSubcomponentFactory implements AndroidInjector.Factory<app.errors3.ErrorDetailDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ErrorDetailDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.errors3.ErrorDetailDialog> create(app.errors3.ErrorDetailDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ErrorDetailDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class ErrorDetailDialogSubcomponentImpl implements AndroidInjector<app.errors3.ErrorDetailDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ErrorDetailDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.errors3.ErrorDetailDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.errors3.ErrorDetailDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemedAlertDialog(new app.res.AlertDialogFactory(c.liveDataOfBooleanProvider.get()));
    }
  }

  private static final class HourPickerDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<app.injection3.HourPickerDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private HourPickerDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.injection3.HourPickerDialogFragment> create(app.injection3.HourPickerDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HourPickerDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class HourPickerDialogFragmentSubcomponentImpl implements AndroidInjector<app.injection3.HourPickerDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private HourPickerDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.injection3.HourPickerDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.injection3.HourPickerDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemeColors(c.themeColorsProvider.get());
      instance.setDark(c.liveDataOfBooleanProvider.get());
      instance.setGeolocationPreferences(c.callbackHandlerProvider.get());
    }
  }

  private static final class AmbDebugFragmentSubcomponentFactory implements AndroidInjector.Factory<app.injection.ui.AmbDebugFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AmbDebugFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.injection.ui.AmbDebugFragment> create(app.injection.ui.AmbDebugFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AmbDebugFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The AMB debug screen (AppConfig2 AMB_DEBUG): the session's AMB service holder and the theme. */
  private static final class AmbDebugFragmentSubcomponentImpl implements AndroidInjector<app.injection.ui.AmbDebugFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AmbDebugFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.injection.ui.AmbDebugFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.injection.ui.AmbDebugFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      ServiceNowSession session = c.sdkContextProvider.get();
      app.injection.ui.DebugSectionInjector.injectDetails(instance, session != null ? session.getAmbServiceHolder() : null);
      app.injection.ui.DebugSectionInjector.injectState(instance, c.themeColorsProvider.get());
    }
  }

  private static final class MaterialDatePickerFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MaterialDatePickerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment> create(com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MaterialDatePickerFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class MaterialDatePickerFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MaterialDatePickerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemeColors(c.themeColorsProvider.get());
      instance.setDark(c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class DurationFilterDialogSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DurationFilterDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog> create(com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new DurationFilterDialogSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class DurationFilterDialogSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DurationFilterDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemeColors(c.themeColorsProvider.get());
      instance.setServiceNow(c.environmentManagerProvider.get());
    }
  }

  private static final class TimeFilterDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TimeFilterDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment> create(com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeFilterDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class TimeFilterDialogFragmentSubcomponentImpl implements AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TimeFilterDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setThemeColors(c.themeColorsProvider.get());
      instance.setDark(c.liveDataOfBooleanProvider.get());
    }
  }

  private static final class AppFoldersFragmentSubcomponentFactory implements AndroidInjector.Factory<folders.AppFoldersFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AppFoldersFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<folders.AppFoldersFragment> create(folders.AppFoldersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppFoldersFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The folders of one application (its reports by folder). */
  private static final class AppFoldersFragmentSubcomponentImpl implements AndroidInjector<folders.AppFoldersFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AppFoldersFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        folders.AppFoldersFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(folders.AppFoldersFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      folders.AppFoldersFragment_MembersInjector.injectViewModelFactory(instance, c.viewModelFactoryProvider.get());
      folders.AppFoldersFragment_MembersInjector.injectOfflineStatus(instance, c.offlineModeManagerProvider.get());
      folders.AppFoldersFragment_MembersInjector.injectAnalytics(instance, c.analyticsManagerProvider.get());
      folders.AppFoldersFragment_MembersInjector.injectPropertiesProvider(instance, c.serverPropertiesStoreProvider);
      folders.AppFoldersFragment_MembersInjector.injectSelectedApp(instance, c.themeColorsLiveDataProvider.get());
    }
  }

  private static final class IconDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<app.alertdialog.IconDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private IconDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.alertdialog.IconDialogFragment> create(app.alertdialog.IconDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new IconDialogFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The icon, title and description dialog. */
  private static final class IconDialogFragmentSubcomponentImpl implements AndroidInjector<app.alertdialog.IconDialogFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private IconDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.alertdialog.IconDialogFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.alertdialog.IconDialogFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.alertdialog.IconDialogMembersInjector.injectViewModel(instance, c.themeColorsProvider.get());
    }
  }

  private static final class MockListFragmentSubcomponentFactory implements AndroidInjector.Factory<app.mockui.MockListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MockListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.mockui.MockListFragment> create(app.mockui.MockListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MockListFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** The list of the SGV mocks the app ships. */
  private static final class MockListFragmentSubcomponentImpl implements AndroidInjector<app.mockui.MockListFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MockListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.mockui.MockListFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.mockui.MockListFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.mockui.MockListInjector.injectRepository(instance, c.editListenerProvider.get());
      app.mockui.MockListInjector.injectNavigator(instance, c.tabBarViewModelProvider.get());
      app.mockui.MockListInjector.injectAnalytics(instance, c.appseeAnalyticsTrackerProvider);
    }
  }

  private static final class MockDetailFragmentSubcomponentFactory implements AndroidInjector.Factory<app.mockui.MockDetailFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MockDetailFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.mockui.MockDetailFragment> create(app.mockui.MockDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MockDetailFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  /** One SGV mock, rendered. */
  private static final class MockDetailFragmentSubcomponentImpl implements AndroidInjector<app.mockui.MockDetailFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MockDetailFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.mockui.MockDetailFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.mockui.MockDetailFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      app.mockui.MockDetailInjector.injectRepository(instance, c.editListenerProvider.get());
      app.mockui.MockDetailInjector.injectAnalytics(instance, c.appseeAnalyticsTrackerProvider);
    }
  }

  private static final class PdfViewFragmentSubcomponentFactory implements AndroidInjector.Factory<app.binding.screen.PdfViewFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PdfViewFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidInjector<app.binding.screen.PdfViewFragment> create(app.binding.screen.PdfViewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PdfViewFragmentSubcomponentImpl(applicationComponentImpl, arg0);
    }
  }

  private static final class PdfViewFragmentSubcomponentImpl implements AndroidInjector<app.binding.screen.PdfViewFragment> {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PdfViewFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        app.binding.screen.PdfViewFragment arg0Param) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(app.binding.screen.PdfViewFragment instance) {
      ApplicationComponentImpl c = applicationComponentImpl;
      instance.setDocumentService(c.restClientProvider.get());
      instance.setThemeColors(c.themeColorsLiveDataProvider.get());
      instance.setFileVault(c.secureStorageProvider.get());
      // Built for the activity the fragment is attached to (injection runs in onAttach).
      instance.setAnalyticsTracker(new ThemedActivityHelper((androidx.appcompat.app.AppCompatActivity) instance.getActivity(), c.themingComponent.flow()));
      instance.setPdfRenderer(new app.ui.components.PdfPageRenderer(c.contextProvider.get()));
      instance.setIntentFactory(c.intentFactoryProvider.get());
    }
  }
}
