/*
 * Declares the Dagger Android injector for StartNewConversationWarningDialogFragment. A
 * fragment-scoped subcomponent injects the dialog, its factory creates one injector for each
 * dialog instance it is given, and an abstract method presents that factory under the wildcard
 * AndroidInjector.Factory type so it can be handled like the other fragment factories.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment;

public abstract class ChatActivityModule_BindStartNewConversationWarningDialogFragment {

    @FragmentScope
    public interface StartNewConversationWarningDialogFragmentSubcomponent extends AndroidInjector<StartNewConversationWarningDialogFragment> {

        /**
         * create takes the dialog instance to inject.
         */
        public interface Factory extends AndroidInjector.Factory<StartNewConversationWarningDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<StartNewConversationWarningDialogFragment> create(StartNewConversationWarningDialogFragment startNewConversationWarningDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(StartNewConversationWarningDialogFragment startNewConversationWarningDialogFragment);
    }

    /**
     * Private constructor; this class only groups declarations.
     */
    private ChatActivityModule_BindStartNewConversationWarningDialogFragment() {
    }

    /**
     * Returns the concrete factory typed as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartNewConversationWarningDialogFragmentSubcomponent.Factory factory);
}
