/*
 * Declares the Dagger Android injector for ChatFragment: a fragment-scoped subcomponent, its
 * factory, and an abstract binding that exposes that factory as a general AndroidInjector.Factory.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.ChatFragment;

public abstract class ChatActivityModule_BindChatActivityFragment {

    @FragmentScope
    public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {

        /**
         * create receives the fragment instance itself and returns an injector tied to it.
         */
        public interface Factory extends AndroidInjector.Factory<ChatFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<ChatFragment> create(ChatFragment chatFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(ChatFragment chatFragment);
    }

    /**
     * The private constructor keeps this holder class from being instantiated.
     */
    private ChatActivityModule_BindChatActivityFragment() {
    }

    /**
     * Accepts the specific factory and exposes it typed as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory factory);
}
