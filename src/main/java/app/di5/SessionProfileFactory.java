/*
 * Supplies ApiVersion: each get() takes the current session from its provider, and the held
 * AppModule2 returns session.getApiVersion().
 */
package app.di5;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionProfileFactory implements Factory<ApiVersion> {
    private final AppModule2 module;

    private final Provider<ServiceNowSession> sessionProvider;

    public SessionProfileFactory(AppModule2 module, Provider<ServiceNowSession> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ApiVersion get() {
        return provideProfile(this.module, this.sessionProvider.get());
    }

    public static SessionProfileFactory create(AppModule2 module, Provider<ServiceNowSession> sessionProvider) {
        return new SessionProfileFactory(module, sessionProvider);
    }

    /**
     * A session whose ApiVersion is null makes this throw NullPointerException; a null session
     * fails inside provideClientProfile.
     */
    public static ApiVersion provideProfile(AppModule2 instance, ServiceNowSession session) {
        return Preconditions.checkNotNullFromProvides(instance.provideClientProfile(session));
    }
}
