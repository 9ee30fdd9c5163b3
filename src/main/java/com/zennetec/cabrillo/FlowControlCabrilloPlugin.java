/*
 * Cabrillo plugin that reports the end of a web flow to a FlowControlCabrilloCallback. It
 * registers flowEnded and flowEndedWithUpdate, but handleMessage acts on flowEnded only: it
 * converts the message options with the injected Gson into FlowControlParameters and passes
 * flowName and clientRefreshNeeded to the callback.
 */
package com.zennetec.cabrillo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.inject.Inject;

/**
 * {@link CabrilloPlugin} for supporting flow control messages
 */
public class FlowControlCabrilloPlugin extends CabrilloPlugin {
    Gson gson;
    FlowControlCabrilloCallback flowControlCabrilloCallback;

    @Inject
    public FlowControlCabrilloPlugin(Gson gson,
                                     FlowControlCabrilloCallback flowControlCabrilloCallback) {
        this.gson = gson;
        this.flowControlCabrilloCallback = flowControlCabrilloCallback;
    }

    @Override
    protected String[] getActions() {
        return new String[]{FlowControlActions.FlowEnded.actionString, FlowControlActions.FlowEndedWIthUpdate.actionString};
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.flowControl";
    }

    @Override
    protected String[] getPreLoginActions() {
        return new String[0];
    }

    @Override
    boolean handleMessage(String actionName, CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        // The case matches the literal string flowEnded rather than the enum; any other action,
        // flowEndedWithUpdate included, does nothing, and true is returned in every case.
        switch (actionName) {
            case "flowEnded":
                JsonObject options = message.getOptions();
                FlowControlParameters parsedParameters = gson.fromJson(options, FlowControlParameters.class);
                String flowName = parsedParameters.flowName;
                boolean clientRefreshNeeded = parsedParameters.clientRefreshNeeded;
                flowControlCabrilloCallback.handleFlowEnded(flowName, clientRefreshNeeded);
                break;
        }
        return true;
    }

    /**
     * Holds the action strings that getActions registers.
     */
    private enum FlowControlActions {
        FlowEnded("flowEnded"),
        FlowEndedWIthUpdate("flowEndedWithUpdate");

        private final String actionString;

        FlowControlActions(String description) {
            this.actionString = description;
        }
    }

    /**
     * Gson fills these fields from the options object; a key missing there leaves flowName null
     * and clientRefreshNeeded false.
     */
    public static class FlowControlParameters {
        String flowName;
        boolean clientRefreshNeeded;
    }

    public interface FlowControlCabrilloCallback {
        void handleFlowEnded(String flowName , boolean clientRefreshNeeded);
    }
}
