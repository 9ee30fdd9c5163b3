package app.listpicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.model.ThemeColors;

/**
 * Puts the injected fields onto a ListPickerFragment. These fields are package-private so this
 * class can assign them directly.
 */
public final class ListPickerFragmentInjector {

    /**
     * Injects the given fieldInjectionPoint into the given instance.
     */
    public static void injectThemeData(ListPickerFragment instance, LiveData<ThemeColors> fieldInjectionPoint) {
        // Must run before onCreateView, because the adapter and snackbars read this LiveData.
        instance.themeData = fieldInjectionPoint;
    }


    /**
     * Injects the given fieldInjectionPoint into the given instance.
     */
    public static void injectViewModelFactory(ListPickerFragment instance, ViewModelProvider.Factory fieldInjectionPoint) {
        // Must run before onCreateView, which builds both view models with this factory.
        instance.viewModelFactory = fieldInjectionPoint;
    }
}
