package collections;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionChecks {

    private CollectionChecks() {
    }

    /** Whether the collection is null or holds no items. */
    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
}
