package di3;

import dagger.internal.Provider;

/**
 * Adapts the component to the ServiceFactory interface; the trace repository comes in at call time
 * and the other dependencies come from providers.
 */
public final class ServiceFactoryProvider implements CommonPushService.DefaultPushServiceFactory {
    private final ServiceInstanceFactory component;

    ServiceFactoryProvider(ServiceInstanceFactory component) {
        this.component = component;
    }

    /**
     * The factory is wrapped with ew.f.a, and callers hold it through that Provider wrapper.
     */
    public static Provider<CommonPushService.DefaultPushServiceFactory> create(ServiceInstanceFactory component) {
        return dagger.internal.InstanceFactory.create(new ServiceFactoryProvider(component));
    }

    @Override
    public CommonPushService create(PushRegistration traceRepository) {
        return component.build(traceRepository);
    }
}
