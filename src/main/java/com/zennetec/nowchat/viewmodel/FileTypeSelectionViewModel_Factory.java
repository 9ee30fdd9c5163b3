/*
 * Acts as a Dagger factory that builds a FileTypeSelectionViewModel from an injected
 * FileUploadControl. Both create overloads end with a Dagger provider, wrapping javax.inject ones
 * through Providers.asDaggerProvider. Each get call reads the control from the provider and
 * constructs a new view model through newInstance.
 */
package com.zennetec.nowchat.viewmodel;

public final class FileTypeSelectionViewModel_Factory implements dagger.internal.Factory<com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel> {
    private final dagger.internal.Provider<com.zennetec.nowchat.ui.controls.inline.FileUploadControl> fileUploadControlProvider;

    /**
     * Converts the javax.inject provider into a Dagger provider before storing it.
     */
    public static com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel_Factory create(javax.inject.Provider<com.zennetec.nowchat.ui.controls.inline.FileUploadControl> fileUploadControlProvider) {
        return new com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel_Factory(
                dagger.internal.Providers.asDaggerProvider(fileUploadControlProvider));
    }

    public static com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel_Factory create(
            dagger.internal.Provider<com.zennetec.nowchat.ui.controls.inline.FileUploadControl> fileUploadControlProvider) {
        return new com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel_Factory(fileUploadControlProvider);
    }

    @Override
    public com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel get() {
        // Asks the provider for a control on every call, so whether view models share one control
        // depends on the provider's scope.
        return newInstance(fileUploadControlProvider.get());
    }

    public FileTypeSelectionViewModel_Factory(dagger.internal.Provider<com.zennetec.nowchat.ui.controls.inline.FileUploadControl> fileUploadControlProvider) {
        this.fileUploadControlProvider = fileUploadControlProvider;
    }

    /**
     * Constructs the view model from a given control without consulting any provider.
     */
    public static com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel newInstance(com.zennetec.nowchat.ui.controls.inline.FileUploadControl fileUploadControl) {
        return new com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel(fileUploadControl);
    }
}
