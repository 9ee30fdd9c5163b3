/*
 * Sets up app-wide concerns in two phases. initialize applies the saved locale, records the start
 * time, installs the Rx and logging handlers, and registers EnvironmentManager listeners and the
 * progress view factory. It then starts file cleanup, configures the upload thread pool and
 * registers activity lifecycle callbacks. start acts only on its first call: it switches to the
 * stored or last used environment, creates notification channels and adds lifecycle observers.
 * initialize should run first, so the environment listeners are in place before start switches
 * environment.
 */
package app.res

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.attachment.di.AttachmentFailureCleaner
import app.auth.AccessStateHandler
import app.environment.InstanceSwitchTraceHandler
import app.environment.LogoutCleanup
import app.filter2.PinLockManager
import app.homepage.CloudViewBinder
import app.logging.Logs
import app.model.ThemeColors
import app.networkmetrics.LanguageLifecycleObserver
import app.networkmetrics.NetworkMetricsLifecycleObserver
import app.networkmetrics.ProcessRestartActivityCompositionFactory
import app.networkmetrics.AppStartActivityCallbacks
import app.networkmetrics.BundleCacheCallbacks
import app.networkmetrics.DeepRefreshSnackbarCallbacks
import app.notifications2.VaNotificationCanceller
import app.provider.EmptyHolder
import app.sessiontracking.SessionTrackingObserver
import app.ui.components.AppConfig
import com.google.firebase.FirebaseApp
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.repository.QrScannerParamsSync
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.mobilesky.utils.BundleCache
import com.zennetec.mobilesky.utils.LifecycleSessionCoordinator
import com.zennetec.mobilesky.utils.ThemeColorRandomizer
import com.zennetec.nowviews.ProgressView
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.utils.CrashReporter
import com.zennetec.storage.FileVaultCleaner
import geolocation.GeolocationManager
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Provider
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.logger.UploadServiceLogger

/**
 * This interfaces with other aspects (NowViews and Lifecycle) with this HostApp to handle
 * concerns related to initialization and lifecycle of different components.
 */
class AppDelegate @Inject
internal constructor(
    private val serviceNow: EnvironmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val notificationManager: NotificationManager,
    private val defaultNotificationChannel: NotificationChannel,
    private val uploadNotificationChannel: NotificationChannel,
    private val appForegroundTracker: StartupCacheCleaner,
    private val serviceNowActions: InstanceSwitchHandler,
    private val homepageLoadingCompleteTracker: CloudViewBinder,
    private val securityPolicy: SecurityPolicy,
    private val pinManager: PinLockManager,
    private val deviceSecurityValidator: LifecycleSessionCoordinator,
    private val applicationLifecycleAnalytics: SessionTrackingObserver,
    private val preferenceHelper: AppPreferenceManager,
    private val environmentRepository: EnvironmentRepository,
    private val demoEnvironment: EnvironmentModel?,
    private val attachmentsDir: File?,
    private val offlineModeTracker: OfflineModeTracker,
    val bundleCache: BundleCache,
    firebaseApp: FirebaseApp,
    private val geolocationTrackingServiceManager: GeolocationManager,
    private val foregroundActivityStateTracker: AppConfig,
    private val nowChatForegroundNotificationDismisser: VaNotificationCanceller,
    private val themeColorRandomizer: ThemeColorRandomizer,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val rxJavaPluginsWrapper: ErrorHandlerRegistrar,
    private val crashlyticsUtils: CrashReporter,
    private val fileVaultFilePathMigration: FileVaultCleaner,
    private val themeColorsProvider: Provider<ThemeColors>,
    private val zeroTrustAccessManager: AccessStateHandler,
    private val appRefreshPerformanceTracer: InstanceSwitchTraceHandler,
    private val processRestartActivityCompositionFactory: ProcessRestartActivityCompositionFactory,
    private val instanceUpgradeLifecycleObserver: DeepRefreshSnackbarCallbacks,
    private val networkMetricsLifecycleObserver: NetworkMetricsLifecycleObserver,
    private val languageLifecycleObserver: LanguageLifecycleObserver,
    private val ttlLifecycleObserver: BundleCacheCallbacks,
    private val barcodeScannerPropertiesSync: QrScannerParamsSync,
    private val debugOperations: EmptyHolder,
    private val attachmentsFailuresExpiredFilesClearanceJob: AttachmentFailureCleaner,
    private val logoutClearanceJob: LogoutCleanup
) {

    // Set on the first start call so later calls return at once; it is never reset.
    private var observersRegistered = false

    // Wall-clock milliseconds captured in initialize; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var appStartTime: AtomicLong

    // Built in initialize from appStartTime and registered with the application at the end of that
    // method.
    private lateinit var processRestartLifecycleObserver: AppStartActivityCallbacks

    fun initialize(context: Context) {
        // An empty stored language leaves the system locale list untouched.
        val selectedLanguage = preferenceHelper.language
        if (selectedLanguage.isNotEmpty()) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selectedLanguage))
        }

        // Must be set before the next line, which passes its value to the factory.
        appStartTime = AtomicLong(System.currentTimeMillis())
        processRestartLifecycleObserver = processRestartActivityCompositionFactory.create(appStartTime.get())

        // With BuildConfigWrapper as defined, isDebugBuild returns false, so the Rx error handler
        // and crash reporter logger are always installed.
        if (buildConfigWrapper.isDebugBuild()) {
            debugOperations.noOp()
        } else {
            rxJavaPluginsWrapper.setErrorHandler { e ->
                Logs.logException(e, "Default Rx Error Handler logged exception")
            }
            Logs.setLoggers(listOf(crashlyticsUtils))
        }

        serviceNow.addListener(serviceNowActions)
        serviceNow.addListener(homepageLoadingCompleteTracker.getListener())

        serviceNow.addListener(barcodeScannerPropertiesSync)

        // The factory runs for each context it is given; every view starts at zero progress and
        // takes the theme colors fetched from the provider at that moment, not once at setup.
        serviceNow.setSessionSettings { context1 ->
            //ProgressBar
            val customView = ProgressView(context1)
            customView.setProgress(0)
            customView.applyThemeColors(themeColorsProvider.get())
            customView
        }

        //Start migrating the files that were under app's files directory to
        //FileVault managed folder
        fileVaultFilePathMigration.clearFiles()
        // The crash reporter gets the offline flag as it stands now; later changes are not pushed
        // from here.
        crashlyticsUtils.setOffline(offlineModeTracker.isOffline())
        //Register the LifeCycle callback
        val app = context.applicationContext as Application
        // StartupCacheCleaner notifies its listeners, clears old caches in the background and
        // unregisters itself on the first onActivityCreated.
        app.registerActivityLifecycleCallbacks(appForegroundTracker)
        configureUploadService()
        // Registers processRestartLifecycleObserver, so it must come after the factory call above.
        registerLifecycleCallbacks(app)
    }

    // Passes through the tracker's LiveData; no value is cached here.
    fun getOfflineModeLiveData(): LiveData<Boolean> = offlineModeTracker.getOfflineState()

    fun start(application: Application) {
        // only register the observers once
        if (observersRegistered) {
            return
        }
        observersRegistered = true


        updateEnvironment()

        createNotificationChannels()

        // androidx Lifecycle brings each newly added observer up to the owner's current state, so
        // these observers receive the earlier events on registration.
        lifecycleOwner.lifecycle.apply {
            addObserver(securityPolicy)
            addObserver(pinManager)
            addObserver(deviceSecurityValidator)
            addObserver(applicationLifecycleAnalytics)
            addObserver(geolocationTrackingServiceManager)
        }
    }

    private fun createNotificationChannels() {
        // Create default & uploads notification channels
        notificationManager.createNotificationChannel(defaultNotificationChannel)
        notificationManager.createNotificationChannel(uploadNotificationChannel)
    }

    // The 5-second keep-alive only governs threads above the core size, so with core and max both
    // 1 the single worker stays alive; the unbounded queue makes extra uploads wait instead of
    // being rejected.
    private fun configureUploadService() {
        // A single worker thread so uploads run one after another
        UploadServiceConfig.setThreadPool(
            ThreadPoolExecutor(
                1,
                1,
                5,
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>()
            )
        )

        // Turn off uploadservice logging
        UploadServiceLogger.setLogLevel(UploadServiceLogger.LogLevel.Off)
    }

    // All five are added to the Application, so they see every activity for the rest of the
    // process; none is unregistered here.
    private fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(processRestartLifecycleObserver)
        application.registerActivityLifecycleCallbacks(instanceUpgradeLifecycleObserver)
        application.registerActivityLifecycleCallbacks(networkMetricsLifecycleObserver)
        application.registerActivityLifecycleCallbacks(languageLifecycleObserver)
        application.registerActivityLifecycleCallbacks(ttlLifecycleObserver)
    }

    /**
     * Reads the selected environment from preferences, falling back to the last used environment,
     * and switches the SDK to it if there is one.
     */
    fun updateEnvironment() {
        var url = preferenceHelper.environmentUrl
        var appId = preferenceHelper.environmentName

        // A missing stored API version falls back to the SDK default.
        val apiVersion = preferenceHelper.apiVersion ?: ApiVersion.getDefault()

        val useClientCerts = preferenceHelper.isMobileHop
        val useBasicAuth = preferenceHelper.isReadWriteMode
        val qrLoginSettings = preferenceHelper.hopTaskNumber

        // Computed from the stored name before the fallback below, so a fallback environment's
        // name does not change this flag.
        val shouldUsePersistedCookies = preferenceHelper.isDataMetadataSeparationModeEnabled(appId)

        // Only an empty stored URL triggers the fallback to the first stored environment; if there
        // is none, the URL stays empty, fails the check below, and no switch happens.
        if (url == "") {
            val lastEnv = environmentRepository.getFirstEnvironmentModel()

            if (lastEnv != null) {
                url = lastEnv.url
                appId = lastEnv.name
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // If demoEnvironment is null the comparison is against null, so a non-empty URL gives
            // false.
            val isDemoEnv = url == demoEnvironment?.url
            Logs.log("calling changeEnvironment from AppDelegate.setEnvironment")
            serviceNow.changeEnvironment(url, appId, apiVersion, offlineModeTracker.isOffline(), isDemoEnv, shouldUsePersistedCookies, null, useClientCerts, useBasicAuth, qrLoginSettings)
        }
    }

    companion object

}
