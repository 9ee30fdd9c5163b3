package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.ValueConsumer;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils
{
    // Decodes a string by XOR-ing its characters from the end, alternating 0x48 and 0x05.
    public static String decode(Object obj)
    {
        String s = (String) obj;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;

        while (i >= 0)
        {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x48);

            if (previous < 0)
                break;

            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 5);
        }

        return new String(chars);
    }

    public static <K, V> Map<K, V> mapOf(Class<K> keyClass, Class<V> valueClass, Object... objArr)
    {
        Map<K, V> map = new HashMap<>();

        for (int i = 0; i < objArr.length; )
        {
            map.put(keyClass.cast(objArr[i++]), valueClass.cast(objArr[i++]));
        }

        return map;
    }

    /**
     * Looks up the {@code key} in {@code map}, and if present, calls {@code consumer} with its value.
     *
     * @param map
     *              The map whose {@code key} value is to be looked up.
     * @param key
     *              The search key; may be {@code null}.
     * @param consumer
     *              A {@link ValueConsumer} which will receive the mapped value if found; cannot be {@code null}.
     * @return
     *              {@code true} if the {@code key} is found in this map; {@code false} otherwise.
     */
    public static final <K, V> boolean ifPresent(final Map<K, V> map, final K key,
                                                 final ValueConsumer<V> consumer)
    {
        if (map.containsKey(key))
        {
            consumer.accept(map.get(key));

            return true;
        }

        return false;
    }

    /**
     * Looks up the {@code key} in {@code map}, and returns either the current {@link V} value if found, or
     * an alternative {@link V} value provided by the {@code supplier}'s {@link ValueSupplier#get()
     * get()} method. The map is not modified.
     *
     * @param map
     *              The map whose {@code key} value is to be looked up.
     * @param key
     *              The search key; may be {@code null}.
     * @param supplier
     *              A {@link ValueSupplier} instance that shall provide an alternative value if the {@code key} does
     *              not exist in this {@code map}; cannot be {@code null}.
     * @return
     *              The {@link V} value that corresponds to the {@code key}, provided that such a {@code key} is
     *              present in the {@code map}; otherwise, the {@code supplier}'s {@link ValueSupplier#get()}.
     */
    public static final <K, V> V getOrDefaultFrom(final Map<K, V> map, final K key,
                                                  final ValueSupplier<V> supplier)
    {
        if (map.containsKey(key))
            return map.get(key);

        return supplier.get();
    }

    /**
     * Looks up the {@code key} in {@code map}, and returns either the current {@link V} value if found, or
     * an alternative {@link V} value provided by the {@code supplier}'s {@link ValueSupplier#get()
     * get()} method.
     * <p>
     * <em>Note</em>, that if the {@code key} is absent, the {@code supplier}'s value is stored in the {@code map}
     * under that {@code key}.
     *
     * @param map
     *              The map whose {@code key} value is to be looked up.
     * @param key
     *              The search key; may be {@code null}.
     * @param supplier
     *              A {@link ValueSupplier} instance that shall provide an alternative value if the {@code key} does
     *              not exist in this {@code map}; cannot be {@code null}.
     * @return
     *              The {@link V} value that corresponds to the {@code key}, provided that such a {@code key} is
     *              present in the {@code map}; otherwise, the {@code supplier}'s {@link ValueSupplier#get()}.
     */
    public static final <K, V> V getOrCreate(final Map<K, V> map, final K key,
                                             final ValueSupplier<V> supplier)
    {
        if (map.containsKey(key))
            return map.get(key);

        final V value = supplier.get();

        map.put(key, value);

        return value;
    }

    /**
     * Looks up the {@code key} in {@code map}, creating its set with the {@code supplier} if absent, and adds
     * {@code value} to that set.
     * <p>
     * You can use this method to conveniently populate a map whose values are all sets in order to ensure
     * that there are no duplicate {@code value}s in the sets.
     * <p>
     * The example below shows how to create a map whose values are all {@code HashSet<Integer>}'s.
     * <pre><code>
     *      Map&lt;String, Set&lt;Integer&gt;&gt; map = new HashMap&lt;&gt;();
     *
     *      ...
     *
     *      Set&lt;Integer&gt; nodeIds = addToSetMap(map, "someString", 2, HashSet::new);
     * </code></pre>
     *
     * Additionally, the method returns {@code value}'s corresponding set.
     *
     * @param map
     *              The map whose {@code key} value is to be looked up; cannot be {@code null}.
     * @param key
     *              The search key; may be {@code null}.
     * @param value
     *              The {@link V} value to be added to the find/created {@link Set} value; may be {@code null}.
     * @param supplier
     *              A {@link ValueSupplier} instance that shall provide an alternative value if the {@code key} does
     *              not exist in this {@code map}; cannot be {@code null}.
     * @return
     *              The set of {@link V}'s that belongs to the {@code key}.
     *
     * @see Map#get(Object)
     * @see Map#containsKey(Object)
     */

    public static final <K, V> Set<V> addToSetMap(
                                        final Map<K, Set<V>> map,
                                        final K key,
                                        final V value,
                                        final ValueSupplier<Set<V>> supplier)
    {
        final Set<V> set = getOrCreate(map, key, supplier);

        set.add(value);

        return set;
    }

    /**
     * Looks up the {@code key} in {@code map}, creating its set with the {@code supplier} if absent, and adds
     * {@code value} to that set. If {@code value} was already present, it is removed and added again.
     * <p>
     * The example below shows how to create a map whose values are all {@code HashSet<Integer>}'s.
     * <pre><code>
     *      Map&lt;String, Set&lt;Integer&gt;&gt; map = new HashMap&lt;&gt;();
     *
     *      ...
     *
     *      Set&lt;Integer&gt; nodeIds = touchInSet(map, "someString", 2, HashSet::new);
     * </code></pre>
     *
     * Additionally, the method returns {@code value}'s corresponding set.
     *
     * @param map
     *              The map whose {@code key} value is to be looked up; cannot be {@code null}.
     * @param key
     *              The search key; may be {@code null}.
     * @param value
     *              The {@link V} value to be added to the find/created {@link Set} value; may be {@code null}.
     * @param supplier
     *              A {@link ValueSupplier} instance that shall provide an alternative value if the {@code key} does
     *              not exist in this {@code map}; cannot be {@code null}.
     * @return
     *              The set of {@link V}'s that belongs to the {@code key}.
     *
     * @see Map#get(Object)
     * @see Map#containsKey(Object)
     */

    public static final <K, V> Set<V> touchInSet(
                                        final Map<K, Set<V>> map,
                                        final K key,
                                        final V value,
                                        final ValueSupplier<Set<V>> supplier)
    {
        final Set<V> set = getOrCreate(map, key, supplier);

        if (!set.add(value))
        {
            set.remove(value);
            set.add(value);
        }

        return set;
    }

    /**
     * Looks up the {@code key} in {@code map}, creating its list with the {@code supplier} if absent, and
     * appends {@code value} to that list.
     * <p>
     * The example below shows how to create a map whose values are all {@code ArrayList<Integer>}'s.
     * <pre><code>
     *      Map&lt;String, List&lt;Integer&gt;&gt; map = new HashMap&lt;&gt;();
     *
     *      ...
     *
     *      List&lt;Integer&gt; nodeIds = addToListMap(map, "someString", 2, ArrayList::new);
     * </code></pre>
     *
     * Additionally, the method returns {@code value}'s corresponding list.
     *
     * @param map
     *              The map whose {@code key} value is to be looked up; cannot be {@code null}.
     * @param key
     *              The search key; may be {@code null}.
     * @param value
     *              The {@link V} value to be added to the find/created {@link List} value; may be {@code null}.
     * @param supplier
     *              A {@link ValueSupplier} instance that shall provide an alternative value if the {@code key} does
     *              not exist in this {@code map}; cannot be {@code null}.
     * @return
     *              The list of {@link V}'s that belongs to the {@code key}.
     *
     * @see Map#get(Object)
     * @see Map#containsKey(Object)
     */

    public static final <K, V> List<V> addToListMap(
                                        final Map<K, List<V>> map,
                                        final K key,
                                        final V value,
                                        final ValueSupplier<List<V>> supplier)
    {
        final List<V> list = getOrCreate(map, key, supplier);

        list.add(value);

        return list;
    }

    /**
     * Removes the specific {@code value} from the set mapped to {@code key}, if present.
     *
     * @param map
     *              The map to be analyzed; cannot be {@code null}.
     * @param key
     *              The key under which the mapped set is to be found; may be {@code null}.
     * @param value
     *              The {@code value} to be searched for in {@code map}; may be {@code null}.
     *
     * @see #removeFromSetMapValue(Map, Object, Object)
     */

    public static <K, V> void removeValueFromSets(final Map<K, ? extends Set<V>> map, final K key,
                                                  final Object value)
    {
        ifPresent(map, key, s -> removeFromSet(value, s));
    }

    /**
     * Removes the specific {@code value} from one of {@code map}'s {@code s}'s, and removes the set from the
     * map if it becomes empty.
     *
     * @param map
     *              The map to be analyzed; cannot be {@code null}.
     * @param key
     *              The key under which the mapped set is to be found; may be {@code null}.
     * @param value
     *              The {@code value} to be searched for in one of <var>map</var>'s {@code S}'s; may be {@code null}.
     *
     * @see #removeValueFromSets(Map, Object, Object)
     */

    public static <K, V> void removeFromSetMapValue(final Map<K, ? extends Set<V>> map, final K key,
                                                    final Object value)
    {
        ifPresent(map, key, s -> removeFromSetMap(value, map, key, s));
    }

    private static <V> void removeAllFromList(List<V> list, Object value) {
        ListIterator<V> iter = list.listIterator();

        while(iter.hasNext()) {
            if(iter.next().equals(value)){
                iter.remove();
            }
        }
    }

    private static void removeFromSet(Object value, Set s) {
        s.remove(value);
    }

    /**
     * Convenience method to remove a single value from the specified set, as well as remove the entire
     * set from the map if the set is empty.
     * <p>
     * or use removeFromSetMapValue instead which will call this method for you.
     *
     * @param value
     *              The value to be removed from the set; may be {@code null}.
     * @param map
     *              The map of sets; cannot be {@code null}.
     * @param key
     *              The key value; may be {@code null}.
     * @param s
     *              The set to be analyzed as to whether or not it needs to be removed from the map; cannot be {@code null}.
     *
     * @see #removeFromSetMapValue(Map, Object, Object)
     */

    private static void removeFromSetMap(Object value, Map map, Object key, Set s) {
        s.remove(value);

        if (s.isEmpty()) {
            map.remove(key);
        }
    }

    private static void removeFromList(boolean removeAll, Object value, List l) {
        if (removeAll) {
            removeAllFromList(l, value);
        } else {
            l.remove(value);
        }
    }

    public static <K, V> void removeFromListMap(Map<K, ? extends List<V>> map, K key, Object value, boolean removeAll) {
        ifPresent(map, key, l -> removeFromList(removeAll, value, l));
    }

    public static <K, V> boolean removeIfPresent(Map<K, V> map, K key) {
        if (map.containsKey(key)) {
            map.remove(key);

            return true;
        }

        return false;
    }
}
