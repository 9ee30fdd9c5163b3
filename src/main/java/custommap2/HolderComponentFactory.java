/*
 * Hands out a new MapNavigationHelper on every get; the factory itself is one shared instance.
 */
package custommap2;

public final class HolderComponentFactory implements dagger.internal.Factory<MapNavigationHelper> {
    /**
     * The JVM initializes Holder on the first instance() call, so the singleton is built lazily
     * and once.
     */
    private static final class Holder {
        static final HolderComponentFactory instance = new HolderComponentFactory();
    }

    public static HolderComponentFactory instance() {
        return Holder.instance;
    }

    public static MapNavigationHelper newInstance() {
        return new MapNavigationHelper();
    }

    @Override
    public MapNavigationHelper get() {
        return newInstance();
    }
}
