/*
 * Declares the Dagger Android injector for CitationsBottomSheetFragment. A fragment-scoped
 * subcomponent injects the fragment, its factory builds one injector per fragment instance passed
 * in, and an abstract method exposes that factory under the wildcard AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment;

public abstract class ChatActivityModule_BindCitationsBottomSheetFragment {

    @FragmentScope
    public interface CitationsBottomSheetFragmentSubcomponent extends AndroidInjector<CitationsBottomSheetFragment> {

        public interface Factory extends AndroidInjector.Factory<CitationsBottomSheetFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<CitationsBottomSheetFragment> create(CitationsBottomSheetFragment citationsBottomSheetFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(CitationsBottomSheetFragment citationsBottomSheetFragment);
    }

    /**
     * Private constructor: this class only groups declarations and is never instantiated.
     */
    private ChatActivityModule_BindCitationsBottomSheetFragment() {
    }

    /**
     * Takes the concrete factory and returns it as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CitationsBottomSheetFragmentSubcomponent.Factory factory);
}
