/*
 * Dagger factory for PushInstanceSwitchListener that calls the listener's package-private
 * constructor directly, which it can reach only because both classes share a package. get()
 * resolves all six providers on every call, in constructor order, and passes them to provide().
 * Each call therefore yields a new listener wired to whatever those providers return at that
 * moment, and no null check is applied to the result.
 */
package app.notifications2;

import android.app.NotificationManager;

import app.environment.MultiInstanceSwitchManager;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.reactivex.rxjava3.core.Single;

public final class PushInstanceSwitchListenerFactory implements Factory<PushInstanceSwitchListener> {
    /**
     * Resolved into the PushNotificationRepository that the listener clears after certain logouts.
     */
    private final Provider<PushNotificationRepository> repositoryProvider;

    /**
     * Supplies the Single<String> itself. The listener subscribes to it when registering or
     * deregistering push, so resolving the provider here does not subscribe to the Single.
     */
    private final Provider<Single<String>> tagSubjectProvider;

    /**
     * Becomes the listener's offline check, which skips push registration.
     */
    private final Provider<OfflineModeManager> settingsProvider;

    /**
     * Resolved into the EnvironmentRepository that maps an instance id to a notification tag.
     */
    private final Provider<EnvironmentRepository> tagResolverProvider;

    /**
     * System NotificationManager, used to cancel active notifications.
     */
    private final Provider<NotificationManager> notificationManagerProvider;

    /**
     * Decides whether the listener cancels notifications per instance or all at once.
     */
    private final Provider<MultiInstanceSwitchManager> capabilitiesProvider;

    public PushInstanceSwitchListenerFactory(Provider<PushNotificationRepository> repositoryProvider,
                                             Provider<Single<String>> tagSubjectProvider,
                                             Provider<OfflineModeManager> settingsProvider,
                                             Provider<EnvironmentRepository> tagResolverProvider,
                                             Provider<NotificationManager> notificationManagerProvider,
                                             Provider<MultiInstanceSwitchManager> capabilitiesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tagSubjectProvider = tagSubjectProvider;
        this.settingsProvider = settingsProvider;
        this.tagResolverProvider = tagResolverProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.capabilitiesProvider = capabilitiesProvider;
    }

    public static PushInstanceSwitchListenerFactory create(Provider<PushNotificationRepository> repositoryProvider,
                                                           Provider<Single<String>> tagSubjectProvider,
                                                           Provider<OfflineModeManager> settingsProvider,
                                                           Provider<EnvironmentRepository> tagResolverProvider,
                                                           Provider<NotificationManager> notificationManagerProvider,
                                                           Provider<MultiInstanceSwitchManager> capabilitiesProvider) {
        return new PushInstanceSwitchListenerFactory(repositoryProvider, tagSubjectProvider, settingsProvider, tagResolverProvider, notificationManagerProvider, capabilitiesProvider);
    }

    /**
     * Parameters map one to one onto the listener constructor, and each call builds a new
     * instance.
     */
    public static PushInstanceSwitchListener provide(PushNotificationRepository repository,
                                                     Single<String> tagSubject,
                                                     OfflineModeManager settings,
                                                     EnvironmentRepository tagResolver,
                                                     NotificationManager notificationManager,
                                                     MultiInstanceSwitchManager capabilities) {
        return new PushInstanceSwitchListener(repository, tagSubject, settings, tagResolver, notificationManager, capabilities);
    }

    @Override
    public PushInstanceSwitchListener get() {
        // All six providers are resolved at once here, even though the listener may never register
        // push.
        return provide(repositoryProvider.get(), tagSubjectProvider.get(), settingsProvider.get(), tagResolverProvider.get(), notificationManagerProvider.get(), capabilitiesProvider.get());
    }
}
