package offlinegate;

import javax.inject.Inject;

/**
 * Injected into ActionManager beside its OfflineRedirectionHandler (actionGate), which does the
 * offline redirection checks; ActionManager reads nothing from this store.
 */
public class OfflineRedirectionStore {

    @Inject
    public OfflineRedirectionStore() {
    }
}
