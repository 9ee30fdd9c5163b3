package geolocation;

import android.app.PendingIntent;

import app.permission.PermissionFacade;

import com.zennetec.sdk.ServiceNowClient;
import com.zennetec.sdk.properties.SettingsCache;
import com.zennetec.sdk.utils.AlarmScheduler;

import ew.e_2;
import ew.k_2;

/**
 * The session, preferences, settings and repository providers go to the manager unresolved, so it
 * resolves them lazily.
 */
public final class GeolocationManagerFactory implements e_2<GeolocationManager> {

    private final k_2<ServiceNowClient> sdkProvider;
    private final k_2<TrackingSession> sessionProvider;
    private final k_2<CallbackHandler> preferencesProvider;
    private final k_2<AlarmScheduler> alarmProvider;
    private final k_2<PermissionFacade> permissionProvider;
    private final k_2<SettingsCache> settingsProvider;
    private final k_2<GeolocationRepository> repositoryProvider;
    private final k_2<PendingIntent> pendingIntentProvider;
    private final k_2<Boolean> enabledProvider;

    public GeolocationManagerFactory(
            k_2<ServiceNowClient> sdkProvider,
            k_2<TrackingSession> sessionProvider,
            k_2<CallbackHandler> preferencesProvider,
            k_2<AlarmScheduler> alarmProvider,
            k_2<PermissionFacade> permissionProvider,
            k_2<SettingsCache> settingsProvider,
            k_2<GeolocationRepository> repositoryProvider,
            k_2<PendingIntent> pendingIntentProvider,
            k_2<Boolean> enabledProvider) {
        this.sdkProvider = sdkProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.alarmProvider = alarmProvider;
        this.permissionProvider = permissionProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.pendingIntentProvider = pendingIntentProvider;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public GeolocationManager get() {
        // The client, alarm scheduler, permission facade, pending intent and enabled flag are
        // resolved now; the flag is unboxed and a null value would throw.
        return newInstance(this.sdkProvider.get(), this.sessionProvider, this.preferencesProvider,
                this.alarmProvider.get(), this.permissionProvider.get(), this.settingsProvider,
                this.repositoryProvider, this.pendingIntentProvider.get(), this.enabledProvider.get().booleanValue());
    }

    /**
     * presenceProvider fills the enabledProvider slot; it decides whether the manager registers as
     * an SDK listener.
     */
    public static GeolocationManagerFactory create(
            k_2<ServiceNowClient> sdkProvider,
            k_2<TrackingSession> sessionProvider,
            k_2<CallbackHandler> preferencesProvider,
            k_2<AlarmScheduler> alarmProvider,
            k_2<PermissionFacade> permissionProvider,
            k_2<SettingsCache> settingsProvider,
            k_2<GeolocationRepository> repositoryProvider,
            k_2<PendingIntent> pendingIntentProvider,
            k_2<Boolean> presenceProvider) {
        return new GeolocationManagerFactory(sdkProvider, sessionProvider, preferencesProvider,
                alarmProvider, permissionProvider, settingsProvider,
                repositoryProvider, pendingIntentProvider, presenceProvider);
    }

    /**
     * Static path used by get; it takes plain values for the eager dependencies and providers for
     * the lazy ones, in the manager's constructor order.
     */
    public static GeolocationManager newInstance(
            ServiceNowClient sdkProvider,
            vx.b<TrackingSession> sessionProvider,
            vx.b<CallbackHandler> preferencesProvider,
            AlarmScheduler alarmProvider,
            PermissionFacade permissionProvider,
            vx.b<SettingsCache> settingsProvider,
            vx.b<GeolocationRepository> repositoryProvider,
            PendingIntent pendingIntentProvider,
            boolean enabledProvider) {
        return new GeolocationManager(sdkProvider, sessionProvider, preferencesProvider,
                alarmProvider, permissionProvider, settingsProvider,
                repositoryProvider, pendingIntentProvider, enabledProvider);
    }
}
