/*
 * Assigns dependencies to an AttachmentUploadFragment. Each static method takes the fragment and
 * one instance and writes it to one field, with no check or other effect, so call order does not
 * matter. Every method declares its own type variable bounded by AttachmentUploadViewModel, so the
 * same method serves a fragment for any view model subtype.
 */
package app.attachment;

import android.app.Application;

import app.injection.ui.DebugPreferences;
import app.model.ThemeColorsLiveData;
import app.res.OfflineModeManager;
import alerts.AlertTextFormatter;
import dagger.MembersInjector;
import com.zennetec.mobilesky.utils.SnackbarHelper;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.NetworkHelper;

import java.io.File;

/**
 * Each method's own T hides the class's T, so the class's type argument never constrains a call.
 */
public final class BaseViewModelMembersInjector<T extends AttachmentUploadViewModel> {

    public static <T extends AttachmentUploadViewModel> void injectLogger(AttachmentUploadFragment<T> fragment, AlertTextFormatter instance) {
        fragment.alertFormatter = instance;
    }

    public static <T extends AttachmentUploadViewModel> void injectApplication(AttachmentUploadFragment<T> fragment, Application instance) {
        fragment.application = instance;
    }

    /**
     * The File goes into tempDirectory, and nothing is created on disk here.
     */
    public static <T extends AttachmentUploadViewModel> void injectCacheDir(AttachmentUploadFragment<T> fragment, File instance) {
        fragment.tempDirectory = instance;
    }

    /**
     * DebugPreferences fills uploadHost, while FileUploadValidator fills uploadService through
     * injectFeatureFlags.
     */
    public static <T extends AttachmentUploadViewModel> void injectStorage(AttachmentUploadFragment<T> fragment, DebugPreferences instance) {
        fragment.uploadHost = instance;
    }

    public static <T extends AttachmentUploadViewModel> void injectIntentFactory(AttachmentUploadFragment<T> fragment, IntentFactory instance) {
        fragment.intentFactory = instance;
    }

    public static <T extends AttachmentUploadViewModel> void injectPreferences(AttachmentUploadFragment<T> fragment, SnackbarHelper instance) {
        fragment.snackbarHost = instance;
    }

    public static <T extends AttachmentUploadViewModel> void injectDeviceInfo(AttachmentUploadFragment<T> fragment, NetworkHelper instance) {
        fragment.connectivityChecker = instance;
    }

    /**
     * OfflineModeManager fills networkState, while NetworkHelper fills the separate
     * connectivityChecker through injectDeviceInfo.
     */
    public static <T extends AttachmentUploadViewModel> void injectNetwork(AttachmentUploadFragment<T> fragment, OfflineModeManager instance) {
        fragment.networkState = instance;
    }

    public static <T extends AttachmentUploadViewModel> void injectSessionManager(AttachmentUploadFragment<T> fragment, ThemeColorsLiveData instance) {
        fragment.themeProvider = instance;
    }

    public static <T extends AttachmentUploadViewModel> void injectFeatureFlags(AttachmentUploadFragment<T> fragment, FileUploadValidator instance) {
        fragment.uploadService = instance;
    }
}
