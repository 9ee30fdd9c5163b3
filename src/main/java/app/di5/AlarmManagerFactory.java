/*
 * Supplies AlarmManager by taking a Context from the injected provider on each get() and handing
 * it to the static AppModule.getAlarmManager, with no module instance held.
 */
package app.di5;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlarmManagerFactory implements Factory<AlarmManager> {
    private final Provider<Context> contextProvider;

    public AlarmManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AlarmManager get() {
        return provideAlarmManager(this.contextProvider.get());
    }

    public static AlarmManagerFactory create(Provider<Context> contextProvider) {
        return new AlarmManagerFactory(contextProvider);
    }

    /**
     * A null result from AppModule.getAlarmManager fails here with NullPointerException.
     */
    public static AlarmManager provideAlarmManager(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.getAlarmManager(context));
    }
}
