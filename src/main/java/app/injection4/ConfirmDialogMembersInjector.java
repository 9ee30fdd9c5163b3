package app.injection4;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.SnackbarHelper;
import app.theme.ColorOption;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.NetworkMonitor;

import dagger.MembersInjector;
/**
 * Static setters that copy each dependency into a PreLoginFragment field. Parameter names do not
 * match the fields they fill, so the field named inside each method is the one set.
 */
public final class ConfirmDialogMembersInjector implements MembersInjector<PreLoginFragment> {
    public static void injectSessionRepository(PreLoginFragment instance, EnvironmentRepository sessionRepository) {
        instance.environmentRepository = sessionRepository;
    }

    public static void injectDataRepository(PreLoginFragment instance, NetworkMonitor dataRepository) {
        instance.connectivityHelper = dataRepository;

    }

    public static void injectTracker(PreLoginFragment instance, SnackbarHelper tracker) {
        instance.messageManager = tracker;

    }

    /**
     * The ColorOption passed here ends up in connectionAlertManager, not in any dark-mode field.
     */
    public static void injectDarkModeEnabled(PreLoginFragment instance, ColorOption darkModeEnabled) {
        instance.connectionAlertManager = darkModeEnabled;
    }

    public static void injectConfig(PreLoginFragment instance, EnvironmentManager config) {
        instance.serviceNow = config;
    }

    public static void injectViewModelFactory(PreLoginFragment instance, ViewModelProvider.Factory viewModelFactory8) {
        instance.viewModelFactory8 = viewModelFactory8;
    }
}
