/*
 * Wraps a VoidAction so that it runs under SafeRunnable's error handling. The ViewAccessor is
 * stored, but execute only calls the listener.
 */
package com.zennetec.analytics.internal.utils;

final class CallbackTask extends SafeRunnable {
    final ViewAccessor owner;
    final VoidAction listener;

    CallbackTask(ViewAccessor accessor, VoidAction callback) {
        owner = accessor;
        listener = callback;
    }

    @Override
    public void execute() {
        listener.execute();
    }
}
