/*
 * Provides an AttachmentFileManager from the static AppModule.provideSessionProfile, given a
 * ServiceNowSession. The session provider is the only state this factory stores.
 */
package app.di3;

import app.attachments2.AttachmentFileManager;
import com.zennetec.sdk.ServiceNowSession;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoggerFactory implements Factory<AttachmentFileManager> {
    private final Provider<ServiceNowSession> provider;

    public LoggerFactory(Provider<ServiceNowSession> provider2) {
        this.provider = provider2;
    }

    public static LoggerFactory create(Provider<ServiceNowSession> provider2) {
        return new LoggerFactory(provider2);
    }

    public static AttachmentFileManager provideLogger(ServiceNowSession serviceNowSession) {
        return AppModule.provideSessionProfile(serviceNowSession);
    }

    @Override
    public AttachmentFileManager get() {
        // Looks up the session on each call. A null from the module is returned without a check.
        return provideLogger(this.provider.get());
    }
}
