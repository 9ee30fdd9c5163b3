package app.favorite.di;

import androidx.appcompat.app.AppCompatActivity;

import app.environment.EnvironmentLauncherHost;

import dagger.internal.Preconditions;

/**
 * Supplies the launcher host for an activity, taken from the binding and passed through j.f before
 * it is handed out.
 */
public final class ActivityScopeFactory implements dagger.internal.Factory<EnvironmentLauncherHost> {
    public static EnvironmentLauncherHost provideFromActivity(
            BaseBinding binding,
            AppCompatActivity activity
    ) {
        return Preconditions.checkNotNullFromProvides(binding.provideEnvironmentLauncherHost(activity));
    }
}
