/*
 * Provides a Single<String> that RxHelpers.mapToFirstWithErrors builds from the
 * InstallationInfoProvider obtained from the provider. get() resolves that provider on each call.
 */
package app.di3;

import app.crashreport.InstallationInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.rxjava3.core.Single;

public final class SessionStringFactory implements Factory<Single<String>> {
    private final Provider<InstallationInfoProvider> provider;

    public SessionStringFactory(Provider<InstallationInfoProvider> provider) {
        this.provider = provider;
    }

    public static SessionStringFactory create(Provider<InstallationInfoProvider> provider) {
        return new SessionStringFactory(provider);
    }

    public static Single<String> provideSessionString(InstallationInfoProvider instance) {
        // The Single itself must be non-null, which checkNotNullFromProvides enforces with a
        // NullPointerException. Errors emitted inside the stream are not affected by this check.
        return Preconditions.checkNotNullFromProvides(RxHelpers.mapToFirstWithErrors(instance));
    }

    @Override
    public Single<String> get() {
        return provideSessionString(this.provider.get());
    }
}
