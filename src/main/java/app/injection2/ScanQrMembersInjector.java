/*
 * Assigns four fields of a QR scanning activity through static setters: the permission controller,
 * the theme LiveData, a ThemedActivityHelper and a view model factory. injectMembers calls them in
 * that order with values read from the same activity.
 */
package app.injection2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.permission.PermissionController;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import com.zennetec.adaptive_auth.ui.ScanQrActivity;

import dagger.MembersInjector;

public final class ScanQrMembersInjector implements MembersInjector<ScanQrActivity> {
    public static void injectNavigator(ScanQrActivity instance, PermissionController navigator) {
        // The PermissionController goes into permissionHelper, while injectPermissions below fills
        // navigator.
        instance.permissionHelper = navigator;
    }

    public static void injectLiveState(ScanQrActivity instance, LiveData<ThemeColors> themeSettings) {
        instance.themeColors = themeSettings;
    }

    public static void injectPermissions(ScanQrActivity instance, ThemedActivityHelper permissions) {
        instance.navigator = permissions;
    }

    public static void injectViewModelFactory(ScanQrActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(ScanQrActivity instance) {
        injectNavigator(instance, instance.permissionHelper);
        injectLiveState(instance, instance.themeColors);
        injectPermissions(instance, instance.navigator);
        injectViewModelFactory(instance, instance.viewModelFactory);
    }
}
