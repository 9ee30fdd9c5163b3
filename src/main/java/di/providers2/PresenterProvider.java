package di.providers2;

import ew.e_2;
import ew.j;
import ew.k_2;
import usecase.Presenter;
import usecase.UseCase;

/**
 * Supplies a Presenter built from the UseCase that upstream returns, so the UseCase is resolved on
 * every get.
 */
public final class PresenterProvider implements e_2<Presenter> {

    // Upstream dependent variables

    private final k_2<UseCase> upstream;

    // Injection Constructor

    public PresenterProvider(final k_2<UseCase> upstream) {
        this.upstream = upstream;
    }

    public static PresenterProvider create(final k_2<UseCase> upstream) {
        return new PresenterProvider(upstream);
    }

    // Provider Method

    public static Presenter provide(final UseCase useCase) {
        // The Presenter is never kept here; each call builds from the given UseCase.
        return j.f(AppModule.INSTANCE.providePresenter(useCase));
    }

    @Override
    public Presenter get() {
        return provide(upstream.get());
    }

}
