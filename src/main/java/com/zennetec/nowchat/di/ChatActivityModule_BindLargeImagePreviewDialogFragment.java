/*
 * Declares the Dagger Android injector for LargeImagePreviewDialogFragment: a fragment-scoped
 * subcomponent, a factory that builds an injector from each dialog instance, and an abstract
 * method returning that factory under the wildcard AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;

public abstract class ChatActivityModule_BindLargeImagePreviewDialogFragment {

    @FragmentScope
    public interface LargeImagePreviewDialogFragmentSubcomponent extends AndroidInjector<LargeImagePreviewDialogFragment> {

        /**
         * create takes the dialog that is about to be injected.
         */
        public interface Factory extends AndroidInjector.Factory<LargeImagePreviewDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<LargeImagePreviewDialogFragment> create(LargeImagePreviewDialogFragment largeImagePreviewDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(LargeImagePreviewDialogFragment largeImagePreviewDialogFragment);
    }

    /**
     * The private constructor prevents instantiation of this declaration holder.
     */
    private ChatActivityModule_BindLargeImagePreviewDialogFragment() {
    }

    /**
     * Exposes the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LargeImagePreviewDialogFragmentSubcomponent.Factory factory);
}
