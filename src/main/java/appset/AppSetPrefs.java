package appset;

/**
 * The app-set preferences of the session (AppModule.provideSessionState, from EnvironmentManager.getAppSetPrefs). No caller reads a member of it yet.
 */
public interface AppSetPrefs {
}
