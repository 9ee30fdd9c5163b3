/*
 * Supplies a String binding: each get() reads a session and Resources from their providers and
 * asks the held AppModule2 for the session message.
 */
package app.di5;

import android.content.res.Resources;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ErrorMessageFactory implements Factory<String> {
    private final AppModule2 module;

    private final Provider<Resources> resourcesProvider;

    private final Provider<ServiceNowSession> sessionProvider;

    public ErrorMessageFactory(AppModule2 module, Provider<ServiceNowSession> sessionProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public String get() {
        return provideErrorMessage(this.module, this.sessionProvider.get(), this.resourcesProvider.get());
    }

    public static ErrorMessageFactory create(AppModule2 module, Provider<ServiceNowSession> sessionProvider, Provider<Resources> resourcesProvider) {
        return new ErrorMessageFactory(module, sessionProvider, resourcesProvider);
    }

    /**
     * The result is one of two fixed messages chosen by session.isSessionExpired(), so it is never
     * null and the null check never fires; a null session throws NullPointerException inside the
     * module.
     */
    public static String provideErrorMessage(AppModule2 instance, ServiceNowSession session, Resources resources) {
        return Preconditions.checkNotNullFromProvides(instance.getSessionExpiredMessage(session, resources));
    }
}
