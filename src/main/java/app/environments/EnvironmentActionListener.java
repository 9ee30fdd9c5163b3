/*
 * Callback contract that hands an implementer the affected EnvironmentModel for each of six
 * environment events; the toggle callback also carries the requested active state as a boolean.
 */
package app.environments;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

public interface EnvironmentActionListener {
    void onEnvironmentSelected(EnvironmentModel environmentModel);
    void onEnvironmentEdited(EnvironmentModel environmentModel);
    void onEnvironmentToggled(EnvironmentModel environmentModel, boolean shouldActivate);
    void onEnvironmentDeleted(EnvironmentModel environmentModel);
    void onEnvironmentRefreshed(EnvironmentModel environmentModel);
    void onEnvironmentOpened(EnvironmentModel environmentModel);
}
