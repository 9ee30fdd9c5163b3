/*
 * Describes a snackbar action that, when tapped, navigates through an ActionManager and then
 * dismisses the bar. The constructor is private, so the static create method is the only way to
 * build one here; it fills the action type, the int handed to the snackbar's action setter and the
 * target screen. show() picks a listener based on the action type, then attaches it with one of
 * two CustomSnackbar methods depending on isCustomAction.
 */
package com.zennetec.mobilesky.utils;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.sdk.rest.models.general.Redirection;

import app.feedback.SnackbarBuilder;

public class DestinationSnackbarAction {

    private Action actionType;
    private int requestCode;
    private Redirection redirection;
    private DestinationScreen destinationScreen;

    private DestinationSnackbarAction() {

    }

    private void handleRedirection(ActionManager actionManager, Snackbar bar) {
        // Passes null for both extra arguments of executeRedirection, and the bar is dismissed
        // only after the redirection call returns.
        actionManager.executeRedirection(redirection, null, null);
        bar.dismiss();
    }

    private void openDestination(ActionManager actionManager, Snackbar bar) {
        actionManager.navigateToScreen(destinationScreen);
        bar.dismiss();
    }

    public static DestinationSnackbarAction create(int requestCode, DestinationScreen destinationScreen) {
        DestinationSnackbarAction snackbarAction = new DestinationSnackbarAction();
        snackbarAction.actionType = Action.OPEN_DESTINATION_SCREEN;
        snackbarAction.requestCode = requestCode;
        snackbarAction.destinationScreen = destinationScreen;
        return snackbarAction;
    }

    public DestinationScreen getDestinationScreen() {
        return destinationScreen;
    }

    public void show(CustomSnackbar customSnackbar, ActionManager actionManager, boolean isCustomAction) {
        SnackbarBuilder.ActionListener listener;
        switch (actionType) {
            case OPEN_DESTINATION_SCREEN:
                // The lambda captures the ActionManager given to show, so navigation uses that
                // manager rather than one stored on this object.
                listener = bar -> openDestination(actionManager, bar);
                break;

            case HANDLE_REDIRECTION:
                listener = bar -> handleRedirection(actionManager, bar);
                break;

            default:
                throw new IllegalStateException("Unknown action type");
        }
        // Both branches receive the same int and listener; only the CustomSnackbar method that
        // attaches them differs.
        if (isCustomAction) {
            customSnackbar.withActionRes(requestCode, listener);
        } else {
            customSnackbar.setAction(requestCode, listener);
        }
    }

    private enum Action {
        HANDLE_REDIRECTION,
        OPEN_DESTINATION_SCREEN
    }
}
