/*
 * Dagger factory for Presenter. On every call, get resolves a UseCase from the upstream provider
 * and passes it to AppModule.INSTANCE.providePresenter.
 */
package di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import usecase.Presenter;
import usecase.UseCase;

public final class PresenterProvider implements Factory<Presenter> {

    // Upstream dependent variables

    private final Provider<UseCase> upstream;

    // Injection Constructor

    public PresenterProvider(final Provider<UseCase> upstream) {
        this.upstream = upstream;
    }

    public static PresenterProvider create(final Provider<UseCase> upstream) {
        return new PresenterProvider(upstream);
    }

    // Provider Method

    public static Presenter provide(final UseCase useCase) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null Presenter is never returned from here.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePresenter(useCase));
    }

    @Override
    public Presenter get() {
        return provide(upstream.get());
    }

}
