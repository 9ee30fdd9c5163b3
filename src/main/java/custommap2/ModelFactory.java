/*
 * One factory instance, created lazily through Holder, gives out a new MarkerHtmlBuilder on every
 * get.
 */
package custommap2;

public final class ModelFactory implements dagger.internal.Factory<MarkerHtmlBuilder> {
    private static final class Holder {
        static final ModelFactory instance = new ModelFactory();
    }

    public static ModelFactory instance() {
        return Holder.instance;
    }

    public static MarkerHtmlBuilder newInstance() {
        return new MarkerHtmlBuilder();
    }

    @Override
    public MarkerHtmlBuilder get() {
        return newInstance();
    }
}
