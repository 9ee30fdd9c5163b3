package lists;

import java.util.List;

/** List helpers of the filter screens. */
public final class ListUtils {

    private ListUtils() {
    }

    /** Whether every element of {@code elements} is in {@code list}. */
    public static <T> boolean containsAll(List<? extends T> list, List<? extends T> elements) {
        return list.containsAll(elements);
    }
}
