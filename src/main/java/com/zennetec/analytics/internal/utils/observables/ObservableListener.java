/*
 * Callbacks that Observable2 invokes, each passed the source. getKey supplies the identity that
 * removeListenersByKey compares with equals.
 */
package com.zennetec.analytics.internal.utils.observables;

public interface ObservableListener<T> {

    void onSubscribed(Observable2<T> source, T value);

    void onEmit(Observable2<T> source, T value);

    void onUnchanged(Observable2<T> source, T oldValue, T newValue);

    void onChanged(Observable2<T> source, T oldValue, T newValue);

    void onUnsubscribed(Observable2<T> source, T value);

    Object getKey();
}
