/*
 * Dagger factory that builds a TimestampFormatter from three providers. get() resolves the
 * CardsSettings, Context and LocaleConfig providers and passes the values to the static
 * newInstance, which calls the constructor directly. Because nothing is cached, each get() call
 * returns a new formatter.
 */
package app.context;

import android.content.Context;

import app.core2.LocaleConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import obrelia.CardsSettings;

public final class ContextBoundFactory implements Factory<TimestampFormatter> {
    private final Provider<CardsSettings> cardsSettings;

    private final Provider<Context> context;

    private final Provider<LocaleConfig> localeConfig;

    public ContextBoundFactory(Provider<CardsSettings> cardsSettings, Provider<Context> context,
            Provider<LocaleConfig> localeConfig) {
        this.cardsSettings = cardsSettings;
        this.context = context;
        this.localeConfig = localeConfig;
    }

    public static ContextBoundFactory create(Provider<CardsSettings> cardsSettings,
            Provider<Context> context, Provider<LocaleConfig> localeConfig) {
        return new ContextBoundFactory(cardsSettings, context, localeConfig);
    }

    public static TimestampFormatter newInstance(CardsSettings cardsSettings, Context context,
            LocaleConfig localeConfig) {
        return new TimestampFormatter(cardsSettings, context, localeConfig);
    }

    /**
     * Each provider is resolved at call time, in the constructor's argument order, so a scoped or
     * changed binding is read afresh on every call.
     */
    @Override
    public TimestampFormatter get() {
        return newInstance(cardsSettings.get(), context.get(), localeConfig.get());
    }
}
