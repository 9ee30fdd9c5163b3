package app.context;

import android.content.Context;

import app.core2.LocaleConfig;

import ew.e_2;
import ew.k_2;

import obrelia.CardsSettings;

/**
 * Builds a TimestampFormatter from settings, context and locale providers, resolving all three on
 * every get().
 */
public final class ContextBoundFactory implements e_2<TimestampFormatter> {
    private final k_2<CardsSettings> cardsSettings;

    private final k_2<Context> context;

    private final k_2<LocaleConfig> localeConfig;

    public ContextBoundFactory(k_2<CardsSettings> cardsSettings, k_2<Context> context,
            k_2<LocaleConfig> localeConfig) {
        this.cardsSettings = cardsSettings;
        this.context = context;
        this.localeConfig = localeConfig;
    }

    public static ContextBoundFactory create(k_2<CardsSettings> cardsSettings,
            k_2<Context> context, k_2<LocaleConfig> localeConfig) {
        return new ContextBoundFactory(cardsSettings, context, localeConfig);
    }

    public static TimestampFormatter newInstance(CardsSettings cardsSettings, Context context,
            LocaleConfig localeConfig) {
        return new TimestampFormatter(cardsSettings, context, localeConfig);
    }

    /**
     * Every call returns a new TimestampFormatter; nothing is cached here.
     */
    @Override
    public TimestampFormatter get() {
        return newInstance(cardsSettings.get(), context.get(), localeConfig.get());
    }
}
