/*
 * Maps each key to a set of values, with every instance method synchronized on the map object. It
 * also provides the static decode helper that StringUtils2 calls.
 */
package com.zennetec.analytics.internal.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MultiMap<K, T> {
    private HashMap<K, Set<T>> map = new HashMap<K, Set<T>>();

    /**
     * Walks from the string's end in steps of two, XOR-ing each character with one of two
     * alternating constants. Which constant a character gets therefore depends on the string's
     * length.
     */
    public static String decode(Object obj) {
        String str = (String)obj;
        char[] chars = new char[str.length()];
        int i = str.length() - 1;
        while(i >= 0) {
            int prev = i - 1;
            chars[i] = ((char)(str.charAt(i) ^ 31));
            if(prev < 0) {
                break;
            }

            chars[prev] = ((char)(str.charAt(prev) ^ 103));
            i -= 2;
        }

        return new String(chars);
    }

    public synchronized Set<T> removeAll(K key) {
        return this.map.remove(key);

    }

    /**
     * Returns the removed value, or null when the key or value is absent, and drops the key once
     * its set is empty.
     */
    public synchronized T removeValue(K type, T userId) {
        Set<T> set = this.map.get(type);
        if (set == null) {
            return null;
        }
        if (!set.remove(userId)) {
            userId = null;
        }
        if (set.isEmpty()) {
            this.map.remove(type);
        }
        return userId;
    }

    public synchronized Set<T> getValues(K type) {
        return this.map.get(type);

    }

    /**
     * Creates the key's HashSet on first use; adding a value that is already present changes
     * nothing.
     */
    public synchronized void addValue(K eventType, T signature) {
        Set<T> values = this.map.get(eventType);
        if (values == null) {
            values = new HashSet<T>();
            this.map.put(eventType, values);
        }
        values.add(signature);

    }
}
