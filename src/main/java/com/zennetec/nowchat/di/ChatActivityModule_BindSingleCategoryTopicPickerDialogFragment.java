package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binds the plain topic picker dialog under the single category name.
 */
public abstract class ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment {

    /**
     * One FragmentScope subcomponent per topic picker dialog.
     */
    @FragmentScope
    public interface TopicPickerDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object topicPickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object topicPickerDialogFragment);
    }

    private ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TopicPickerDialogFragmentSubcomponent.Factory factory);
}
