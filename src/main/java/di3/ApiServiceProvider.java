package di3;

import ew.e_2;
import ew.j;

public final class ApiServiceProvider implements e_2<AccountStore> {
    /**
     * Passes the module's AccountStore through j.f before returning it.
     */
    public static AccountStore provideApiService(ColorOption module, GlobalSearchViewModel.ServiceFactory serviceFactory) {
        return j.f(module.provideAccountStore(serviceFactory));
    }
}
