/*
 * Singleton factory created lazily through the holder idiom on the first getInstance call; unlike
 * the factory itself, each get returns a new QrScannerParamsHolder.
 */
package provider;

public final class DefaultProvider implements dagger.internal.Factory<QrScannerParamsHolder> {
    private static final class Holder {
        static final DefaultProvider instance = new DefaultProvider();
    }

    public static DefaultProvider getInstance() {
        return Holder.instance;
    }

    public static QrScannerParamsHolder createInstance() {
        return new QrScannerParamsHolder();
    }

    @Override
    public QrScannerParamsHolder get() {
        return createInstance();
    }
}
