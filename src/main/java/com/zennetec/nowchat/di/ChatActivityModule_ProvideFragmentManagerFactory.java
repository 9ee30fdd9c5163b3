/*
 * Supplies a FragmentManager by reading a FragmentActivity from the held provider and passing it
 * to the static ChatActivityModule.provideFragmentManager, not the Companion one. Nothing is
 * cached, so every get call repeats both the lookup and the module call.
 */
package com.zennetec.nowchat.di;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
    private final Provider<FragmentActivity> activityProvider;

    public ChatActivityModule_ProvideFragmentManagerFactory(Provider<FragmentActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentManager get() {
        // The activity is read at request time, not at construction.
        return provideFragmentManager(activityProvider.get());
    }

    public static ChatActivityModule_ProvideFragmentManagerFactory create(javax.inject.Provider<FragmentActivity> activityProvider) {
        // Adapts a javax.inject provider so both overloads end with a dagger.internal Provider in
        // the field.
        return new ChatActivityModule_ProvideFragmentManagerFactory(Providers.asDaggerProvider(activityProvider));
    }

    public static ChatActivityModule_ProvideFragmentManagerFactory create(Provider<FragmentActivity> activityProvider) {
        return new ChatActivityModule_ProvideFragmentManagerFactory(activityProvider);
    }

    public static FragmentManager provideFragmentManager(FragmentActivity activity) {
        // A null from the module raises a NullPointerException here.
        return Preconditions.checkNotNull(ChatActivityModule.provideFragmentManager(activity));
    }
}
