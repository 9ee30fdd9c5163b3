/*
 * Dagger factory that supplies a DomainRepository by calling
 * AppModule.INSTANCE.provideDomainRepository, with no dependencies. The holder class creates the
 * single factory instance lazily on the first getInstance call. get keeps no cache, so each call
 * reaches the module method again.
 */
package di.providers2;

import domain.DomainRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class DomainFactory implements Factory<DomainRepository> {

    // Instance Method

    public static DomainFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Provider Method

    public static DomainRepository provide() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDomainRepository());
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
