package observers;

/**
 * Observes the session (AppModule.provideSessionObserver, from EnvironmentManager.getSessionObserver). No caller reads a member of it yet.
 */
public interface SessionObserver {
}
