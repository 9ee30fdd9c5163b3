/*
 * Static helpers that assign the injected theme-color LiveData and TabBarViewModel straight into
 * AlertsFragment's package-visible fields, each overwriting any earlier value.
 */
package alerts2;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;

public final class AlertsFragmentInjector {
    public static void injectStateLiveData(AlertsFragment alertsFragment, LiveData<ThemeColors> stateData) {
        alertsFragment.stateLiveData = stateData;
    }

    public static void injectViewModel(AlertsFragment alertsFragment, TabBarViewModel viewModel) {
        alertsFragment.viewModel = viewModel;
    }
}
