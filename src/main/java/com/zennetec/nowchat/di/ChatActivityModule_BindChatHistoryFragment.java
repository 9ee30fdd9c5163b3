/*
 * Declares the Dagger Android injector for ChatHistoryFragment: a fragment-scoped subcomponent
 * with its own factory, plus an abstract binding that exposes the factory under the wildcard
 * AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.ChatHistoryFragment;

public abstract class ChatActivityModule_BindChatHistoryFragment {

    @FragmentScope
    public interface ChatHistoryFragmentSubcomponent extends AndroidInjector<ChatHistoryFragment> {

        /**
         * Given a ChatHistoryFragment, create returns an injector for that fragment instance.
         */
        public interface Factory extends AndroidInjector.Factory<ChatHistoryFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<ChatHistoryFragment> create(ChatHistoryFragment chatHistoryFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(ChatHistoryFragment chatHistoryFragment);
    }

    private ChatActivityModule_BindChatHistoryFragment() {
    }

    /**
     * Re-types the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatHistoryFragmentSubcomponent.Factory factory);
}
