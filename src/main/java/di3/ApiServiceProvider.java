package di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ApiServiceProvider implements Factory<AccountStore> {
    /**
     * Passes the module's AccountStore through j.f before returning it.
     */
    public static AccountStore provideApiService(ColorOption module, GlobalSearchViewModel.ServiceFactory serviceFactory) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountStore(serviceFactory));
    }
}
