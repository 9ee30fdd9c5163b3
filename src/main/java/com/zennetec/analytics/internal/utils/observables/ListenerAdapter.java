/*
 * Bridges an ObservableBuilder's callbacks to the ObservableListener calls made by Observable2.
 * Each event checks its builder field and drops the event when that field is null. Otherwise it
 * calls the callback directly, or posts it to the builder's Android Handler when one is set. The
 * builder is read on every event, so changing its fields after observe still affects this
 * listener.
 */
package com.zennetec.analytics.internal.utils.observables;

final class ListenerAdapter implements ObservableListener {

    /**
     * Shared rather than copied: each observe call on the same builder creates another adapter
     * around it.
     */
    final ObservableBuilder builder;

    ListenerAdapter(ObservableBuilder builder) {
        this.builder = builder;
    }

    /**
     * The private notify helpers run later, inside posted lambdas. They read the builder field at
     * that moment, not the one checked before posting.
     */
    private void notifyUnchanged(Object oldValue, Object newValue) {
        builder.onUnchanged.accept(oldValue, newValue);
    }

    private void notifyEmit(Object newValue) {
        builder.onEmit.accept(newValue);
    }

    private void notifyUnsubscribed(Object oldValue) {
        builder.onUnsubscribe.accept(oldValue);
    }

    private void notifySubscribed(Object oldValue) {
        builder.onSubscribe.accept(oldValue);
    }

    private void notifyChanged(Object oldValue, Object newValue) {
        builder.onChange.accept(oldValue, newValue);
    }

    @Override
    public void onUnsubscribed(Observable2 source, Object value) {
        if (builder.onUnsubscribe == null) {
            return;
        }
        // With a handler the call is asynchronous. The lambda carries the value passed in here,
        // even if the observable has changed since.
        if (builder.handler != null) {
            builder.handler.post(() -> notifyUnsubscribed(value));
        } else {
            builder.onUnsubscribe.accept(value);
        }
    }

    @Override
    public void onChanged(Observable2 source, Object oldValue, Object newValue) {
        if (builder.onChange == null) {
            return;
        }
        if (builder.handler != null) {
            builder.handler.post(() -> notifyChanged(oldValue, newValue));
        } else {
            builder.onChange.accept(oldValue, newValue);
        }
    }

    @Override
    public void onEmit(Observable2 source, Object newValue) {
        if (builder.onEmit == null) {
            return;
        }
        if (builder.handler != null) {
            builder.handler.post(() -> notifyEmit(newValue));
        } else {
            builder.onEmit.accept(newValue);
        }
    }

    @Override
    public void onSubscribed(Observable2 source, Object value) {
        if (builder.onSubscribe == null) {
            return;
        }
        if (builder.handler != null) {
            builder.handler.post(() -> notifySubscribed(value));
        } else {
            builder.onSubscribe.accept(value);
        }
    }

    @Override
    public void onUnchanged(Observable2 source, Object oldValue, Object newValue) {
        if (builder.onUnchanged == null) {
            return;
        }
        if (builder.handler != null) {
            builder.handler.post(() -> notifyUnchanged(oldValue, newValue));
        } else {
            builder.onUnchanged.accept(oldValue, newValue);
        }
    }

    /**
     * Observable2.removeListenersByKey matches this key with equals to pick listeners to drop.
     */
    @Override
    public Object getKey() {
        return builder.key;
    }
}
