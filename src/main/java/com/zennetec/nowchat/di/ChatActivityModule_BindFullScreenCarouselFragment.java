/*
 * Declares the Dagger Android injector for FullScreenCarouselFragment: a fragment-scoped
 * subcomponent, its factory keyed to the fragment instance, and an abstract binding that presents
 * the factory under the general AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment;

public abstract class ChatActivityModule_BindFullScreenCarouselFragment {

    @FragmentScope
    public interface FullScreenCarouselFragmentSubcomponent extends AndroidInjector<FullScreenCarouselFragment> {

        /**
         * create receives the carousel fragment and returns its injector.
         */
        public interface Factory extends AndroidInjector.Factory<FullScreenCarouselFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<FullScreenCarouselFragment> create(FullScreenCarouselFragment fullScreenCarouselFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(FullScreenCarouselFragment fullScreenCarouselFragment);
    }

    /**
     * Private constructor, since the class only holds declarations.
     */
    private ChatActivityModule_BindFullScreenCarouselFragment() {
    }

    /**
     * Re-types the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FullScreenCarouselFragmentSubcomponent.Factory factory);
}
