package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the large image preview dialog's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindLargeImagePreviewDialogFragment {

    /**
     * Each preview dialog gets its own FragmentScope subcomponent.
     */
    @FragmentScope
    public interface LargeImagePreviewDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object largeImagePreviewDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object largeImagePreviewDialogFragment);
    }

    private ChatActivityModule_BindLargeImagePreviewDialogFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LargeImagePreviewDialogFragmentSubcomponent.Factory factory);
}
