/*
 * A SafeRunnable that, when executed, passes its stored value to its stored consumer, pairing a
 * callback with its payload.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.ValueConsumer;

final class CallbackTask2 extends SafeRunnable {
    final ValueConsumer scheduler;
    final Object value;

    CallbackTask2(ValueConsumer consumer, Object value) {
        this.scheduler = consumer;
        this.value = value;
    }

    @Override
    public void execute() {
        this.scheduler.accept(this.value);
    }
}
