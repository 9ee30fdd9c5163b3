package adapters;

/**
 * Hears a tap on one row of a RedirectionAdapter.
 */
public interface RedirectionClickListener<T> {
    void onRedirectionClick(T item);
}
