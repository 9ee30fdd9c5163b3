package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the file type selection dialog's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindFileTypeSelectionDialogFragment {

    /**
     * FragmentScope bindings last only as long as one selection dialog.
     */
    @FragmentScope
    public interface FileTypeSelectionDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object fileTypeSelectionDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object fileTypeSelectionDialogFragment);
    }

    private ChatActivityModule_BindFileTypeSelectionDialogFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FileTypeSelectionDialogFragmentSubcomponent.Factory factory);
}
