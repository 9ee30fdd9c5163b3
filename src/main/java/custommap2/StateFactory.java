/*
 * One lazily created factory instance, reached through instance(), returns a new LocationWaiter
 * from every get.
 */
package custommap2;

public final class StateFactory implements dagger.internal.Factory<LocationWaiter> {
    private static final class Holder {
        static final StateFactory instance = new StateFactory();
    }

    public static StateFactory instance() {
        return Holder.instance;
    }

    /**
     * Usable without the factory instance.
     */
    public static LocationWaiter newInstance() {
        return new LocationWaiter();
    }

    @Override
    public LocationWaiter get() {
        return newInstance();
    }
}
