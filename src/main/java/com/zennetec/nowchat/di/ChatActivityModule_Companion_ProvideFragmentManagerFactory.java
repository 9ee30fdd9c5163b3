/*
 * Supplies a FragmentManager for Dagger by taking a FragmentActivity from the held provider and
 * passing it to ChatActivityModule.Companion.provideFragmentManager. Nothing is cached here, so
 * each get call reads the activity provider and calls the module method again.
 */
package com.zennetec.nowchat.di;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatActivityModule_Companion_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
    private final Provider<FragmentActivity> activityProvider;

    public ChatActivityModule_Companion_ProvideFragmentManagerFactory(Provider<FragmentActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentManager get() {
        // The activity is fetched only when a manager is requested, not when the factory is built.
        return provideFragmentManager(activityProvider.get());
    }

    public static ChatActivityModule_Companion_ProvideFragmentManagerFactory create(javax.inject.Provider<FragmentActivity> activityProvider) {
        // Providers.asDaggerProvider adapts a javax.inject provider, so both create overloads
        // store the same Provider type.
        return new ChatActivityModule_Companion_ProvideFragmentManagerFactory(Providers.asDaggerProvider(activityProvider));
    }

    public static ChatActivityModule_Companion_ProvideFragmentManagerFactory create(Provider<FragmentActivity> activityProvider) {
        return new ChatActivityModule_Companion_ProvideFragmentManagerFactory(activityProvider);
    }

    public static FragmentManager provideFragmentManager(FragmentActivity activity) {
        // checkNotNull turns a null result from the module into a NullPointerException instead of
        // handing null to a dependent.
        return Preconditions.checkNotNull(ChatActivityModule.Companion.provideFragmentManager(activity));
    }
}
