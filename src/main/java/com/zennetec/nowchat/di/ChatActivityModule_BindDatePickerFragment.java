package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the themeable date picker dialog's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindDatePickerFragment {

    /**
     * Named for the date picker binding; the scope is one dialog instance.
     */
    @FragmentScope
    public interface ThemeableDatePickerDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object themeableDatePickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object themeableDatePickerDialogFragment);
    }

    private ChatActivityModule_BindDatePickerFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ThemeableDatePickerDialogFragmentSubcomponent.Factory factory);
}
