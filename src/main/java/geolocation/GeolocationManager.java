/*
 * Starts, stops and reconfigures location tracking sessions in response to login, connectivity
 * changes, server property updates, local preference edits and app resume. Login handling
 * (onLoggedIn) takes a fresh CallbackHandler and SessionTimer, settles the tracking type against
 * what the server supports, registers three listeners (a server-property subscription, a 60-second
 * repeating alarm and a preference listener), and may then auto-activate a session. The fields
 * preferences, session, sessionTimer and statusSubscription are shared by all paths. onLoggedIn
 * must run before the preference listener fires, because that listener uses preferences and
 * sessionTimer without null checks. Logout and connectivity changes tear everything down through
 * onPendingLogout.
 */
package geolocation;

import android.app.PendingIntent;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.permission.PermissionFacade;
import app.ui.components.AppNotifier;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.VirtualAgentListener;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.models.actions.LocationTracking;
import com.zennetec.sdk.utils.AlarmScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

public class GeolocationManager implements VirtualAgentListener, LifecycleEventObserver {
    private final AlarmScheduler alarmScheduler;

    final EnvironmentManager authManager;

    private final PermissionFacade permissionChecker;

    private final javax.inject.Provider<CallbackHandler> preferencesProvider;

    private final javax.inject.Provider<ServerPropertiesStore> settingsProvider;

    private final javax.inject.Provider<GeolocationRepository> repositoryProvider;

    private final javax.inject.Provider<TrackingSession> sessionFactory;

    private final PendingIntent pendingIntent;
    private TrackingSession session;
    private Disposable statusSubscription;
    private CallbackHandler preferences;
    private SessionTimer sessionTimer;
    /**
     * Registered only by registerListeners, which runs after onLoggedIn has set preferences and
     * sessionTimer, so both are non-null whenever this fires.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Timber.d("Geolocation onSharedPreferenceChanged. Key = %s", new Object[]{key});
            // These two keys neither stop nor restart anything, so they are handled before the
            // admin and user checks below.
            if (key.equals("IS_AUTO_ACTIVATE_TRACKING_ON_LOGIN_ALLOWED_BY_USER_KEY") || key.equals("MANUAL_TRACKING_DURATION_KEY"))
                return;
            // Any other key first requires both the admin feature flag and the user's opt-in. If
            // either is false, the session object is stopped and the stored session is cleared,
            // whichever key changed.
            boolean featureEnabled = GeolocationManager.this.preferences.isLocationTrackingFeatureEnabled();
            boolean enabledByUser = GeolocationManager.this.preferences.isTrackingEnabledByUser();
            if (!featureEnabled || !enabledByUser) {
                Timber.e("Location tracking is disallowed by the admin or the user, stopping the session");
                GeolocationManager.this.stopTrackingSession();
                GeolocationManager.this.preferences.clearTrackingSession();
                return;
            }
            LocationTracking actionBasedTrackingSession;
            // This reads the stored session state from preferences, not the in-memory session
            // object checked by hasActiveSession, and the two can differ.
            boolean isSessionActive = GeolocationManager.this.preferences.isSessionActive();
            switch (key) {
                case "TRACKING_STOP_TIME_KEY":
                    // A new stop time only resets the timer; the running session is left as it is.
                    GeolocationManager.this.sessionTimer.reset();
                    break;
                case "TRACKING_ENABLED_BY_USER_KEY":
                    Timber.d("Geolocation TRACKING_ENABLED_BY_USER_KEY preference changed to true");
                    // Only starts a session when none is stored as active, so toggling the opt-in
                    // back to true does not restart a running session.
                    if (!isSessionActive) {
                        GeolocationManager.this.startTrackingSession(true);
                        break;
                    }
                    break;
                case "USER_PREFERRED_TRACKING_TYPE_KEY":
                    Timber.d("Geolocation USER_PREFERRED_TRACKING_TYPE_KEY preference changed to %s", new Object[]{GeolocationManager.this.preferences.getPreferredTrackingType()});
                    // An active session is only stopped here, not restarted with the new type; an
                    // inactive one is started with a forced fetch.
                    if (isSessionActive) {
                        GeolocationManager.this.stopTrackingSession();
                        break;
                    } else {
                        GeolocationManager.this.startTrackingSession(true);
                        break;
                    }
                case "ACTION_BASED_TRACKING_SESSION_PROPERTIES":
                    // Ignored unless a session is stored as active. Null properties stop it, and
                    // any other value restarts it through startTrackingSession, which reuses the
                    // existing session object.
                    if (isSessionActive) {
                        actionBasedTrackingSession = GeolocationManager.this.preferences.getActionBasedTrackingSession();
                        Timber.d("Geolocation ACTION_BASED_TRACKING_SESSION_PROPERTIES change %s", new Object[]{actionBasedTrackingSession});
                        if (actionBasedTrackingSession == null) {
                            GeolocationManager.this.stopTrackingSession();
                            break;
                        } else {
                            GeolocationManager.this.startTrackingSession(true);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registers this object with authManager only when allFeaturesEnabled is true. Otherwise this
     * object is never added as an authManager listener, so the login and logout paths below are
     * not started from there.
     */
    @javax.inject.Inject
    GeolocationManager(EnvironmentManager authManager, javax.inject.Provider<TrackingSession> sessionFactory, javax.inject.Provider<CallbackHandler> preferencesProvider, AlarmScheduler alarmScheduler, PermissionFacade permissionChecker, javax.inject.Provider<ServerPropertiesStore> settingsProvider, javax.inject.Provider<GeolocationRepository> repositoryProvider, PendingIntent pendingIntent, boolean allFeaturesEnabled) {
        this.authManager = authManager;
        this.sessionFactory = sessionFactory;
        this.preferencesProvider = preferencesProvider;
        this.alarmScheduler = alarmScheduler;
        this.permissionChecker = permissionChecker;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.pendingIntent = pendingIntent;
        if (allFeaturesEnabled) {
            authManager.addListener(this);
        }
    }

    /**
     * Acts only when at least one of the five location-related server keys changed. Until the
     * first login sets preferences, changes are logged and ignored.
     */
    private void onPropertiesChanged(ServerPropertiesStore.ChangedKeys changes) {
        List<ServerPropertiesStore.PreferenceKey> changedKeys = changes.keys;
        boolean isFeatureStateChanged = changedKeys.contains(ServerPropertiesStore.PreferenceKey.LOCATION_ENABLED);
        boolean proximityChanged = changedKeys.contains(ServerPropertiesStore.PreferenceKey.LOCATION_MANUAL_TRACK_PROXIMITY);
        boolean frequencyChanged = changedKeys.contains(ServerPropertiesStore.PreferenceKey.LOCATION_MANUAL_TRACK_FREQUENCY);
        boolean locationPropertiesChanged = (isFeatureStateChanged || frequencyChanged || proximityChanged || changedKeys.contains(ServerPropertiesStore.PreferenceKey.LOCATION_MANUAL_TRACK_ENABLED) || changedKeys.contains(ServerPropertiesStore.PreferenceKey.LOCATION_ACTION_BASED_TRACK_ENABLED));
        if (locationPropertiesChanged) {
            Timber.d("Handling geolocation properties changed event, changed properties: %s", new Object[]{changedKeys});
            if (this.preferences == null)
                return;
            if (this.preferences.isLocationTrackingFeatureEnabled()) {
                // Listeners are re-registered only when the feature flag itself changed, for
                // example when it goes from off to on.
                if (isFeatureStateChanged)
                    registerListeners();
                applyChanges();
                // A proximity or frequency change restarts the tracking session, but only when a
                // session object exists and manual tracking is enabled.
                if ((proximityChanged || frequencyChanged) && hasActiveSession() && this.preferences.isManualTrackingEnabled())
                    startTrackingSession(true);
            } else {
                // The feature has been turned off by the server. This clears the user's opt-in and
                // auto-activation, ends any session and deletes stored locations.
                // statusSubscription stays alive, so a later LOCATION_ENABLED change can turn
                // tracking back on.
                this.preferences.setTrackingEnabledByUser(false);
                this.preferences.setAutoActivateAllowed(false);
                if (hasActiveSession()) {
                    this.preferences.clearTrackingSession();
                    stopTrackingSession();
                }
                unregisterListeners();
                this.repositoryProvider.get().clearLocations();
            }
        }
    }

    // Waits for the user model to become available, then retries the login handling
    private void observeUserUntilAvailable(UserRepo userRepo) throws Throwable {
        // observeForever must be called on the main thread. The observer removes itself once a
        // user sys_id is available and then calls onLoggedIn again.
        userRepo.observeUser().observeForever(new UserModelObserver(this, userRepo));
    }

    private static void onUserObserverRegistered() throws Throwable {}

    /**
     * Cancels the repeating alarm and detaches the preference listener. The server-property
     * subscription is left alone; only onPendingLogout disposes it.
     */
    private void unregisterListeners() {
        Timber.d("Geolocation onLocationTrackingFeatureOff is called");
        this.alarmScheduler.cancelRepeating(this.pendingIntent);
        if (this.preferences != null)
            this.preferences.removePreferenceListener(this.preferenceListener);
    }

    /**
     * Sets the manual duration to 480 and restarts the session. It then reads the end time only
     * after the start and passes that value to sessionTimer.
     */
    private void resetManualTracking() {
        Timber.d("resetTheManualTracking");
        if (this.preferences == null)
            return;
        Timber.d("#resetting the manual tracking duration preference to default");
        int trackingDurationFactor = 480;
        this.preferences.setManualTrackingDuration(trackingDurationFactor);
        startTrackingSession(true);
        long trackingEndTime = this.preferences.getTrackingEndTime();
        Timber.d("#autoActivateLocationTrackingIfRequired#updatedTrackingEndTime = %s", new Object[]{Long.valueOf(trackingEndTime)});
        this.sessionTimer.scheduleEnd(trackingEndTime);
    }

    private void registerListeners() {
        Timber.d("Geolocation startListeners is called");
        // Reuses a live subscription, so repeated calls do not stack server-property observers.
        if (this.statusSubscription == null || this.statusSubscription.isDisposed())
            this.statusSubscription = this.settingsProvider.get().observeChanges().subscribe(changes -> this.onPropertiesChanged(changes), Timber::e);
        // Cancelling first leaves one repeating alarm. Example: called at time T, the alarm fires
        // at T+2000 ms, then every 60000 ms (T+62000, T+122000, and so on).
        this.alarmScheduler.cancelRepeating(this.pendingIntent);
        long startTime = System.currentTimeMillis() + 2000L;
        long repeatInterval = 60000L;
        this.alarmScheduler.scheduleRepeating(startTime, repeatInterval, this.pendingIntent);
        // Removing the listener before adding it keeps it attached once when registerListeners
        // runs several times.
        this.preferences.removePreferenceListener(this.preferenceListener);
        this.preferences.addPreferenceListener(this.preferenceListener);
    }

    private void startTrackingSession(boolean hasForceFetch) {
        Timber.d("Geolocation starting a tracking session");
        // An existing session is reused and started again, so this restarts rather than creates. A
        // new object comes from sessionFactory only after stopTrackingSession has set the field to
        // null.
        if (this.session == null)
            this.session = this.sessionFactory.get();
        this.session.start(hasForceFetch);
    }

    private void stopTrackingSession() {
        Timber.d("Geolocation disable intention detected");
        if (this.session != null) {
            // Setting the field to null makes hasActiveSession false and makes the next start take
            // a new session from the provider.
            this.session.stop();
            this.session = null;
        }
    }

    /**
     * Reconciles the stored tracking type with what the server supports. The branches are checked
     * in order and only the first match runs. Example: only manual is supported while action-based
     * is preferred, so the second branch clears and stops the session and switches to Manual. If
     * neither type is supported, nothing changes.
     */
    private void applyChanges() {
        boolean isEnabledByUser = this.preferences.isTrackingEnabledByUser();
        boolean isActionBasedSupported = this.preferences.isActionBasedSupported();
        boolean isManualSupported = this.preferences.isManualSupported();
        boolean isActionBasedPreferred = this.preferences.isActionBasedPreferred();
        boolean isActionBasedAllowed = this.preferences.isManualAvailable();
        boolean isTrackingTypeSet = this.preferences.hasUsedTrackingBefore();
        String message = "Geolocation applyChanges was called:\nHas user enabled Location Tracking? " + isEnabledByUser + (!isEnabledByUser ? ("\nHas user used Location Tracking feature before? " + isTrackingTypeSet) : "") + "\nAvailable Tracking types = " + (isManualSupported ? (ServerProperties.TrackingType.Manual + ", ") : "") + (isActionBasedSupported ? ServerProperties.TrackingType.ActionBased : "") + "\nPreferred Tracking Type = " + (isActionBasedPreferred ? ServerProperties.TrackingType.ActionBased : ServerProperties.TrackingType.Manual);
        Timber.d(message);
        if (!isManualSupported && !isActionBasedSupported) {
            Timber.e("Geolocation applyChanges - No available track type - returning");
            return;
        }
        // When action-based is supported and no type has been used before, ActionBased becomes the
        // default without touching any session.
        if (isActionBasedSupported && !isTrackingTypeSet) {
            this.preferences.setTrackingType(ServerProperties.TrackingType.ActionBased);
        } else if (!isActionBasedSupported && isActionBasedPreferred) {
            this.preferences.clearTrackingSession();
            stopTrackingSession();
            this.preferences.setTrackingType(ServerProperties.TrackingType.Manual);
        } else if (!isManualSupported && isActionBasedAllowed) {
            this.preferences.clearTrackingSession();
            stopTrackingSession();
            this.preferences.setTrackingType(ServerProperties.TrackingType.ActionBased);
        }
    }

    private void autoActivateIfRequired() {
        Timber.d("geolocation autoActivateLocationTrackingIfRequired is called");

        // Without foreground location permissions, auto-activation is switched off and no session
        // starts.
        if (!this.permissionChecker.hasPermissions(AppNotifier.getForegroundPermissions())) {
            // Disable the auto-activation
            this.preferences.setAutoActivateAllowed(false);
        } else if (this.preferences.isAutoActivationAllowed()) {
            long trackingEndTime;
            boolean isManualTrackingTypeRequested = this.preferences.isManualTrackingRequested();
            boolean hasTrackingEnabledByUser = this.preferences.isTrackingEnabledByUser();
            // Nothing happens unless auto-activation is allowed and isManualAvailable() is true.
            if (this.preferences.isManualAvailable()) {
                trackingEndTime = this.preferences.getTrackingEndTime();
                Object[] arrayOfObject = new Object[1];
                arrayOfObject[0] = Long.valueOf(trackingEndTime);
                Timber.d("#autoActivateLocationTrackingIfRequired#trackingEndTime = %s", arrayOfObject);
                // A positive end time means a previous timed session exists. If it has expired, it
                // is cleared. If manual tracking is requested, it is reset to a new 480 duration.
                // Otherwise it resumes and its original end time is scheduled.
                if (trackingEndTime > 0L) {
                    if (this.preferences.isTrackingExpired()) {
                        Timber.d("geolocation tracking from last session has expired. Cancelling");
                        this.preferences.clearTrackingSession();
                        this.preferences.onTrackingLogout();
                    } else if (isManualTrackingTypeRequested) {
                        resetManualTracking();
                    } else {
                        Timber.d("geolocation tracking from last session has NOT expired yet. Re-activating");
                        startTrackingSession(true);
                        this.sessionTimer.scheduleEnd(trackingEndTime);
                    }
                } else if (this.preferences.getTrackingDuration() == 0) {
                    if (isManualTrackingTypeRequested) {
                        resetManualTracking();
                    } else {
                        startTrackingSession(true);
                    }
                } else {
                    this.preferences.clearTrackingSession();
                    this.preferences.onTrackingLogout();
                }
            }
        }
    }

    /**
     * True only while this manager holds a session object, regardless of what preferences say.
     */
    private boolean hasActiveSession() {
        return (this.session != null);
    }

    public void onLoggedIn() {
        // Login handling continues only when authManager.isDemoMode() returns true.
        if (!this.authManager.isDemoMode())
            return;
        UserRepo userRepo = this.authManager.getPreferences();
        String userSysId = userRepo.getUserSysId();

        Timber.d("Geolocation onLoggedIn is called. user sys_id ? %s", new Object[]{userSysId});
        // The user id may not be loaded yet. In that case login handling is postponed until
        // UserModelObserver sees a sys_id and calls this method again.
        if (userSysId == null) {
            Timber.e("Geolocation onLoggedIn was called, but userRepository.getUserID() returned null. Starting to listen to userRepository.getUserLiveData() until we get the userModel");
            // The observer is registered on the scheduler from AndroidSchedulers.mainThread(), since observeForever has
            // to run on that thread.
            Completable.fromAction(() -> this.observeUserUntilAvailable(userRepo)).subscribeOn(AndroidSchedulers.mainThread()).subscribe(GeolocationManager::onUserObserverRegistered, Timber::e);
            return;
        }

        // The listener is detached from the old CallbackHandler and the old timer is cancelled
        // before both are replaced, so the previous user's instances stop reacting.
        if (this.preferences != null)
            this.preferences.removePreferenceListener(this.preferenceListener);
        this.preferences = this.preferencesProvider.get();
        if (this.sessionTimer != null)
            this.sessionTimer.cancel();
        this.sessionTimer = new SessionTimer(this.preferences);
        boolean locationTrackingFeatureEnabled = this.preferences.isLocationTrackingFeatureEnabled();
        Object[] args = new Object[1];
        args[0] = Boolean.valueOf(locationTrackingFeatureEnabled);
        Timber.d("Geolocation onLoggedIn is called. locationTrackingFeatureEnabled ? %s", args);
        if (locationTrackingFeatureEnabled) {
            // A user opt-in without foreground permissions is revoked, together with
            // auto-activation, before any session could start.
            if (this.preferences.isTrackingEnabledByUser() && !this.permissionChecker.hasPermissions(AppNotifier.getForegroundPermissions())) {
                this.preferences.setTrackingEnabledByUser(false);
                this.preferences.setAutoActivateAllowed(false);
            }
            // The tracking type is settled before listeners are attached and before
            // auto-activation picks a session to start.
            applyChanges();
            registerListeners();
            autoActivateIfRequired();
        } else {
            if (this.preferences.isTrackingEnabledByUser())
                this.preferences.setTrackingEnabledByUser(false);
            this.preferences.setAutoActivateAllowed(false);
            unregisterListeners();
        }
    }

    @Override
    public void onEnvironmentSelected(ServiceNowSession session) {
        Timber.d("Geolocation onLoggedIn(Environment environment) is called.");
        // Login handling is delayed 2 seconds and run on the scheduler from AndroidSchedulers.mainThread().
        Completable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLoggedIn, Timber::e);
    }

    @Override
    public Completable collectLogoutSteps(ServiceNowSession session, InstanceSwitchReason reason) {
        Timber.d("Geolocation onLogoutStart");
        if (this.sessionTimer != null)
            this.sessionTimer.cancel();
        // Tracking logout is recorded in preferences only when the active instance logs out.
        // Teardown then runs for every reason. The returned Completable is already complete, so
        // logout adds no asynchronous step.
        if (reason instanceof InstanceSwitchReason.ActiveInstanceLogout && this.preferences != null) {
            this.preferences.onTrackingLogout();
        }
        onPendingLogout();
        Completable result = Completable.complete();
        return result;
    }

    @Override
    public void onEnvironmentLogout(ServiceNowSession session, InstanceSwitchReason reason) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Timber.d("Geolocation onStateChanged was called %s", new Object[]{event});
        // On resume, a session starts without a forced fetch, but only in demo mode, after login
        // has loaded preferences, and when preferences ask for tracking on resume.
        if (event == Lifecycle.Event.ON_RESUME && this.authManager.isDemoMode() &&
                this.preferences != null && this.preferences.isTrackingOnResume())
            startTrackingSession(false);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        Timber.d("Geolocation onEnvironmentChanged isAuthorized = %s", new Object[]{Boolean.valueOf(isConnected)});
        // Every connectivity change tears tracking down first. Only a connected state schedules
        // onLoggedIn, 5 seconds later, to rebuild it.
        onPendingLogout();
        if (isConnected) {
            Completable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLoggedIn, Timber::e);
        }
    }

    /**
     * This is the one place statusSubscription is disposed. The next registerListeners call
     * creates a new subscription.
     */
    public void onPendingLogout() {
        Timber.d("Geolocation onPendingLogout");
        stopTrackingSession();
        unregisterListeners();
        if (this.statusSubscription != null && !this.statusSubscription.isDisposed())
            this.statusSubscription.dispose();
    }
}
