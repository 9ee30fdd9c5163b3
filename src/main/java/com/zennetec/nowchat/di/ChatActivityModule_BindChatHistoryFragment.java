package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Registers the chat history fragment's injector factory; never instantiated.
 */
public abstract class ChatActivityModule_BindChatHistoryFragment {

    /**
     * FragmentScope bindings last only as long as one history fragment.
     */
    @FragmentScope
    public interface ChatHistoryFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object chatHistoryFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object chatHistoryFragment);
    }

    private ChatActivityModule_BindChatHistoryFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatHistoryFragmentSubcomponent.Factory factory);
}
