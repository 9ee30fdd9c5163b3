package app.homepage;

import javax.inject.Inject;

/**
 * Injected into AlpFragment (see ScreenMembersInjector); nothing calls a member of it yet.
 */
public class AlpController {
    @Inject
    public AlpController() {
    }
}
