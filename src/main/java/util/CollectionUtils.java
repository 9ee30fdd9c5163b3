package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Small collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * A new mutable list holding the given items in order; null items are kept.
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * An immutable empty list.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /**
     * Whether every item matches; true for an empty collection.
     */
    public static <T> boolean allMatch(Collection<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }
}
