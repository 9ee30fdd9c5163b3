package app.di3;

import amb.AmbServiceHolder;
import com.zennetec.sdk.ServiceNowSession;
import dagger.internal.Factory;

/**
 * Static helper that asks the static AppModule.provideAccountInfo for an AmbServiceHolder built
 * from the given session.
 */
public final class ServiceRegistryFactory {
    public static AmbServiceHolder provideServiceRegistry(ServiceNowSession serviceNowSession) {
        return AppModule.provideAccountInfo(serviceNowSession);
    }
}
