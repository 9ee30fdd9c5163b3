package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the citations bottom sheet's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindCitationsBottomSheetFragment {

    /**
     * Scoped bindings live per bottom sheet instance.
     */
    @FragmentScope
    public interface CitationsBottomSheetFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object citationsBottomSheetFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object citationsBottomSheetFragment);
    }

    private ChatActivityModule_BindCitationsBottomSheetFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CitationsBottomSheetFragmentSubcomponent.Factory factory);
}
