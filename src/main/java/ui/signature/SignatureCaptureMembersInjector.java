/*
 * Provides static setters that assign the secure storage and the two providers to
 * SignatureCaptureFragment's package-private injected fields. Each setter only assigns the value,
 * with no checks.
 */
package ui.signature;

import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.storage.SecureStorage;

import app.model.ThemeColors;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SignatureCaptureMembersInjector {
    public SignatureCaptureMembersInjector() {
    }

    /**
     * The storage set here reaches the signature view only when onCreateView runs.
     */
    public static void injectFileVault(SignatureCaptureFragment signatureCaptureFragment,
                                                                    SecureStorage secureStorage) {
        signatureCaptureFragment.fileVault = secureStorage;
    }

    public static void injectPropertiesProvider(SignatureCaptureFragment signatureCaptureFragment,
                                                Provider<ServerPropertiesStore> provider) {
        signatureCaptureFragment.propertiesProvider = provider;
    }

    public static void injectSessionProvider(SignatureCaptureFragment signatureCaptureFragment,
                                             Provider<ThemeColors> provider) {
        signatureCaptureFragment.sessionProvider = provider;
    }
}
