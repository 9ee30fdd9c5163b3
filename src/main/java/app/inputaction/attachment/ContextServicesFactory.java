/*
 * Creates an InputActionAttachmentCache for Dagger. On each get() it resolves four providers
 * (Context, a storage File, SecureStorage and OfflineAttachmentResolver) and passes them straight
 * to the constructor through the static newInstance, in that fixed order. There is no member
 * injection step.
 */
package app.inputaction.attachment;

import android.content.Context;

import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class ContextServicesFactory implements Factory<InputActionAttachmentCache> {
    private final Provider<Context> context;

    private final Provider<File> storageDir;

    private final Provider<SecureStorage> store;

    private final Provider<OfflineAttachmentResolver> preferences;

    public ContextServicesFactory(Provider<Context> context, Provider<File> storageDir,
            Provider<SecureStorage> store,
            Provider<OfflineAttachmentResolver> preferences) {
        this.context = context;
        this.storageDir = storageDir;
        this.store = store;
        this.preferences = preferences;
    }

    public static ContextServicesFactory create(Provider<Context> context,
            Provider<File> storageDir, Provider<SecureStorage> store,
            Provider<OfflineAttachmentResolver> preferences) {
        return new ContextServicesFactory(context, storageDir, store, preferences);
    }

    /**
     * Builds the cache from values that are already resolved, so code that holds instances rather
     * than providers can skip the factory.
     */
    public static InputActionAttachmentCache newInstance(Context context, File storageDir,
            SecureStorage store, OfflineAttachmentResolver preferences) {
        return new InputActionAttachmentCache(context, storageDir, store, preferences);
    }

    @Override
    public InputActionAttachmentCache get() {
        // A new cache object is constructed on every call, even if the providers return shared
        // dependencies.
        return newInstance(context.get(), storageDir.get(), store.get(), preferences.get());
    }
}
