package com.zennetec.sdk.utils;

import java.util.Comparator;

/**
 * Orders stamped models by the time they were stored: a negative result means the first one is
 * older than the second.
 */
public class ParamState implements Comparator<Timestamped> {

    @Override
    public int compare(Timestamped first, Timestamped second) {
        return Long.compare(first.getTimestamp(), second.getTimestamp());
    }
}
