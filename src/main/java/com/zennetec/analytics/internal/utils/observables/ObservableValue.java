/*
 * Observable whose setValue stores the new value, then notifies every listener with the old one.
 */
package com.zennetec.analytics.internal.utils.observables;

public class ObservableValue<T> extends Observable2<T> {

    public void setValue(T newValue) {
        T oldValue = value;
        this.value = newValue;
        notifyListeners(oldValue, false, false);
    }
}
