/*
 * Sets the OfflineModeTracker field and the theme colors LiveData field on an
 * OfflineDownloadFragment through two static methods. Each method assigns one field, and the two
 * may be called in either order.
 */
package app.offline4;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.res.OfflineModeTracker;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class OfflineDownloadFragmentInjector implements MembersInjector<OfflineDownloadFragment> {
  // Members are set through the static methods below.
  @Override
  public void injectMembers(OfflineDownloadFragment instance) {
  }

  public static void injectViewModel(@NonNull OfflineDownloadFragment instance,
      OfflineModeTracker viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectLiveData(@NonNull OfflineDownloadFragment instance,
      LiveData<ThemeColors> liveData) {
    instance.liveData = liveData;
  }
}
