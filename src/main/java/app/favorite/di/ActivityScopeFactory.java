/*
 * Turns the current AppCompatActivity into an EnvironmentLauncherHost by delegating to a
 * BaseBinding module. get() resolves the activity from its provider on each call and forwards both
 * the module and the activity to provideFromActivity.
 */
package app.favorite.di;

import androidx.appcompat.app.AppCompatActivity;

import app.environment.EnvironmentLauncherHost;

import dagger.internal.Preconditions;

public final class ActivityScopeFactory implements dagger.internal.Factory<EnvironmentLauncherHost> {
    private final BaseBinding module;

    private final dagger.internal.Provider<AppCompatActivity> activityProvider;

    public ActivityScopeFactory(BaseBinding module, dagger.internal.Provider<AppCompatActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public EnvironmentLauncherHost get() {
        return provideFromActivity(module, activityProvider.get());
    }

    public static ActivityScopeFactory create(BaseBinding module, dagger.internal.Provider<AppCompatActivity> activityProvider) {
        return new ActivityScopeFactory(module, activityProvider);
    }

    public static EnvironmentLauncherHost provideFromActivity(
            BaseBinding binding,
            AppCompatActivity activity
    ) {
        // checkNotNullFromProvides fails fast when the module returns null, so consumers of
        // EnvironmentLauncherHost never receive a null binding.
        return Preconditions.checkNotNullFromProvides(binding.provideEnvironmentLauncherHost(activity));
    }
}
