/*
 * Dagger factory for PushServiceFactory. get() takes a DefaultPushServiceFactory from its provider
 * and hands it to the module's provideFactory. A null result makes checkNotNullFromProvides throw.
 * Each get() repeats this with nothing cached here, so each call yields whatever the module
 * returns.
 */
package di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ApiServiceProvider implements Factory<PushServiceFactory> {
    private final PushModule module;
    private final dagger.internal.Provider<CommonPushService.DefaultPushServiceFactory> serviceFactoryProvider;

    public ApiServiceProvider(PushModule module, dagger.internal.Provider<CommonPushService.DefaultPushServiceFactory> serviceFactoryProvider) {
        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    @Override
    public PushServiceFactory get() {
        return provideApiService(module, serviceFactoryProvider.get());
    }

    /**
     * Passes the module's PushServiceFactory through j.f before returning it.
     */
    public static PushServiceFactory provideApiService(PushModule module, CommonPushService.DefaultPushServiceFactory serviceFactory) {
        return Preconditions.checkNotNullFromProvides(module.provideFactory(serviceFactory));
    }
}
