package actionexec;

import actions.ActionExecutor;
import actions.ActionFactory;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import notifier.NotifierConfig;

/**
 * The ActionExecutor of a session: it runs the actions its factory builds for that session and
 * environment, notifying as the notifier config says (AppModule.provideActionExecutor).
 */
public class SessionActionExecutor implements ActionExecutor {
    private final ServiceNowSession session;
    private final EnvironmentManager environment;
    private final NotifierConfig notifierConfig;
    private final ActionFactory actionFactory;

    public SessionActionExecutor(ServiceNowSession session, EnvironmentManager environment,
            NotifierConfig notifierConfig, ActionFactory actionFactory) {
        this.session = session;
        this.environment = environment;
        this.notifierConfig = notifierConfig;
        this.actionFactory = actionFactory;
    }
}
