package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the list picker bottom sheet's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindListPickerBottomSheetFragment {

    /**
     * Scoped bindings last only as long as one bottom sheet.
     */
    @FragmentScope
    public interface ListPickerBottomSheetFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object listPickerBottomSheetFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object listPickerBottomSheetFragment);
    }

    private ChatActivityModule_BindListPickerBottomSheetFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListPickerBottomSheetFragmentSubcomponent.Factory factory);
}
