package app.networkmetrics;

/**
 * A single shared instance is exposed, but get keeps no state and holds no items.
 */
public final class ItemSource {
    private static final class InstanceHolder {
        /**
         * Created on first use of instance(); JVM class initialisation makes it once and
         * thread-safely.
         */
        static final ItemSource instance = new ItemSource();
    }

    public static ItemSource instance() {
        return InstanceHolder.instance;
    }

    public static AppStartActivityCallbacks newInstance(long id) {
        return new AppStartActivityCallbacks(id);
    }

    public AppStartActivityCallbacks get(long id) {
        // Always builds a new AppStartActivityCallbacks, so two calls with the same id give distinct objects.
        return newInstance(id);
    }
}
