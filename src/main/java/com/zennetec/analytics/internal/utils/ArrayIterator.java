/*
 * Yields the elements of the given array in index order, reading that array itself rather than a
 * copy.
 */
package com.zennetec.analytics.internal.utils;

import java.util.Iterator;

final class ArrayIterator implements Iterator {
    final Object[] items;
    private int index;

    ArrayIterator(Object[] arr) {
        this.items = arr;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override
    public Object next() {
        return this.items[index++];
    }
}
