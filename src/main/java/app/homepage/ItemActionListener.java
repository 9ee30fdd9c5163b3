package app.homepage;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Map;

/**
 * Interface to handle item clicks
 */
public interface ItemActionListener {
    /**
     * Called with the redirection a clicked item resolves to; how it is navigated is left to the
     * implementer.
     */
    void onRedirect(Redirection redirection);

    /**
     * Reports a named analytics event with its properties map.
     */
    void onAnalyticsEvent(String event, Map<String, Object> properties);

    /**
     * Executes defined action
     *
     * @param actionModel  action model that defines the action
     * @param value        text of the item's first text cell, may be null
     * @param fragmentCode key resolved for the action, may be null
     */
    void onActionSelected(ActionModel actionModel, String value, String fragmentCode);
}
