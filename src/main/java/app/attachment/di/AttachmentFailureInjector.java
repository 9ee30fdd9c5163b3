/*
 * Sets the dependencies of an AttachmentFailureFragment from outside the class. Each static method
 * writes one argument into one field of the fragment and does nothing else. A field stays unset
 * until its method is called, and calling the method again overwrites the earlier value.
 */
package app.attachment.di;

import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureFragment;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;


import app.model.ThemeColorsLiveData;
import app.res.AlertDialogFactory;

public final class AttachmentFailureInjector {
    public static void injectFileVault(AttachmentFailureFragment failureFragment, SecureStorage secureStorage) {
        failureFragment.fileVault = secureStorage;
    }

    public static void injectIntentFactory(AttachmentFailureFragment failureFragment, IntentFactory intentFactory) {
        failureFragment.intentFactory = intentFactory;
    }

    public static void injectSdkClient(AttachmentFailureFragment failureFragment, EnvironmentManager environmentManager) {
        failureFragment.environmentManager = environmentManager;
    }

    public static void injectThemeColors(AttachmentFailureFragment failureFragment, ThemeColorsLiveData themeColorsLiveData) {
        failureFragment.themeColorsLiveData = themeColorsLiveData;
    }

    /**
     * The AlertDialogFactory argument, named detailScreen, goes into the fragment's
     * alertDialogFactory field.
     */
    public static void injectFilePicker(AttachmentFailureFragment failureFragment, AlertDialogFactory detailScreen) {
        failureFragment.alertDialogFactory = detailScreen;
    }

    /**
     * The viewModelFactory field takes any Loader. ResultLoader is one Loader, and it builds each
     * LoadResult through a ResultProvider.
     */
    public static void injectViewModelFactory(AttachmentFailureFragment failureFragment, Loader loader) {
        failureFragment.viewModelFactory = loader;
    }
}
