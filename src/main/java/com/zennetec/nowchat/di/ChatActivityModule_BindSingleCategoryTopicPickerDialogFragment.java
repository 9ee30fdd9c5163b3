/*
 * Declares the Dagger Android injector for TopicPickerDialogFragment, while the class name says
 * single-category topic picker. The subcomponent is fragment-scoped, and its factory is exposed
 * under the wildcard AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;

public abstract class ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment {

    /**
     * Search by TopicPickerDialogFragment; the category variant is bound in a separate file under
     * a different name.
     */
    @FragmentScope
    public interface TopicPickerDialogFragmentSubcomponent extends AndroidInjector<TopicPickerDialogFragment> {

        /**
         * create takes the dialog instance and returns the injector for it.
         */
        public interface Factory extends AndroidInjector.Factory<TopicPickerDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<TopicPickerDialogFragment> create(TopicPickerDialogFragment topicPickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(TopicPickerDialogFragment topicPickerDialogFragment);
    }

    private ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment() {
    }

    /**
     * Re-types the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TopicPickerDialogFragmentSubcomponent.Factory factory);
}
