package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the error dialog's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindErrorDialogFragment {

    /**
     * Each error dialog gets a fresh FragmentScope subcomponent.
     */
    @FragmentScope
    public interface ErrorDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object errorDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object errorDialogFragment);
    }

    private ChatActivityModule_BindErrorDialogFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ErrorDialogFragmentSubcomponent.Factory factory);
}
