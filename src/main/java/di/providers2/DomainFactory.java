package di.providers2;

import domain.DomainRepository;
import ew.e_2;
import ew.j;

/**
 * Takes no inputs, so the lazy holder below gives one shared factory instance.
 */
public final class DomainFactory implements e_2<DomainRepository> {

    // Instance Method

    public static DomainFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Provider Method

    public static DomainRepository provide() {
        // Every call goes back to AppModule for the DomainRepository.
        return j.f(AppModule.INSTANCE.provideDomainRepository());
    }

    @Override
    public DomainRepository get() {
        return provide();
    }

    // Singleton Pattern

    private static final class InstanceHolder {

        static final DomainFactory INSTANCE = new DomainFactory();
    }

}
