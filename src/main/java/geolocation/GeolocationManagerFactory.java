/*
 * Builds GeolocationManager instances for dependency injection. Each get() resolves the
 * environment manager, alarm scheduler, permission facade, pending intent and feature flag right
 * away. The session, preferences, settings and repository providers are passed through unresolved,
 * so the manager can fetch a new TrackingSession or CallbackHandler later, for example on each
 * login. create wraps the providers in a factory, and newInstance performs the construction for
 * get(). The manager's constructor is package-private, so construction goes through this
 * same-package class.
 */
package geolocation;

import android.app.PendingIntent;

import app.permission.PermissionFacade;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.AlarmScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeolocationManagerFactory implements Factory<GeolocationManager> {

    private final Provider<EnvironmentManager> sdkProvider;
    private final Provider<TrackingSession> sessionProvider;
    private final Provider<CallbackHandler> preferencesProvider;
    private final Provider<AlarmScheduler> alarmProvider;
    private final Provider<PermissionFacade> permissionProvider;
    private final Provider<ServerPropertiesStore> settingsProvider;
    private final Provider<GeolocationRepository> repositoryProvider;
    private final Provider<PendingIntent> pendingIntentProvider;
    /**
     * Unboxed in get(), so this provider must never yield null.
     */
    private final Provider<Boolean> enabledProvider;

    public GeolocationManagerFactory(
            Provider<EnvironmentManager> sdkProvider,
            Provider<TrackingSession> sessionProvider,
            Provider<CallbackHandler> preferencesProvider,
            Provider<AlarmScheduler> alarmProvider,
            Provider<PermissionFacade> permissionProvider,
            Provider<ServerPropertiesStore> settingsProvider,
            Provider<GeolocationRepository> repositoryProvider,
            Provider<PendingIntent> pendingIntentProvider,
            Provider<Boolean> enabledProvider) {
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

    /**
     * Each call builds a new manager, and that manager registers itself with the environment
     * manager when the flag is true. Callers that need one manager must reuse the result.
     */
    @Override
    public GeolocationManager get() {
        return newInstance(this.sdkProvider.get(), this.sessionProvider, this.preferencesProvider,
                this.alarmProvider.get(), this.permissionProvider.get(), this.settingsProvider,
                this.repositoryProvider, this.pendingIntentProvider.get(), this.enabledProvider.get().booleanValue());
    }

    public static GeolocationManagerFactory create(
            Provider<EnvironmentManager> sdkProvider,
            Provider<TrackingSession> sessionProvider,
            Provider<CallbackHandler> preferencesProvider,
            Provider<AlarmScheduler> alarmProvider,
            Provider<PermissionFacade> permissionProvider,
            Provider<ServerPropertiesStore> settingsProvider,
            Provider<GeolocationRepository> repositoryProvider,
            Provider<PendingIntent> pendingIntentProvider,
            Provider<Boolean> presenceProvider) {
        return new GeolocationManagerFactory(sdkProvider, sessionProvider, preferencesProvider,
                alarmProvider, permissionProvider, settingsProvider,
                repositoryProvider, pendingIntentProvider, presenceProvider);
    }

    /**
     * Despite the parameter names, four arguments here are already-resolved values, not providers.
     * Only the four javax.inject.Provider parameters stay lazy.
     */
    public static GeolocationManager newInstance(
            EnvironmentManager sdkProvider,
            javax.inject.Provider<TrackingSession> sessionProvider,
            javax.inject.Provider<CallbackHandler> preferencesProvider,
            AlarmScheduler alarmProvider,
            PermissionFacade permissionProvider,
            javax.inject.Provider<ServerPropertiesStore> settingsProvider,
            javax.inject.Provider<GeolocationRepository> repositoryProvider,
            PendingIntent pendingIntentProvider,
            boolean enabledProvider) {
        return new GeolocationManager(sdkProvider, sessionProvider, preferencesProvider,
                alarmProvider, permissionProvider, settingsProvider,
                repositoryProvider, pendingIntentProvider, enabledProvider);
    }
}
