/*
 * Static setters that each assign one of SignatureFragment's four package-private @Inject fields,
 * in the form Dagger's members injection calls them. They have to run before onCreateView, which
 * reads the view model factory, the theme and the storage.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;
import com.zennetec.mobilesky.ui.params.ParamsViewModelFactory;

import app.model.ThemeColors;

public final class SignatureFragmentInjector {
    public static void injectFileVault(SignatureFragment instance, SecureStorage fileVault) {
        instance.fileVault = fileVault;
    }

    public static void injectViewModelFactory(SignatureFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectThemeLiveData(SignatureFragment instance, LiveData<ThemeColors> themeLiveData) {
        instance.themeLiveData = themeLiveData;
    }

    public static void injectParamsFactory(SignatureFragment instance, ParamsViewModelFactory paramsFactory) {
        instance.paramsFactory = paramsFactory;
    }
}
