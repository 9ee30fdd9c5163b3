/*
 * Static setters, one per dependency, that write a SecureStorage, a view-model factory and two
 * forms of ThemeColors access into ParameterAttachmentFragment's fields, each overwriting the
 * field without checks. The storage lands in a field named fileVault, and the Provider form lets
 * the fragment fetch ThemeColors on each use rather than holding one value.
 */
package app.attachment3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.storage.SecureStorage;

import app.model.ThemeColors;

public final class ViewModelMembersInjector {
    public static void injectStorage(ParameterAttachmentFragment instance, SecureStorage storage) {
        instance.fileVault = storage;
    }

    public static void injectFactory(ParameterAttachmentFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectProvider(ParameterAttachmentFragment instance, javax.inject.Provider<ThemeColors> themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectLiveData(ParameterAttachmentFragment instance, LiveData<ThemeColors> themeColorsLiveData) {
        instance.themeColorsLiveData = themeColorsLiveData;
    }
}
