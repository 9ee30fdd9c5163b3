package notifier;

import hooks.SessionHook;

import javax.inject.Inject;

/**
 * The SessionHook the graph binds (AppModule.bindFCM).
 */
public class SessionNotifier implements SessionHook {
    @Inject
    public SessionNotifier() {
    }
}
