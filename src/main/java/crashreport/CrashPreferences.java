package crashreport;

/**
 * The crash reporting preferences (AppModule.provideCrashPreferences, from EnvironmentManager.getCrashPreferences). No caller reads a member of it yet.
 */
public interface CrashPreferences {
}
