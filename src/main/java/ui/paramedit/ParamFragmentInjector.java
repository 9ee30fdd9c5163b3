/*
 * Static injection helpers that each assign one argument to one ParamEditFragment field:
 * injectSettings sets appSettings, injectLiveData sets paramLiveData and injectViewModelFactory
 * sets viewModelFactory, with no checks.
 */
package ui.paramedit;

import androidx.lifecycle.LiveData;

import app.injection.ui.DebugPreferences;
import app.model.ThemeColors;

import dagger.MembersInjector;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public final class ParamFragmentInjector {
    public static void injectSettings(ParamEditFragment instance, DebugPreferences settings) {
        instance.appSettings = settings;
    }

    public static void injectLiveData(ParamEditFragment instance, LiveData<ThemeColors> liveData) {
        instance.paramLiveData = liveData;
    }

    public static void injectViewModelFactory(ParamEditFragment instance, ViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }
}
