package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the full screen carousel fragment's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindFullScreenCarouselFragment {

    /**
     * Scoped bindings live per carousel fragment instance.
     */
    @FragmentScope
    public interface FullScreenCarouselFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object fullScreenCarouselFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object fullScreenCarouselFragment);
    }

    private ChatActivityModule_BindFullScreenCarouselFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FullScreenCarouselFragmentSubcomponent.Factory factory);
}
