/*
 * Supplies an AttachmentFailureRepository produced by the static AppModule.provideSessionUser from
 * a ServiceNowSession. Only the session provider is stored, and there is no module instance.
 */
package app.di3;

import app.attachments2.AttachmentFailureRepository;
import com.zennetec.sdk.ServiceNowSession;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorReporterFactory implements Factory<AttachmentFailureRepository> {
    private final Provider<ServiceNowSession> provider;

    public ErrorReporterFactory(Provider<ServiceNowSession> provider2) {
        this.provider = provider2;
    }

    public static ErrorReporterFactory create(Provider<ServiceNowSession> provider2) {
        return new ErrorReporterFactory(provider2);
    }

    public static AttachmentFailureRepository provideErrorReporter(ServiceNowSession serviceNowSession) {
        return AppModule.provideSessionUser(serviceNowSession);
    }

    @Override
    public AttachmentFailureRepository get() {
        // Fetches the session on each call. The module's result goes out without a null check.
        return provideErrorReporter(this.provider.get());
    }
}
