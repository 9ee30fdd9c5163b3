/*
 * Supplies a TaskStackBuilder from ContextProviders.createTaskStackBuilder, which wraps
 * TaskStackBuilder.create for the Context taken from a javax.inject.Provider.
 */
package app.di3;

import android.app.TaskStackBuilder;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskStackBuilderFactory implements Factory<TaskStackBuilder> {
    private final javax.inject.Provider<Context> contextProvider;

    public TaskStackBuilderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TaskStackBuilder get() {
        return provideTaskStackBuilder(contextProvider.get());
    }

    public static TaskStackBuilder provideTaskStackBuilder(Context context) {
        // Each call gets a new builder from TaskStackBuilder.create, so no stack state carries
        // over between injections. A null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(ContextProviders.createTaskStackBuilder(context));
    }
}
