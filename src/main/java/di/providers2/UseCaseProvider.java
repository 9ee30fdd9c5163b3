package di.providers2;

import ew.e_2;
import ew.j;
import ew.k_2;
import gateway.DataGateway;
import usecase.UseCase;

/**
 * Supplies a UseCase built from the DataGateway that the upstream provider returns when get is
 * called.
 */
public final class UseCaseProvider implements e_2<UseCase> {

    // Upstream dependent variables

    private final k_2<DataGateway> upstream;

    // Injection Constructor

    public UseCaseProvider(final k_2<DataGateway> upstream) {
        this.upstream = upstream;
    }

    public static UseCaseProvider create(final k_2<DataGateway> upstream) {
        return new UseCaseProvider(upstream);
    }

    // Provider Method

    public static UseCase provide(final DataGateway dataGateway) {
        // Nothing is stored, so scoping, if any, has to come from outside this class.
        return j.f(AppModule.INSTANCE.provideUseCase(dataGateway));
    }

    @Override
    public UseCase get() {
        return provide(upstream.get());
    }

}
