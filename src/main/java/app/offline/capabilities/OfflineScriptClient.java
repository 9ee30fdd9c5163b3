package app.offline.capabilities;

import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.OfflineScript;

import java.util.List;

import javax.inject.Inject;

/**
 * Builds the javascript that runs an action's offline script (OfflineActionExecutor evaluates it
 * in the offline script environment): the script's source, then a call of the function its run
 * key names with the given arguments, each already a javascript literal (JSON). The call's value
 * is the script's result.
 */
public class OfflineScriptClient {

    @Inject
    public OfflineScriptClient() {
    }

    /** Throws when the action carries no offline script. */
    public String evaluate(ActionMetadataModel actionMetadata, String[] params) throws Exception {
        List<OfflineScript> scripts = actionMetadata.getOfflineScripts();
        OfflineScript script = scripts != null && !scripts.isEmpty() ? scripts.get(0) : null;
        if (script == null || script.getScript() == null) {
            throw new IllegalStateException("Action " + actionMetadata.getName() + " has no offline script");
        }
        String arguments = String.join(",", params);
        String runKey = script.getRunKeys();
        if (runKey == null || runKey.isEmpty()) {
            // Without a run key the script itself is the function to call.
            return "(" + script.getScript() + ")(" + arguments + ");";
        }
        return script.getScript() + ";\n" + runKey + "(" + arguments + ");";
    }
}
