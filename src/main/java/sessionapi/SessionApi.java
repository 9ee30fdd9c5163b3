package sessionapi;

/**
 * The session events API (AppModule.provideSessionEvents, from EnvironmentManager.getSessionApi). No caller reads a member of it yet.
 */
public interface SessionApi {
}
