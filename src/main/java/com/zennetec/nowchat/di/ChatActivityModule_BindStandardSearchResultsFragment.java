package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the standard search results fragment's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindStandardSearchResultsFragment {

    /**
     * Scoped bindings live per search results fragment.
     */
    @FragmentScope
    public interface StandardSearchResultsFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object standardSearchResultsFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object standardSearchResultsFragment);
    }

    private ChatActivityModule_BindStandardSearchResultsFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StandardSearchResultsFragmentSubcomponent.Factory factory);
}
