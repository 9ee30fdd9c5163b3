package hooks;

/**
 * A hook the session calls; AppModule.bindFCM binds notifier.SessionNotifier to it.
 */
public interface SessionHook {
}
