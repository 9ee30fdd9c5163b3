/*
 * Supplies AnalyticsEventBuilder: each get() reads one AnalyticsComponent and one Timing value
 * from their providers and passes both, with the held AppModule2, to
 * AppModule2.provideAnalyticsTracker through the static provide method.
 */
package app.di5;

import com.zennetec.sdk.analytics.AnalyticsEventBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsFactory implements Factory<AnalyticsEventBuilder> {
    private final AppModule2 module;

    private final Provider<AnalyticsComponent> componentProvider;

    /**
     * Read on every get(), so the value passed is whatever this provider yields at that moment.
     */
    private final Provider<AnalyticsEventBuilder.Timing> modeProvider;

    public AnalyticsFactory(AppModule2 module, Provider<AnalyticsComponent> componentProvider, Provider<AnalyticsEventBuilder.Timing> modeProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
        this.modeProvider = modeProvider;
    }

    @Override
    public AnalyticsEventBuilder get() {
        return provideAnalytics(this.module, this.componentProvider.get(), this.modeProvider.get());
    }

    public static AnalyticsFactory create(AppModule2 module, Provider<AnalyticsComponent> componentProvider, Provider<AnalyticsEventBuilder.Timing> modeProvider) {
        return new AnalyticsFactory(module, componentProvider, modeProvider);
    }

    /**
     * The returned builder is whatever component.getAnalytics() gives; checkNotNullFromProvides
     * turns a null into a NullPointerException.
     */
    public static AnalyticsEventBuilder provideAnalytics(AppModule2 instance, AnalyticsComponent component, AnalyticsEventBuilder.Timing mode) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(component, mode));
    }
}
