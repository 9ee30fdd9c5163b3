/*
 * Self-typed registrar whose register returns the concrete type T for chaining; a handler may
 * accept a supertype of the event class.
 */
package listeners;

import handlers.TypeHandler;

public interface Registrar<T extends Registrar<T>> {
    <U> T register(Class<U> eventClass, TypeHandler<? super U> handler);
}
