/*
 * Backs a settings screen by merging server properties, offline and device-trust state, the
 * current user, an optional tracking session and the environment list into LiveData, and by
 * exposing actions for the tracking drawer, the pre-auth request and the chart accessibility
 * setting. The constructor wires sources and registers an observeForever observer, a preference
 * listener and Rx subscriptions, and onCleared removes each of them. Several values
 * (trackingEnabled, showLogin, preAuthEnabled) are set only by resetState or toggleTracking, so
 * the screen must call resetState to populate them. Methods that use setValue must run on the main
 * thread.
 */
package app.favorites;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.zennetec.adaptive_auth.domain.preauth.model.DeviceTrustPreAuth;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineSyncState;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse;
import com.zennetec.sdk.rest.responces.PreAuthResponse;
import com.zennetec.sdk.utils.LocalDateExtensionsKt;
import com.zennetec.storage.BannerPreferenceManager;

import app.settings.ScreenState;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.context.TimestampFormatter;
import app.storage2.StorageSettings;
import app.debugdrawer.DebugDrawerState;
import app.debugdrawer.PerformanceTraceManager;
import app.auth.networktoken.DeviceRegistrationManager;
import app.logging.Logs;
import app.environments.EnvironmentModelList;
import impersonation.ImpersonationViewModel;
import geolocation.CallbackHandler;
import app.livedata.SingleLiveEvent2;

import javax.inject.Inject;
import javax.inject.Provider;

import java.text.DateFormat;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class SettingsViewModel extends AndroidViewModel {

    private final EnvironmentRepository environmentRepo;
    private final OfflineModeManager deviceTrust;
    private final StorageSettings firstDayOfWeek;
    private final TimestampFormatter timeFormatter;
    private final BannerPreferenceManager storage;
    private final UserRepo userProvider;
    private final Provider<ServerPropertiesStore> propertiesProvider;
    private final OfflineCacheManager offlineStore;
    /**
     * Starts as an empty LiveData that never emits; the constructor replaces it with a stream of
     * changed server-property keys when a properties store is available.
     */
    private LiveData<ServerPropertiesStore.ChangedKeys> settingsState = new MutableLiveData<>();

    private final ImpersonationViewModel impersonation;
    /**
     * Held in a field so that the same listener instance can be removed in onCleared; a fresh
     * lambda would not match the registered one.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (p, key) -> onPreferenceChanged(p, key);
    private final DeviceRegistrationManager preAuthPolicy;
    private final DebugDrawerState trackingController;
    /**
     * Forwards every value of the drawer on-state to Rx subscribers of getTrackingChanges,
     * including values that arrive before anyone subscribes, which are lost.
     */
    private final io.reactivex.rxjava3.subjects.PublishSubject<Boolean> trackingChanges = io.reactivex.rxjava3.subjects.PublishSubject.create();
    /**
     * Registered with observeForever on the drawer on-state, so it stays attached regardless of
     * any lifecycle until onCleared removes it.
     */
    private final Observer<Boolean> offlineObserver;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private final MutableLiveData<String> trackingSummary = new MutableLiveData<>();
    private final OutboxViewModel notificationCount;
    /**
     * Recomputed by refreshTrackingAllowed whenever either source emits, but MediatorLiveData only
     * listens to its sources while it has an active observer.
     */
    private final MediatorLiveData<Boolean> trackingAllowed = new MediatorLiveData<>();
    /**
     * Has no value until refreshTrackingEnabled runs, which happens only from resetState or
     * toggleTracking.
     */
    private final MediatorLiveData<Boolean> trackingEnabled = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> trusted = new MutableLiveData<>();
    private final MutableLiveData<Boolean> preAuthLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> preAuthEnabled = new MutableLiveData<>();
    /**
     * One-shot event for the pre-auth outcome, reset to ReadyState by resetState.
     */
    private final SingleLiveEvent2<ScreenState> preAuthResult = new SingleLiveEvent2<>();
    private final MediatorLiveData<Boolean> hasEnvironment = new MediatorLiveData<>();
    /**
     * Stays an empty, never-emitting LiveData when there is no offline store.
     */
    private LiveData<Boolean> offlineMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showLogin = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updatePending = new MutableLiveData<>();
    private Option2 currentState = Option2.None.INSTANCE;
    private final EnvironmentManager settings;
    private final Provider<ChartAccessibilityRepo> userPreferences;
    /**
     * Null when tracking sessions are disabled; every method that touches it checks for null
     * first.
     */
    private final CallbackHandler trackingSession;
    /**
     * Holds the name of the environment whose URL matches the current one; it keeps its previous
     * value when no environment in an update matches.
     */
    final MediatorLiveData<String> environmentName = new MediatorLiveData<>();


    @Inject
    public SettingsViewModel(
            Application application,
            UserRepo userProvider,
            OfflineCacheManager offlineStore,
            OfflineModeManager deviceTrust,
            Provider<CallbackHandler> callbackHandlerProvider,
            Provider<ServerPropertiesStore> propertiesProvider,
            EnvironmentManager settings,
            Provider<ChartAccessibilityRepo> userPreferences,
            DebugDrawerState trackingController,
            PerformanceTraceManager performanceTraceManager,
            ImpersonationViewModel impersonation,
            OutboxViewModel notificationCount,
            DeviceRegistrationManager preAuthPolicy,
            EnvironmentRepository environmentRepo,
            StorageSettings firstDayOfWeek,
            BannerPreferenceManager storage,
            TimestampFormatter timeFormatter,
            boolean trackingSessionEnabled) {
        super(application);

        this.firstDayOfWeek = firstDayOfWeek;
        this.userProvider = userProvider;
        this.offlineStore = offlineStore;
        this.deviceTrust = deviceTrust;
        this.propertiesProvider = propertiesProvider;
        // The CallbackHandler provider is resolved only when the flag is true, so a disabled
        // session never creates one.
        this.trackingSession = trackingSessionEnabled ? callbackHandlerProvider.get()
                : null;
        this.trackingController = trackingController;
        this.impersonation = impersonation;
        this.notificationCount = notificationCount;
        this.preAuthPolicy = preAuthPolicy;
        this.environmentRepo = environmentRepo;
        this.storage = storage;
        this.timeFormatter = timeFormatter;

        // This must run before initTrackingState and initTrackingSource, because both build on
        // settingsState; LATEST backpressure keeps only the newest change while LiveData is not
        // consuming.
        if (propertiesProvider.get() != null) {
            settingsState = LiveDataReactiveStreams
                    .fromPublisher(propertiesProvider.get().observeChanges()
                            .toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST));
        }

        if (offlineStore != null) {
            // offlineMode is true only while the sync state is Idle and false for every other
            // state.
            offlineMode = Transformations.map(offlineStore.getStateLiveData(), SettingsViewModel::isOfflineReady);
        }

        this.settings = settings;
        this.userPreferences = userPreferences;

        // At this point userProvider, propertiesProvider, deviceTrust and settings are assigned,
        // which refreshTrackingAllowed needs.
        initTrackingState();
        initTrackingSource();

        // trusted is computed once here and not refreshed when properties change later.
        refreshTrusted();
        offlineObserver = enabled -> onTrackingObserved(performanceTraceManager, enabled);
        trackingController.getDrawerOnState().observeForever(offlineObserver);

        // Each new environment list re-runs the URL match and may update environmentName.
        environmentName.addSource(environmentRepo.getEnvironmentsLiveData(), v2 ->
                findMatchingEnvironment(settings, v2));

        // Both handlers do nothing, but supplying an error consumer keeps a failure from reaching
        // RxJava's global handler as unhandled; the disposable is cleared in onCleared.
        disposables.add(impersonation.fetchRoleResponse()
                .subscribe(SettingsViewModel::onImpersonateSuccess, SettingsViewModel::onImpersonateError));
    }

    /**
     * Does nothing without a tracking session: it sets an initial hasEnvironment, re-evaluates it
     * on each settings change, listens for tracking preference keys and publishes the first
     * summary.
     */
    private void initTrackingSource() {
        if (trackingSession != null) {
            refreshHasEnvironment();
            hasEnvironment.addSource(settingsState, this::onSettingsChanged);
            trackingSession.addPreferenceListener(preferenceListener);
            refreshTrackingSummary();
        }
    }

    /**
     * Sets an initial value, then recomputes trackingAllowed from scratch on any emission of the
     * mapped properties or the offline state; the emitted values themselves are ignored by the
     * handlers.
     */
    private void initTrackingState() {
        refreshTrackingAllowed();
        LiveData<Boolean> mappedTracking = Transformations.map(settingsState, this::mapTrackingEnabled);
        LiveData<Boolean> offlineState = deviceTrust.getOfflineState();
        trackingAllowed.addSource(mappedTracking, this::onTrackingInfoChanged);
        trackingAllowed.addSource(offlineState, this::onTrackingStateChanged);
    }

    private void refreshTrackingEnabled() {
        // If the preferences provider yields null, trackingEnabled keeps its previous value.
        ChartAccessibilityRepo preferences = userPreferences.get();
        if (preferences != null) {
            boolean trackingEnabled = preferences.shouldShowChartAccessibility();
            this.trackingEnabled.setValue(trackingEnabled);
        }
    }

    private void refreshTrusted() {
        ServerPropertiesStore props = propertiesProvider.get();
        // A missing properties store counts as false.
        boolean shouldTrack = props != null && props.isCustomMapShowSettings();
        trusted.setValue(shouldTrack);
    }

    private void refreshHasEnvironment() {
        if (trackingSession != null) {
            // Reads the session's active state at call time; without a session hasEnvironment is
            // always false.
            hasEnvironment.setValue(trackingSession.isSessionActive());
        } else {
            hasEnvironment.setValue(false);
        }
    }

    /**
     * The summary is null when the user has not enabled tracking, a formatted end time when one is
     * set (above zero), and the generic active text otherwise; postValue lets this run from any
     * thread.
     */
    private void refreshTrackingSummary() {
        if (trackingSession == null) return;
        String summary = null;
        if (trackingSession.isTrackingEnabledByUser()) {
            long time = trackingSession.getTrackingEndTime();
            summary = time > 0 ? formatTime(time) : getApplication()
                    .getString(ResourceIds2.settings_tracking_active);
        }
        trackingSummary.postValue(summary);
    }

    /**
     * Offline always allows; otherwise offline must be enabled on the server and, for external
     * users, attachment access for external users too. Example: an external user, online, offline
     * enabled, external access off gives attachments false, so tracking is false.
     */
    private void refreshTrackingAllowed() {
        boolean attachments = !isUserExternal() || (propertiesProvider.get() != null
                && propertiesProvider.get().isAttachmentAccessAllowedForExtUsers());
        boolean tracking = deviceTrust.isOffline()
                || (propertiesProvider.get() != null && propertiesProvider.get().isOfflineEnabled()
                        && attachments);
        trackingAllowed.setValue(tracking);
    }

    private void refreshShowLogin() {
        // Login is shown unless the environment is in demo mode.
        showLogin.setValue(!settings.isDemoMode());
    }

    private Long getLastSyncTime() {
        // Without an offline store this returns 0, which loses to any real date in
        // formatLastSync's max.
        return offlineStore != null ? offlineStore.getLastSyncTime() : 0L;
    }

    /**
     * Formats the time in the locale's short style, puts it into the time template, then puts that
     * result into the outer pattern, so both resources need one string placeholder.
     */
    private String formatTime(long time) {
        Resources resources = getApplication().getResources();
        String pattern = resources.getString(ResourceIds2.settings_tracking_duration_pattern);
        String withTime = resources.getString(ResourceIds2.settings_tracking_duration_time);
        String formatted = String.format(withTime, DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(time)));
        return String.format(pattern, formatted);
    }

    /**
     * A user LiveData with no value yet counts as not external; the value is read twice, so it is
     * a snapshot at call time.
     */
    private boolean isUserExternal() {
        return getUserLiveData().getValue() != null
                && getUserLiveData().getValue().isUserExt();
    }

    private void onSettingsChanged(ServerPropertiesStore.ChangedKeys settingsState) {
        refreshHasEnvironment();
    }

    /**
     * The changed keys are ignored; only the current offline-enabled flag of the store matters.
     */
    private Boolean mapTrackingEnabled(ServerPropertiesStore.ChangedKeys keys) {
        return propertiesProvider.get() != null
                ? propertiesProvider.get().isOfflineEnabled()
                : Boolean.FALSE;
    }

    private void onTrackingInfoChanged(Boolean x) {
        refreshTrackingAllowed();
    }

    private void onTrackingStateChanged(Boolean x) {
        refreshTrackingAllowed();
    }

    /**
     * Used on offline state to give getNotDeviceTrusted; a null value would fail on unboxing.
     */
    private static Boolean negate(Boolean value) {
        return !value;
    }

    private void onPreAuthSuccess(PreAuthResponse response) throws Throwable {
        DeviceTrustPreAuth dt = response.getDeviceTrust();
        // Only a present device-trust block with a non-null true token flag counts as active; a
        // missing block or flag gives HiddenState.
        boolean active = dt != null && dt.getDeviceTokenValid() != null && dt.getDeviceTokenValid();
        if (active) {
            timber.log.Timber.d("PreAuth call - SUCCESS: Valid Token");
            preAuthResult.postValue(ScreenState.LoadingState.INSTANCE);
        } else {
            timber.log.Timber.d("PreAuth call - SUCCESS: No Valid Token");
            preAuthResult.postValue(ScreenState.HiddenState.INSTANCE);
        }
        preAuthLoading.postValue(false);
    }

    private void onPreAuthError(String environment, Throwable t) throws Throwable {
        // Loading is cleared before the error state is posted, so observers of the result see
        // loading already off.
        preAuthLoading.postValue(false);
        timber.log.Timber.d("PreAuth call - ERROR:\n%s", t.getMessage());
        preAuthResult.postValue(new ScreenState.Error(t));
        Logs.logException(t, "Exception thrown while attempting to get pre-auth from: " + environment);
    }

    private void onPreferenceChanged(SharedPreferences preferences, String key) {
        onPreferenceKeyChanged(key);
    }

    private static Boolean isOfflineReady(OfflineSyncState s) {
        return s instanceof OfflineSyncState.Idle;
    }

    /**
     * Turning the drawer off clears stored traces before the value is forwarded to
     * trackingChanges; a null value would fail on unboxing.
     */
    private void onTrackingObserved(PerformanceTraceManager trackingManager, Boolean enabled) {
        if (!enabled) {
            trackingManager.clearTraces();
        }
        trackingChanges.onNext(enabled);
    }

    private static boolean matchesEnvironment(EnvironmentManager settings, EnvironmentModel env) {
        // URLs are compared ignoring case; callers must ensure settings.getEnvironment() is not
        // null, which findMatchingEnvironment does.
        return env.getUrl().equalsIgnoreCase(settings.getEnvironment().getUrl());
    }

    private void selectEnvironment(EnvironmentModel environment) {
        environmentName.setValue(environment.getName());
    }

    /**
     * Inactive environments are checked together with active ones; if several share the current
     * URL, findAny may pick any one, and no match leaves environmentName untouched.
     */
    private void findMatchingEnvironment(EnvironmentManager settings, EnvironmentModelList envList) {
        List<EnvironmentModel> environments = new ArrayList<>();
        environments.addAll(envList.getInactiveEnvironments());
        environments.addAll(envList.getActiveEnvironments());

        if (settings.getEnvironment() != null) {
            environments.stream()
                    .filter(environment -> matchesEnvironment(settings, environment))
                    .findAny()
                    .ifPresent(this::selectEnvironment);
        }
    }

    private static void onImpersonateSuccess(ImpersonateRoleResponse response) throws Throwable {
        // no-op
    }

    private static void onImpersonateError(Throwable throwable) throws Throwable {
        // no-op
    }

    /**
     * Only the three tracking keys refresh the summary; other preference changes are ignored.
     */
    private void onPreferenceKeyChanged(String key) {
        if (key.equals("TRACKING_STOP_TIME_KEY")
                || key.equals("TRACKING_ENABLED_BY_USER_KEY")
                || key.equals("USER_PREFERRED_TRACKING_TYPE_KEY")) {
            refreshTrackingSummary();
        }
    }

    /**
     * Flips the stored chart accessibility flag and then republishes it; with no preferences
     * object the call does nothing.
     */
    public void toggleTracking() {
        ChartAccessibilityRepo preferences = userPreferences.get();
        if (preferences != null) {
            boolean trackingEnabled = preferences.shouldShowChartAccessibility();
            preferences.setChartAccessibilityEnabled(!trackingEnabled);
            refreshTrackingEnabled();
        }
    }

    public void setCurrentState(Option2 currentState) {
        this.currentState = currentState;
    }

    public void setUpdatePending(boolean updatePending) {
        this.updatePending.postValue(updatePending);
    }

    public LiveData<Boolean> getPreAuthEnabled() {
        return preAuthEnabled;
    }

    public LiveData<String> getEnvironmentName() {
        return environmentName;
    }

    public void startTracking() {
        // External users cannot toggle the drawer; the check uses the user value at call time.
        if (isUserExternal()) return;
        trackingController.tryToggleDrawerShown();
    }

    /**
     * Online with a last sync date, the later of that date and the last sync time is shown.
     * Example: date 1000 ms and time 1500 ms give 1500 formatted; with no date the result is
     * empty, and offline or without a store the offline text is returned.
     */
    public String formatLastSync(Resources resources) {
        if (offlineStore != null && offlineStore.isOnline()) {
            if (getLastSyncDate() == null) return "";
            long mostRecentSync = Math.max(getLastSyncDate().getTime(), getLastSyncTime());
            return resources.getString(ResourceIds2.settings_offline_main_description_date_and_time,
                    timeFormatter.format(mostRecentSync));
        } else {
            return resources.getString(ResourceIds2.settings_offline_main_description_offline);
        }
    }

    public void stopTracking() {
        trackingController.toggleDrawerOn();
    }

    public Date getLastSyncDate() {
        return offlineStore != null ? offlineStore.getLastSyncDate() : null;
    }

    public LiveData<Boolean> getImpersonationState() {
        // Without impersonation support this returns a new LiveData on every call that never
        // emits.
        return impersonation != null
                ? impersonation.getCanImpersonate()
                : new MutableLiveData<>();
    }

    public LiveData<Boolean> getTrackingEnabled() {
        return trackingEnabled;
    }

    public Option2 getCurrentState() {
        return currentState;
    }

    public LiveData<UserModel> getUserLiveData() {
        return this.userProvider != null
                ? this.userProvider.observeUser()
                : new MutableLiveData<>();
    }

    public io.reactivex.rxjava3.core.Observable<Boolean> getTrackingChanges() {
        return trackingChanges;
    }

    public SingleLiveEvent2<ScreenState> getPreAuthResult() {
        return preAuthResult;
    }

    LiveData<String> getTrackingSummary() {
        return trackingSummary;
    }

    /**
     * Builds a new mapped LiveData on each call, so callers should observe one returned instance
     * rather than calling repeatedly.
     */
    public LiveData<Boolean> getNotDeviceTrusted() {
        return Transformations.map(deviceTrust.getOfflineState(), SettingsViewModel::negate);
    }

    /**
     * Whether the user is external is decided once per call: an external user gets a fixed false
     * LiveData, which will not change if the user later changes.
     */
    public LiveData<Boolean> getTrackingAvailability() {
        if (isUserExternal()) {
            return new MutableLiveData<>(false);
        }
        return trackingController.getDrawerOnState();
    }

    public LiveData<Boolean> getTrackingDrawerShown() {
        return trackingController.getDrawerShownState();
    }

    LiveData<Boolean> getOfflineMode() {
        return offlineMode;
    }

    public String getTrackingStopLabel() {
        // A timeout of zero or less gives an empty label.
        long sessionTimeout = settings.getSessionTimeout();
        if (sessionTimeout > 0) {
            return getApplication().getString(ResourceIds2.tracking_stop_time,
                    timeFormatter.format(sessionTimeout));
        }
        return "";
    }

    public LiveData<Integer> getNotificationCount() {
        return notificationCount != null
                ? notificationCount.getCount()
                : new MutableLiveData<>();
    }

    public int getEnvironmentStatus() {
        return environmentRepo.getCount();
    }

    public LiveData<Boolean> getUpdatePending() {
        return updatePending;
    }

    public LiveData<Boolean> getHasEnvironment() {
        return hasEnvironment;
    }

    public LiveData<Boolean> getTrusted() {
        return trusted;
    }

    public LiveData<Boolean> getTrackingAllowed() {
        return trackingAllowed;
    }

    public LiveData<Boolean> getShowLogin() {
        return showLogin;
    }

    public LiveData<Integer> getStorageCount() {
        return storage.getDismissTimeLiveData();
    }

    /**
     * Populates the values the constructor leaves unset and resets the pre-auth event to
     * ReadyState; it uses setValue and a blocking device-trust check, so it must run on the main
     * thread and waits for that check.
     */
    public void resetState() {
        refreshTrackingEnabled();
        refreshTrackingAllowed();
        refreshHasEnvironment();
        refreshShowLogin();
        preAuthLoading.setValue(false);
        preAuthEnabled.setValue(preAuthPolicy.isDeviceTrustEnabledBlocking());
        preAuthResult.setValue(ScreenState.ReadyState.INSTANCE);
    }

    public boolean isImpersonating() {
        return impersonation != null && impersonation.isImpersonating();
    }

    public LiveData<Boolean> getPreAuthLoading() {
        return preAuthLoading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Undoes the registrations made in the constructor; clearing the disposables also cancels
        // any pre-auth request still running.
        trackingController.getDrawerOnState().removeObserver(offlineObserver);

        if (trackingSession != null) {
            trackingSession.removePreferenceListener(preferenceListener);
        }

        disposables.clear();
    }

    public void startPreAuth() {
        String environmentId = settings.getEnvironmentId();
        // An Error, not an exception, is thrown when no environment is selected, so the caller
        // must ensure one exists first.
        if (environmentId == null)
            throw new Error("Settings Fragment shouldn't call this without an Environment selected");
        timber.log.Timber.d("PreAuth call: START %s", environmentId);
        preAuthLoading.postValue(true);
        // The request runs on the IO scheduler and its result is handled on the main thread;
        // errors are logged by doOnError and then handled by onPreAuthError with the environment
        // id.
        io.reactivex.rxjava3.disposables.Disposable disposable = settings.requestPreAuth(environmentId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(timber.log.Timber::e)
                .subscribe(this::onPreAuthSuccess,
                        throwable -> this.onPreAuthError(environmentId, throwable));
        disposables.add(disposable);
    }

    public String getFirstDayOfWeekName() {
        // A missing StorageSettings, or one whose getDayOfWeek returns null, falls back to the
        // locale's first day of week; the name is the full standalone form in the default locale.
        DayOfWeek dayOfWeek = Optional.ofNullable(firstDayOfWeek)
                .map(StorageSettings::getDayOfWeek)
                .orElse(LocalDateExtensionsKt.getFirstDayOfWeek(Locale.getDefault()));
        return dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault());
    }
}
