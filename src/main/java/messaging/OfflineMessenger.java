package messaging;

import com.zennetec.mobilesky.utils.SnackbarHelper;

import javax.inject.Inject;
import javax.inject.Provider;

import app.model.ThemeColors;

/**
 * Shows a message to the user while offline: a warning snackbar through the app's snackbar queue.
 */
public class OfflineMessenger {

    private final SnackbarHelper snackbarHelper;
    private final Provider<ThemeColors> themeColors;

    @Inject
    public OfflineMessenger(SnackbarHelper snackbarHelper, Provider<ThemeColors> themeColors) {
        this.snackbarHelper = snackbarHelper;
        this.themeColors = themeColors;
    }

    public void showMessage(String message) {
        snackbarHelper.show(SnackbarHelper.createWarningSnackbar(message, themeColors.get()));
    }
}
