/*
 * Supplies RefineReducer instances through a lazily created shared factory. The reducer needs no
 * dependencies, and each get() makes a new one.
 */
package app.lanvito.actions;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<RefineReducer> {

    private static final class SingletonHolder {
        static final SessionFactory INSTANCE = new SessionFactory();
    }

    public static SessionFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public RefineReducer get() {
        return newInstance();
    }

    public static RefineReducer newInstance() {
        return new RefineReducer();
    }
}
