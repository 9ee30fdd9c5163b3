/*
 * Hands out RefineActionTransformer instances through a lazily created shared factory. The
 * transformer takes no dependencies, and every get() constructs a new one.
 */
package app.lanvito.actions;

import dagger.internal.Factory;

public final class ParserFactory implements Factory<RefineActionTransformer> {

    private static final class SingletonHolder {
        static final ParserFactory INSTANCE = new ParserFactory();
    }

    public static ParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public RefineActionTransformer get() {
        return newInstance();
    }

    public static RefineActionTransformer newInstance() {
        return new RefineActionTransformer();
    }
}
