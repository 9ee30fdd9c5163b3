package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binds the chat close prompt dialog, though the class is named for the force end warning.
 */
public abstract class ChatActivityModule_BindForceEndConversationWarningDialogFragment {

    /**
     * One scoped subcomponent per close prompt dialog.
     */
    @FragmentScope
    public interface ChatClosePromptDialogFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object chatClosePromptDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object chatClosePromptDialogFragment);
    }

    private ChatActivityModule_BindForceEndConversationWarningDialogFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatClosePromptDialogFragmentSubcomponent.Factory factory);
}
