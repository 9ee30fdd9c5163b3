package tracing;

import com.zennetec.sdk.Activator;

import javax.inject.Inject;

/**
 * The Activator the graph binds (AppModule.bindSessionActivator).
 */
public class LifecycleActivator implements Activator {
    @Inject
    public LifecycleActivator() {
    }
}
