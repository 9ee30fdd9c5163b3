/*
 * Dagger factory for UseCase. On every call, get obtains a DataGateway from the upstream provider
 * and passes it to AppModule.INSTANCE.provideUseCase; create is the static way to build the
 * factory around that provider.
 */
package di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gateway.DataGateway;
import usecase.UseCase;

public final class UseCaseProvider implements Factory<UseCase> {

    // Upstream dependent variables

    private final Provider<DataGateway> upstream;

    // Injection Constructor

    public UseCaseProvider(final Provider<DataGateway> upstream) {
        this.upstream = upstream;
    }

    public static UseCaseProvider create(final Provider<DataGateway> upstream) {
        return new UseCaseProvider(upstream);
    }

    // Provider Method

    public static UseCase provide(final DataGateway dataGateway) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUseCase(dataGateway));
    }

    @Override
    public UseCase get() {
        return provide(upstream.get());
    }

}
