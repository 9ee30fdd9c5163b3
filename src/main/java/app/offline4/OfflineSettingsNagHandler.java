/*
 * On each resume of the observed activity, decides from the injected ParamState whether to send
 * the user to the offline settings screen or show a reminder dialog. If settings should open, a
 * TabsActivity is watched through its offline LiveData until it reports false, while a
 * SingleTabActivity opens settings at once. Otherwise, a due nag dialog is shown and ParamState is
 * told about it. Opening settings pushes the settings destination onto a DynamicMenuHost's stack
 * manager. The nested dialog does the same from its positive button.
 */
package app.offline4;

import host.DynamicMenuHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.sdk.offline.ParamState;

import app.alertdialog.ThemedDialogFragment;

import app.ui.components.LifecycleDispatcher;

import app.res.ResourceIds2;
import app.res.ResourceIdsF;

import logging.Logger;

import javax.inject.Inject;

/** OfflineSettingsNagHandler nags the user to manually enable offline mode. */
public class OfflineSettingsNagHandler
    extends LifecycleDispatcher<androidx.appcompat.app.AppCompatActivity> {

  @NonNull private final ParamState settingsHandler;
  /**
   * Keeps the observer registered on a TabsActivity so that removeOfflineObserver can detach that
   * same object later; it is null until the first registration.
   */
  @Nullable private Observer<Boolean> offlineObserver = null;

  @Inject
  OfflineSettingsNagHandler(
      @NonNull androidx.appcompat.app.AppCompatActivity activity,
      @NonNull ParamState settingsHandler) {
    super(activity);
    this.settingsHandler = settingsHandler;
    // Registered in the constructor, so the check runs on every resume event the dispatcher
    // delivers for this activity.
    addCallback(Lifecycle.Event.ON_RESUME, this::showNagIfNeeded);
  }

  private void showNagIfNeeded(@NonNull androidx.appcompat.app.AppCompatActivity resumedActivity) {
    if (settingsHandler == null) return;
    // This branch returns before the nag check, so one resume never both opens settings and shows
    // the dialog. An activity of neither tab type gets neither.
    if (settingsHandler.shouldOpenOfflineSettings()) {
      if (resumedActivity instanceof com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity) {
        // The observer is stored in the field before being attached, because removal needs the
        // identical object.
        offlineObserver =
            offline -> onOfflineChanged(resumedActivity, offline);
        ((com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity) resumedActivity)
            .getOfflineLiveData().observe(resumedActivity, offlineObserver);
      } else if (resumedActivity instanceof com.zennetec.mobilesky.ui.SingleTabActivity) {
        openOfflineSettings(resumedActivity);
      }
      return;
    }

    if (settingsHandler.shouldShowNag()) {
      // onNagShown runs right after show() is requested, so ParamState records the nag even though
      // the fragment transaction that displays the dialog completes later.
      showNagDialog(resumedActivity, settingsHandler.getLatestTime());
      settingsHandler.onNagShown();
    }
  }

  @Nullable
  private com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager findStackManager(
      @NonNull androidx.appcompat.app.AppCompatActivity activity) {
    if (activity instanceof DynamicMenuHost) {
      return ((DynamicMenuHost) activity).getStackManagerProvider().get();
    }
    return null;
  }

  private void onOfflineChanged(
      @NonNull androidx.appcompat.app.AppCompatActivity activity, @Nullable Boolean offline) {
    // Settings open only once the LiveData reports false. The observer is then removed so that
    // later changes do not push the screen again.
    if (!offline) {
      openOfflineSettings(activity);
      removeOfflineObserver(activity);
    }
  }

  private void removeOfflineObserver(
      @NonNull androidx.appcompat.app.AppCompatActivity activity) {
    // The cast to TabsActivity holds because the observer is created only in the TabsActivity
    // branch of showNagIfNeeded, and removal is reached only through that observer.
    if (offlineObserver != null) {
      ((com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity) activity)
          .getOfflineLiveData().removeObserver(offlineObserver);
    }
  }

  private void showNagDialog(
      @NonNull androidx.appcompat.app.AppCompatActivity activity, long latestTime) {
    // latestTime is formatted as a readable duration using the app's duration format string, then
    // inserted into the message text.
    String duration =
        DateTimeUtils.formatDuration(
            latestTime,
            activity.getResources(),
            true,
            activity.getString(ResourceIds2.duration_format_text));
    NagDialogFragment.newInstance(
            activity.getString(ResourceIds2.offline_nag_title),
            activity.getString(ResourceIds2.offline_nag_message, duration),
            activity.getString(ResourceIds2.offline_nag_positive_button),
            activity.getString(ResourceIds2.offline_nag_negative_button))
        .show(activity.getSupportFragmentManager(), "nag_tag");
  }

  private void openOfflineSettings(androidx.appcompat.app.AppCompatActivity activity) {
    final com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager stackManager =
        findStackManager(activity);
    // Without a stack manager the request is logged and dropped; nothing retries it.
    if (null != stackManager) {
      stackManager.pushScreen(com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment
              .destination());
    } else {
      Logger.log("fragment stack manager is null when opening offline settings fragment");
    }
  }
  /**
   * NagDialogFragment is a dialog to nag the user to manually turn on offline mode, redirecting to
   * the offline settings screen when the user clicks the positive button.
   */
  public static class NagDialogFragment extends ThemedDialogFragment {

    /**
     * Looks the host up through getActivity(), which returns null while the dialog is detached;
     * instanceof is then false and null is returned.
     */
    @Nullable
    private com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
        findStackManager() {
      if (getActivity() instanceof DynamicMenuHost) {
        return ((DynamicMenuHost) getActivity()).getStackManagerProvider().get();
      }
      return null;
    }

    /**
     * Returns a NagDialogFragment instance with the specified dialog attributes.
     *
     * @param title The title of the nag dialog.
     * @param message The message of the nag dialog.
     * @param gotoButtonText The positive-action button text, if the user clicks on this button it
     *     will redirect to the offline settings screen.
     * @param notNowButtonText The negative-action button text.
     */
    @NonNull
    public static NagDialogFragment newInstance(
        @NonNull String title,
        @NonNull String message,
        @NonNull String gotoButtonText,
        @NonNull String notNowButtonText) {
      NagDialogFragment dialog = new NagDialogFragment();
      // The title, message and both button texts are stored in the dialog's arguments together
      // with the nag dialog theme.
      dialog.setDialogArgumentsWithTheme(
          title, message, gotoButtonText, notNowButtonText, ResourceIdsF.NagDialogTheme);
      return dialog;
    }

    private void openOfflineSettings() {
      final com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager stackManager =
          findStackManager();
      if (null != stackManager) {
          stackManager.pushScreen(com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment
              .destination());
      } else {
        Logger.log("fragment stack manager is null when opening offline settings fragment");
      }
    }

    @Override
    protected void onPositiveClick(@NonNull android.content.DialogInterface dialog, int which) {
      // The superclass handler runs first, and the settings screen is pushed afterwards.
      super.onPositiveClick(dialog, which);
      openOfflineSettings();
    }
  }
}
