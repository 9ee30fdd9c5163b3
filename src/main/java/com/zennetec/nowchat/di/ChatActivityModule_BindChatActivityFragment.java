package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binds the chat fragment's injector factory into the activity graph; never instantiated.
 */
public abstract class ChatActivityModule_BindChatActivityFragment {

    /**
     * Each injected fragment gets its own FragmentScope subcomponent.
     */
    @FragmentScope
    public interface ChatFragmentSubcomponent extends AndroidInjector {

        public interface Factory extends AndroidInjector.Factory {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector create(Object chatFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(Object chatFragment);
    }

    private ChatActivityModule_BindChatActivityFragment() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory factory);
}
