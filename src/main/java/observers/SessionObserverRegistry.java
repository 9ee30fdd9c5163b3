package observers;

/**
 * Where session observers register (AppModule.provideSessionObserverRegistry, from EnvironmentManager.getSessionObserverRegistry). No caller reads a member of it yet.
 */
public interface SessionObserverRegistry {
}
