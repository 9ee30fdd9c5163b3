/*
 * Defers a call to a PairConsumer with two fixed arguments. SafeRunnable.run calls execute, which
 * passes first and second to the consumer in that order.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.PairConsumer;

final class BiArgTask extends SafeRunnable {
    final PairConsumer target;
    final Object first;
    final Object second;

    BiArgTask(PairConsumer consumer, Object o1, Object o2) {
        target = consumer;
        first = o1;
        second = o2;
    }

    @Override
    public void execute() {
        target.accept(first, second);
    }
}
