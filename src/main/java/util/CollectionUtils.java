package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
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
     * The first item in the collection's iteration order (the lowest of a sorted set), or null
     * when it is empty.
     */
    public static <T> T firstElement(Collection<T> items) {
        Iterator<T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * The last item in the collection's iteration order (the highest of a sorted set), or null
     * when it is empty.
     */
    public static <T> T lastElement(Collection<T> items) {
        T last = null;
        for (T item : items) {
            last = item;
        }
        return last;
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
