package app.favorite.di;

import androidx.appcompat.app.AppCompatActivity;

import app.environment.EnvironmentLauncherHost;

import ew.j;

/**
 * Supplies the launcher host for an activity, taken from the binding and passed through j.f before
 * it is handed out.
 */
public final class ActivityScopeFactory implements ew.e_2<EnvironmentLauncherHost> {
    public static EnvironmentLauncherHost provideFromActivity(
            BaseBinding binding,
            AppCompatActivity activity
    ) {
        return j.f(binding.provideEnvironmentLauncherHost(activity));
    }
}
