package di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ApiServiceProvider implements Factory<PushServiceFactory> {
    /**
     * Passes the module's PushServiceFactory through j.f before returning it.
     */
    public static PushServiceFactory provideApiService(PushModule module, CommonPushService.DefaultPushServiceFactory serviceFactory) {
        return Preconditions.checkNotNullFromProvides(module.provideFactory(serviceFactory));
    }
}
