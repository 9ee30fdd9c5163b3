package handlers;

/**
 * Handles the events of one type that a registrar routes to it.
 */
public interface TypeHandler<T> {
    void handle(T event);
}
