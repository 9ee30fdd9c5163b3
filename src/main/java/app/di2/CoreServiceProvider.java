/*
 * Exposes a static method that obtains the EventMarker logger from ContextModule and rejects a
 * null result.
 */
package app.di2;

import app.net.EventMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CoreServiceProvider implements Factory<EventMarker> {
    public static EventMarker provideCoreService(ContextModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideLogger());
    }
}
