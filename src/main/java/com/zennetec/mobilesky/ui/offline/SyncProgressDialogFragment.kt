/*
 * Shows an indeterminate, non-cancelable progress dialog during a sync and hands the outcome to
 * the controller. The title and message strings are stored as dialog arguments at construction and
 * read back in onCreateDialog. onCreate subscribes to the controller's results, and a delivered
 * result dismisses the dialog before being routed by its status.
 */
package com.zennetec.mobilesky.ui.offline

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.res.ResourceIds
import app.res.ResourceIdsF

/**
 * A dialog displaying the sync progress. This is a [ProgressDialog] without positive or negative
 * buttons that dismisses itself once a sync result is received.
 */
class SyncProgressDialogFragment(
    private val syncController: OfflineSyncBaseFragment.Callbacks,
    private val appCompatActivity: AppCompatActivity
) : OfflineSyncBaseFragment() {

    init {
        setDialogArgumentsWithTheme(
            appCompatActivity.getString(ResourceIds.syncProgressTitle),
            appCompatActivity.getString(ResourceIds.syncProgressMessage),
            null,
            null,
            ResourceIdsF.dialogTheme
        )
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using this fragment as the lifecycle owner stops delivery once the fragment is
        // destroyed.
        syncController.results.observe(this) { result ->
            // Dismiss the progress dialog, then hand the result to the controller.
            dismiss()

            // ALERT shows the alerts, SUCCESS shows progress again, and ERROR and REQUEST_FAILED
            // show the result; any other status only dismisses.
            when (result.status) {
                OfflineSyncResult.Status.ALERT ->
                    syncController.showAlerts(appCompatActivity, result.alerts)

                OfflineSyncResult.Status.SUCCESS ->
                    syncController.showProgress(appCompatActivity)

                OfflineSyncResult.Status.ERROR, OfflineSyncResult.Status.REQUEST_FAILED ->
                    syncController.showResult(appCompatActivity, result)

                else -> Unit
            }
        }
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val progressDialog =
            ProgressDialog.show(context, safeArguments.getString("TITLE"), safeArguments.getString("MESSAGE"))
        // Back presses and outside touches cannot close it, so it stays until a result arrives and
        // dismiss runs.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.isIndeterminate = true
        return progressDialog
    }
}
