package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the start new conversation warning dialog's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindStartNewConversationWarningDialogFragment {

    /**
     * Each warning dialog gets a fresh FragmentScope subcomponent.
     */
    @FragmentScope
    public interface StartNewConversationWarningDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object startNewConversationWarningDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object startNewConversationWarningDialogFragment);
    }

    private ChatActivityModule_BindStartNewConversationWarningDialogFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartNewConversationWarningDialogFragmentSubcomponent.Factory factory);
}
