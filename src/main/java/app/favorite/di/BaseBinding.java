package app.favorite.di;

import androidx.appcompat.app.AppCompatActivity;

import app.environment.EnvironmentLauncherHost;

/**
 * Activity-scoped bindings: the hosting activity is the environment launcher host.
 */
public class BaseBinding {
    public EnvironmentLauncherHost provideEnvironmentLauncherHost(AppCompatActivity activity) {
        return (EnvironmentLauncherHost) activity;
    }
}
