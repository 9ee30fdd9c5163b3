/*
 * Static setters that each assign one dependency to one PinSettingsFragment field. Each setter
 * writes one field only, so their order does not matter.
 */
package app.filter2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;


/**
 * A convenience class to help inject members.
 */
public final class PinScreenMembersInjector {
    /**
     * The LiveData object is stored itself, so later theme changes reach the fragment.
     */
    public static void injectState(PinSettingsFragment instance, LiveData<ThemeColors> state) {
        instance.themeColors = state;
    }

    public static void injectCallbacks(PinSettingsFragment instance,
            ThemedActivityHelper callbacks) {
        instance.navigator = callbacks;
    }

    public static void injectViewModelFactory(PinSettingsFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
