/*
 * Abstract dialog base that is kept when its activity is recreated, plus the Callbacks contract
 * through which the sync dialogs show progress, results and alerts, and report retry, cancel,
 * completion and dismissal.
 */
package com.zennetec.mobilesky.ui.offline;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import app.alertdialog.ThemedDialogFragment;

import java.util.List;

/**
 * Retained base dialog for the offline sync UI.
 */
public abstract class OfflineSyncBaseFragment extends ThemedDialogFragment {

  OfflineSyncBaseFragment() {
    // With retain-instance set, the fragment object and the callbacks it holds outlive activity
    // recreation, so a dialog opened mid-sync is not rebuilt without them.
    setRetainInstance(true);
  }

  public interface Callbacks {

    void showProgress(AppCompatActivity activity);

    void setSyncing(boolean syncing);

    /**
     * @param result Offline sync result
     */
    void showResult(AppCompatActivity activity, OfflineSyncResult result);

    app.livedata.SingleLiveEvent2<OfflineSyncResult> getResults();

    void onRetry();

    void showAlerts(AppCompatActivity activity, List<AlertModel> alerts);

    void onSyncCancelled();

    void onSyncComplete();

    void onDialogDismissed();
  }
}
