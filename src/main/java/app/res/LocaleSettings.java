package app.res;

/**
 * The app's locale settings, one instance per process (AppModule.provideLocaleSettings).
 */
public final class LocaleSettings {
    private static final LocaleSettings INSTANCE = new LocaleSettings();

    private LocaleSettings() {
    }

    public static LocaleSettings getInstance() {
        return INSTANCE;
    }
}
