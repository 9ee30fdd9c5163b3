/*
 * Provides the List<String> returned by AppModule.getNotificationTopics. The module is the only
 * dependency, so get() needs no provider lookups.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public final class StringListFactory implements Factory<List<String>> {
    private final AppModule module;

    public StringListFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static StringListFactory create(AppModule appModule) {
        return new StringListFactory(appModule);
    }

    public static List<String> provideStringList(AppModule appModule) {
        // Rejects a null list with a NullPointerException, while an empty list passes through.
        return Preconditions.checkNotNullFromProvides(appModule.getNotificationTopics());
    }

    @Override
    public List<String> get() {
        return provideStringList(this.module);
    }
}
