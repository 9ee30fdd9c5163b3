/*
 * Declares the Dagger Android injector for StandardSearchResultsFragment: a fragment-scoped
 * subcomponent, its factory built from the fragment instance, and an abstract method exposing that
 * factory under the general AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment;

public abstract class ChatActivityModule_BindStandardSearchResultsFragment {

    @FragmentScope
    public interface StandardSearchResultsFragmentSubcomponent extends AndroidInjector<StandardSearchResultsFragment> {

        /**
         * create receives the search-results fragment being injected.
         */
        public interface Factory extends AndroidInjector.Factory<StandardSearchResultsFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<StandardSearchResultsFragment> create(StandardSearchResultsFragment standardSearchResultsFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(StandardSearchResultsFragment standardSearchResultsFragment);
    }

    /**
     * The private constructor stops this declaration holder from being instantiated.
     */
    private ChatActivityModule_BindStandardSearchResultsFragment() {
    }

    /**
     * Exposes the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StandardSearchResultsFragmentSubcomponent.Factory factory);
}
