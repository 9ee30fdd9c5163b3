/*
 * Supplies an AnalyticsEventBuilder Timing value for injection by asking the held AppModule2 for
 * its analytics mode. The static provider method does the work and get delegates to it.
 */
package app.di5;

import com.zennetec.sdk.analytics.AnalyticsEventBuilder.Timing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class AnalyticsTypeFactory implements Factory<Timing> {
    private final AppModule2 builder;

    public AnalyticsTypeFactory(AppModule2 builder) {
        this.builder = builder;
    }

    public static AnalyticsTypeFactory create(AppModule2 builder) {
        return new AnalyticsTypeFactory(builder);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null, so a null Timing is never
     * injected.
     */
    public static Timing provideAnalyticsType(AppModule2 builder) {
        return Preconditions.checkNotNullFromProvides(builder.provideAnalyticsMode());
    }

    @Override
    public Timing get() {
        return provideAnalyticsType(builder);
    }
}
