/*
 * Declares the Dagger Android injector for ErrorDialogFragment: a fragment-scoped subcomponent,
 * its factory, and an abstract binding that re-types the factory for general use.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.ErrorDialogFragment;

public abstract class ChatActivityModule_BindErrorDialogFragment {

    @FragmentScope
    public interface ErrorDialogFragmentSubcomponent extends AndroidInjector<ErrorDialogFragment> {

        /**
         * create receives the ErrorDialogFragment that is about to be injected.
         */
        public interface Factory extends AndroidInjector.Factory<ErrorDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<ErrorDialogFragment> create(ErrorDialogFragment errorDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(ErrorDialogFragment errorDialogFragment);
    }

    /**
     * No instances are needed, so the constructor is private.
     */
    private ChatActivityModule_BindErrorDialogFragment() {
    }

    /**
     * Returns the concrete factory typed as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ErrorDialogFragmentSubcomponent.Factory factory);
}
