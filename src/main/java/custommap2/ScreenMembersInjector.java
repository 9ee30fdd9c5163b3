/*
 * Static setters that store four dependencies into fields of a CustomMapFragment, each by plain
 * assignment with no null check.
 */
package custommap2;

import app.custommap.FloorAccessibilityUpdater;
import app.res.AlertDialogFactory;

public final class ScreenMembersInjector {
    public static void injectBottomSheetManager(
            CustomMapFragment instance, BottomSheetManager bottomSheetManager) {
        instance.bottomSheetManager = bottomSheetManager;
    }

    public static void injectCustomMapAccessibility(
            CustomMapFragment instance, FloorAccessibilityUpdater customMapAccessibility) {
        instance.customMapAccessibility = customMapAccessibility;
    }

    public static void injectCustomMapTemplateAdapter(
            CustomMapFragment instance, CustomMapInstructionAdapter customMapTemplateAdapter) {
        instance.customMapTemplateAdapter = customMapTemplateAdapter;
    }

    /**
     * The AlertDialogFactory goes into the field navigationHelper; DetailMembersInjector stores
     * the same type under navigator for CustomMapEditFragment.
     */
    public static void injectNavigationHelper(
            CustomMapFragment instance, AlertDialogFactory navigationHelper) {
        instance.navigationHelper = navigationHelper;
    }
}
