/*
 * Static setters that each write one dependency straight into a field of a CustomMapEditFragment.
 * They hold no state and do not depend on one another's order.
 */
package custommap2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;
import app.res.AlertDialogFactory;

import app.permission.PermissionFacade;

public final class DetailMembersInjector {
    public static void injectFloorSwitcherAdapter(
            CustomMapEditFragment instance, FloorSwitcherAdapter floorSwitcherAdapter) {
        // Plain assignment with no null check: passing null clears the field, and a later call
        // replaces an earlier value.
        instance.floorSwitcherAdapter = floorSwitcherAdapter;
    }

    public static void injectPermissionHelper(
            CustomMapEditFragment instance, PermissionFacade permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    public static void injectThemeColorsLiveData(
            CustomMapEditFragment instance, LiveData<ThemeColors> themeColorsLiveData) {
        instance.themeColorsLiveData = themeColorsLiveData;
    }

    public static void injectNavigator(
            CustomMapEditFragment instance, AlertDialogFactory navigator) {
        // The AlertDialogFactory argument is stored in the field named navigator.
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(
            CustomMapEditFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
