package status;

/**
 * The state of the session (AppModule.provideSessionStatus, from EnvironmentManager.getSessionStatus). No caller reads a member of it yet.
 */
public interface SessionStatus {
}
