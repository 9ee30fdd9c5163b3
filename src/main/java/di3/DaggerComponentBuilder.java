package di3;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

public final class DaggerComponentBuilder {
    public static BaseBinding.Builder builder() {
        return new ComponentBuilderImpl();
    }

    /**
     * Builder with no inputs: it always creates a new ColorOption module.
     */
    private static final class ComponentBuilderImpl implements BaseBinding.Builder {
        @Override
        public BaseBinding build() {
            return new ComponentImpl(new ColorOption());
        }
    }

    private static final class ComponentImpl implements BaseBinding {
        private final ColorOption module;
        private Provider<Moshi> moshiProvider;
        private ServiceInstanceFactory repositoryFactory;
        private Provider<GlobalSearchViewModel.ServiceFactory> serviceFactoryProvider;
        private final ComponentImpl self = this;

        private ComponentImpl(ColorOption module) {
            this.module = module;
            initialize(module);
        }

        /**
         * Order matters: the Moshi provider must exist before the service factory that takes it,
         * and that factory before the provider that wraps it.
         */
        private void initialize(ColorOption module) {
            this.moshiProvider = MoshiProvider.create(module);
            this.repositoryFactory = ServiceInstanceFactory.create(RepositoryProvider.getInstance(), moshiProvider);
            this.serviceFactoryProvider = ServiceFactoryProvider.create(repositoryFactory);
        }

        @Override
        public AccountStore create() {
            // Each call asks the provider for a service factory and builds a new AccountStore
            // through the module.
            return ApiServiceProvider.provideApiService(module, serviceFactoryProvider.get());
        }
    }
}
