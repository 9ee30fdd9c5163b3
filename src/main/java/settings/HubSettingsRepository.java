package settings;

import javax.inject.Inject;

/**
 * Injected into AlpFragment (see app.homepage.ScreenMembersInjector); nothing calls a member of it
 * yet.
 */
public class HubSettingsRepository {
    @Inject
    public HubSettingsRepository() {
    }
}
