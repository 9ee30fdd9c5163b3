package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the themeable time picker dialog's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindTimePickerFragment {

    /**
     * FragmentScope bindings last only as long as one time picker.
     */
    @FragmentScope
    public interface ThemeableTimePickerDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object themeableTimePickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object themeableTimePickerDialogFragment);
    }

    private ChatActivityModule_BindTimePickerFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ThemeableTimePickerDialogFragmentSubcomponent.Factory factory);
}
