package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.ValuePredicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Small copying helpers for the arrays and lists that the layers pass around.
 */
public final class ConfigKeyStrings {

    private ConfigKeyStrings() {
    }

    /** A snapshot of the list, safe to iterate while the original changes. */
    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    /** The array followed by the extra values. */
    public static Object[] concat(Object[] head, Object... tail) {
        Object[] all = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }

    /** The items that the predicate accepts, in order. */
    public static <T> List<T> filter(Collection<? extends T> items, ValuePredicate<? super T> predicate) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** A new list of the items followed by one more. */
    public static <T> List<T> plus(Collection<? extends T> items, T extra) {
        List<T> all = new ArrayList<>(items);
        all.add(extra);
        return all;
    }
}
