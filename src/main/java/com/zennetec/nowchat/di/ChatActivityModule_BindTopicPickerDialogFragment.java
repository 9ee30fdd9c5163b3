/*
 * Declares the Dagger Android injector for CategoryTopicPickerDialogFragment, although the class
 * name only says topic picker. The subcomponent is fragment-scoped, and its factory is exposed
 * under the wildcard AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;

public abstract class ChatActivityModule_BindTopicPickerDialogFragment {

    /**
     * The plain TopicPickerDialogFragment is bound in the single-category file; this one covers
     * the category variant.
     */
    @FragmentScope
    public interface CategoryTopicPickerDialogFragmentSubcomponent extends AndroidInjector<CategoryTopicPickerDialogFragment> {

        /**
         * create takes the category dialog instance and builds its injector.
         */
        public interface Factory extends AndroidInjector.Factory<CategoryTopicPickerDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<CategoryTopicPickerDialogFragment> create(CategoryTopicPickerDialogFragment categoryTopicPickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(CategoryTopicPickerDialogFragment categoryTopicPickerDialogFragment);
    }

    /**
     * The private constructor prevents instantiation.
     */
    private ChatActivityModule_BindTopicPickerDialogFragment() {
    }

    /**
     * Re-types the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryTopicPickerDialogFragmentSubcomponent.Factory factory);
}
