/*
 * Final ObservableValue seeded with a starting value without notifying; setValue simply delegates
 * to the parent.
 */
package com.zennetec.analytics.internal.utils.observables;

public final class SimpleObservable<T> extends ObservableValue<T> {

    public SimpleObservable(T value) {
        this.value = value;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
