package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binds the category topic picker, though the class name omits "category".
 */
public abstract class ChatActivityModule_BindTopicPickerDialogFragment {

    /**
     * One scoped subcomponent per category topic picker dialog.
     */
    @FragmentScope
    public interface CategoryTopicPickerDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object categoryTopicPickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object categoryTopicPickerDialogFragment);
    }

    private ChatActivityModule_BindTopicPickerDialogFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryTopicPickerDialogFragmentSubcomponent.Factory factory);
}
