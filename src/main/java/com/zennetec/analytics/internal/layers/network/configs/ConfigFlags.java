/*
 * Process-wide observable flags and settings are held as static fields, so any component can read
 * or watch them without sharing an instance.
 */
package com.zennetec.analytics.internal.layers.network.configs;

import com.zennetec.analytics.internal.utils.observables.ObservableValue;
import com.zennetec.analytics.internal.utils.observables.SimpleObservable;

/**
 * Holds global SDK flags.
 */
public final class ConfigFlags {

    /**
     * Every Boolean flag here starts as false, so anything gated on one of them reads as off until
     * some code sets it.
     */
    public static final ObservableValue<Boolean> IS_ACTIVE = new SimpleObservable<>(false);
    public static final ObservableValue<Boolean> IS_PAUSED = new SimpleObservable<>(false);
    public static final ObservableValue<Boolean> IS_UPLOADING = new SimpleObservable<>(false);
    public static final ObservableValue<Boolean> IS_CONNECTED = new SimpleObservable<>(false);
    public static final ObservableValue<Boolean> IS_SYNCED = new SimpleObservable<>(false);
    public static final ObservableValue<Boolean> IS_LOGGED = new SimpleObservable<>(false);
    /**
     * Starts at ConfigState.INITIAL and keeps that value until some code stores another state.
     */
    public static final ObservableValue<ConfigState> CURRENT_STATE =
            new SimpleObservable<>(ConfigState.INITIAL);
    public static final ObservableValue<Boolean> IS_DEBUG = new SimpleObservable<>(false);
    public static final ObservableValue<Boolean> IS_READY = new SimpleObservable<>(false);
    public static final ObservableValue<Boolean> IS_CONFIGURED = new SimpleObservable<>(false);
    /**
     * The only Integer setting among these fields; it starts at 200, unlike the flags.
     */
    public static final ObservableValue<Integer> MAX_RETRIES = new SimpleObservable<>(200);
    public static final ObservableValue<Boolean> IS_ENABLED = new SimpleObservable<>(false);
}
