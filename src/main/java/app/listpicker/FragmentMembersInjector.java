/*
 * Static setters that fill the two @Inject fields of ParamListFragment2, the view-model factory
 * and the theme LiveData. Both must run before the fragment's onCreateView reads them.
 */
package app.listpicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.model.ThemeColors;

public final class FragmentMembersInjector {
    public static void injectViewModelFactory(ParamListFragment2 instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectThemeData(ParamListFragment2 instance, LiveData<ThemeColors> themeData) {
        instance.themeData = themeData;
    }
}
