/*
 * Produces an OfflineSettingsNagHandler on each get(). It resolves the current AppCompatActivity
 * and the ParamState from its two providers and passes them to the handler's constructor through
 * newInstance.
 */
package app.offline4;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.sdk.offline.ParamState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NagDialogProvider implements Factory<OfflineSettingsNagHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ParamState> settingsHandlerProvider;

  public NagDialogProvider(Provider<AppCompatActivity> activityProvider,
      Provider<ParamState> settingsHandlerProvider) {
    this.activityProvider = activityProvider;
    this.settingsHandlerProvider = settingsHandlerProvider;
  }

  @Override
  public OfflineSettingsNagHandler get() {
    return newInstance(activityProvider.get(), settingsHandlerProvider.get());
  }

  public static NagDialogProvider create(Provider<AppCompatActivity> activityProvider,
      Provider<ParamState> settingsHandlerProvider) {
    return new NagDialogProvider(activityProvider, settingsHandlerProvider);
  }

  /**
   * The handler registers an ON_RESUME callback in its constructor, so every handler built here
   * starts reacting to the given activity's resumes.
   */
  public static OfflineSettingsNagHandler newInstance(AppCompatActivity activity,
      ParamState settingsHandler) {
    return new OfflineSettingsNagHandler(activity, settingsHandler);
  }
}
