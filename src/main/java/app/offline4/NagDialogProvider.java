package app.offline4;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.sdk.offline.ParamState;

import dagger.internal.Factory;

/**
 * Exposes only the static constructor; the handler is built with an activity and settings handler.
 */
public final class NagDialogProvider implements Factory<OfflineSettingsNagHandler> {
  public static OfflineSettingsNagHandler newInstance(AppCompatActivity activity,
      ParamState settingsHandler) {
    return new OfflineSettingsNagHandler(activity, settingsHandler);
  }
}
