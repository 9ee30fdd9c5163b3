/*
 * Assembles the push dependency graph. The builder wraps a new PushModule in a component.
 * initialize chains the providers: a Moshi provider and the shared RepositoryProvider feed a
 * ServiceInstanceFactory, which is then wrapped as the DefaultPushServiceFactory provider.
 * getFactory passes that provider's instance to the module through ApiServiceProvider.
 */
package di3;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

public final class DaggerComponentBuilder {
    public static PushComponent.Builder builder() {
        return new ComponentBuilderImpl();
    }

    /**
     * Builder with no inputs: it always creates a new PushModule module.
     */
    private static final class ComponentBuilderImpl implements PushComponent.Builder {
        @Override
        public PushComponent build() {
            return new ComponentImpl(new PushModule());
        }
    }

    private static final class ComponentImpl implements PushComponent {
        private final PushModule module;
        private Provider<Moshi> moshiProvider;
        private ServiceInstanceFactory repositoryFactory;
        private Provider<CommonPushService.DefaultPushServiceFactory> serviceFactoryProvider;
        private final ComponentImpl self = this;

        private ComponentImpl(PushModule module) {
            this.module = module;
            initialize(module);
        }

        /**
         * The order matters, because each step consumes the provider created by the step before
         * it. Moving a line earlier would hand a still-null field to the next factory.
         */
        private void initialize(PushModule module) {
            this.moshiProvider = MoshiProvider.create(module);
            this.repositoryFactory = ServiceInstanceFactory.create(RepositoryProvider.getInstance(), moshiProvider);
            this.serviceFactoryProvider = ServiceFactoryProvider.create(repositoryFactory);
        }

        @Override
        public PushServiceFactory getFactory() {
            // Each call asks the provider for a service factory and builds a new PushServiceFactory
            // through the module.
            return ApiServiceProvider.provideApiService(module, serviceFactoryProvider.get());
        }
    }
}
