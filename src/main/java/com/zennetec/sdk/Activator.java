package com.zennetec.sdk;

/**
 * A part the session activates; AppModule.bindSessionActivator binds tracing.LifecycleActivator
 * to it.
 */
public interface Activator {
}
