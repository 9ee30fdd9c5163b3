package messaging;

import com.zennetec.mobilesky.utils.SnackbarHelper;

import javax.inject.Inject;
import javax.inject.Provider;

import app.model.ThemeColors;

/**
 * Shows a message to the user while online: an info snackbar through the app's snackbar queue.
 */
public class Notifier {

    private final SnackbarHelper snackbarHelper;
    private final Provider<ThemeColors> themeColors;

    @Inject
    public Notifier(SnackbarHelper snackbarHelper, Provider<ThemeColors> themeColors) {
        this.snackbarHelper = snackbarHelper;
        this.themeColors = themeColors;
    }

    public void showMessage(String message) {
        // ActionManager hands over every response's refresh message; a response without one shows nothing.
        if (message == null || message.isEmpty()) {
            return;
        }
        snackbarHelper.show(SnackbarHelper.createInfoSnackbar(message, themeColors.get()));
    }
}
