package geolocation;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.gson.Gson;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.actions.LocationTracking;

import javax.inject.Inject;

/**
 * The location tracking settings: what the user chose (opt-in, auto activation on login, tracking
 * type, manual duration) and the state of the current session (end time, action-based session
 * properties), kept in their own shared preferences, together with what the server allows
 * (feature, tracking types, manual frequency and proximity). Listeners hear every change by its
 * key name.
 */
public class CallbackHandler {
    private static final String PREFERENCES_NAME = "geolocation_preferences";
    private static final String TRACKING_ENABLED_BY_USER_KEY = "TRACKING_ENABLED_BY_USER_KEY";
    private static final String AUTO_ACTIVATE_KEY = "IS_AUTO_ACTIVATE_TRACKING_ON_LOGIN_ALLOWED_BY_USER_KEY";
    private static final String MANUAL_TRACKING_DURATION_KEY = "MANUAL_TRACKING_DURATION_KEY";
    private static final String TRACKING_STOP_TIME_KEY = "TRACKING_STOP_TIME_KEY";
    private static final String USER_PREFERRED_TRACKING_TYPE_KEY = "USER_PREFERRED_TRACKING_TYPE_KEY";
    private static final String ACTION_BASED_TRACKING_SESSION_PROPERTIES = "ACTION_BASED_TRACKING_SESSION_PROPERTIES";
    private static final String TRACKING_SESSION_ACTIVE_KEY = "TRACKING_SESSION_ACTIVE_KEY";
    private static final String BACKGROUND_PERMISSION_REQUESTED_KEY = "BACKGROUND_PERMISSION_REQUESTED_KEY";
    /** Eight hours, in minutes: the manual duration until the user picks another. */
    private static final int DEFAULT_MANUAL_TRACKING_DURATION = 480;

    private final Context context;
    private final ServerPropertiesStore serverProperties;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    @Inject
    public CallbackHandler(Context context, ServerPropertiesStore serverProperties) {
        this.context = context.getApplicationContext();
        this.serverProperties = serverProperties;
        this.preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void addPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void removePreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // What the server allows.

    /** Location tracking is on for the instance and this user is one it tracks. */
    public boolean isLocationTrackingFeatureEnabled() {
        return serverProperties.isLocationEnabled() && serverProperties.isUserLocationTracked();
    }

    public boolean isActionBasedSupported() {
        return serverProperties.isLocationActionBasedTrackEnabled();
    }

    public boolean isManualSupported() {
        return serverProperties.isLocationManualTrackEnabled();
    }

    /** The server asks for manual tracking to start afresh, with the default duration, on login. */
    public boolean isManualTrackingRequested() {
        return serverProperties.isRestartManualLocationTrackingOnLogin();
    }

    public long getFrequencySeconds() {
        return serverProperties.getLocationManualTrackFrequency();
    }

    public long getProximityMeters() {
        return serverProperties.getLocationManualTrackProximity();
    }

    // What the device allows.

    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public boolean isPreciseEnabled() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isBackgroundPermissionRequested() {
        return preferences.getBoolean(BACKGROUND_PERMISSION_REQUESTED_KEY, false);
    }

    public void setBackgroundPermissionRequested(boolean requested) {
        preferences.edit().putBoolean(BACKGROUND_PERMISSION_REQUESTED_KEY, requested).apply();
    }

    // What the user chose.

    public boolean isTrackingEnabledByUser() {
        return preferences.getBoolean(TRACKING_ENABLED_BY_USER_KEY, false);
    }

    public void setTrackingEnabledByUser(boolean enabled) {
        preferences.edit().putBoolean(TRACKING_ENABLED_BY_USER_KEY, enabled).apply();
    }

    public boolean isAutoActivationAllowed() {
        return preferences.getBoolean(AUTO_ACTIVATE_KEY, false);
    }

    public void setAutoActivateAllowed(boolean allowed) {
        preferences.edit().putBoolean(AUTO_ACTIVATE_KEY, allowed).apply();
    }

    /** Whether a tracking type was ever stored, i.e. the user has used tracking before. */
    public boolean hasUsedTrackingBefore() {
        return preferences.contains(USER_PREFERRED_TRACKING_TYPE_KEY);
    }

    /** The stored tracking type; Manual until one is stored. */
    public ServerProperties.TrackingType getPreferredTrackingType() {
        String name = preferences.getString(USER_PREFERRED_TRACKING_TYPE_KEY, null);
        return ServerProperties.TrackingType.ActionBased.name().equals(name)
                ? ServerProperties.TrackingType.ActionBased
                : ServerProperties.TrackingType.Manual;
    }

    public void setTrackingType(ServerProperties.TrackingType trackingType) {
        preferences.edit().putString(USER_PREFERRED_TRACKING_TYPE_KEY, trackingType.name()).apply();
    }

    public boolean isActionBasedPreferred() {
        return getPreferredTrackingType() == ServerProperties.TrackingType.ActionBased;
    }

    /** Manual is the tracking type in use. */
    public boolean isManualAvailable() {
        return getPreferredTrackingType() == ServerProperties.TrackingType.Manual;
    }

    /** Manual tracking is the type in use and the user has tracking on. */
    public boolean isManualTrackingEnabled() {
        return isManualAvailable() && isTrackingEnabledByUser();
    }

    /** The duration shown is the manual one, so it is hidden for action-based tracking. */
    public boolean isTrackingDurationHidden() {
        return isActionBasedPreferred();
    }

    /** The stop time shown is the tracking action's, so it is hidden for manual tracking. */
    public boolean isStopTimeHidden() {
        return !isActionBasedPreferred();
    }

    /** Minutes a manual session lasts; 0 means until the user stops it. */
    public int getTrackingDuration() {
        return preferences.getInt(MANUAL_TRACKING_DURATION_KEY, DEFAULT_MANUAL_TRACKING_DURATION);
    }

    /** A new duration drops the end time of the current session, so the next start counts anew. */
    public void setManualTrackingDuration(int minutes) {
        preferences.edit()
                .putInt(MANUAL_TRACKING_DURATION_KEY, minutes)
                .remove(TRACKING_STOP_TIME_KEY)
                .apply();
    }

    // The current session.

    /** When the current session ends, in epoch milliseconds; 0 when it has no end. */
    public long getTrackingEndTime() {
        return preferences.getLong(TRACKING_STOP_TIME_KEY, 0L);
    }

    public boolean isTrackingExpired() {
        long endTime = getTrackingEndTime();
        return endTime > 0 && System.currentTimeMillis() >= endTime;
    }

    /** Sets the end of the session [minutes] from now; 0 minutes means no end. */
    public void startTracking(int minutes) {
        if (minutes > 0) {
            preferences.edit().putLong(TRACKING_STOP_TIME_KEY, System.currentTimeMillis() + minutes * 60_000L).apply();
        } else {
            stopTracking();
        }
    }

    public void stopTracking() {
        preferences.edit().remove(TRACKING_STOP_TIME_KEY).apply();
    }

    public boolean isSessionActive() {
        return preferences.getBoolean(TRACKING_SESSION_ACTIVE_KEY, false);
    }

    void setSessionActive(boolean active) {
        preferences.edit().putBoolean(TRACKING_SESSION_ACTIVE_KEY, active).apply();
    }

    /** A session that was running, is still wanted and has not run out resumes with the app. */
    public boolean isTrackingOnResume() {
        return isTrackingEnabledByUser() && isSessionActive() && !isTrackingExpired();
    }

    /** Stores the properties a tracking action gave for an action-based session. */
    public void trackLocation(LocationTracking locationTracking) {
        preferences.edit().putString(ACTION_BASED_TRACKING_SESSION_PROPERTIES, gson.toJson(locationTracking)).apply();
    }

    /** The properties of the running action-based session, or null when no action started one. */
    public LocationTracking getActionBasedTrackingSession() {
        String json = preferences.getString(ACTION_BASED_TRACKING_SESSION_PROPERTIES, null);
        return json != null ? gson.fromJson(json, LocationTracking.class) : null;
    }

    public boolean isActionBasedTrackSession() {
        return isActionBasedPreferred() && getActionBasedTrackingSession() != null;
    }

    /** The session ended with the logout. */
    public void onTrackingLogout() {
        setSessionActive(false);
    }

    /** Forgets the current session: its end time, its action-based properties and that it ran. */
    public void clearTrackingSession() {
        preferences.edit()
                .remove(TRACKING_STOP_TIME_KEY)
                .remove(ACTION_BASED_TRACKING_SESSION_PROPERTIES)
                .remove(TRACKING_SESSION_ACTIVE_KEY)
                .apply();
    }
}
