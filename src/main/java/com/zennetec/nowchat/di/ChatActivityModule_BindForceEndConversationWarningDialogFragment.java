/*
 * Declares the Dagger Android injector for ChatClosePromptDialogFragment, even though the class
 * name refers to a force-end-conversation warning. The fragment-scoped subcomponent injects the
 * dialog, and its factory is exposed under the wildcard AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment;

public abstract class ChatActivityModule_BindForceEndConversationWarningDialogFragment {

    /**
     * Look this up by ChatClosePromptDialogFragment; the enclosing class name does not mention
     * that type.
     */
    @FragmentScope
    public interface ChatClosePromptDialogFragmentSubcomponent extends AndroidInjector<ChatClosePromptDialogFragment> {

        /**
         * create takes the dialog instance and builds the injector for it.
         */
        public interface Factory extends AndroidInjector.Factory<ChatClosePromptDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<ChatClosePromptDialogFragment> create(ChatClosePromptDialogFragment chatClosePromptDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(ChatClosePromptDialogFragment chatClosePromptDialogFragment);
    }

    private ChatActivityModule_BindForceEndConversationWarningDialogFragment() {
    }

    /**
     * Exposes the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatClosePromptDialogFragmentSubcomponent.Factory factory);
}
