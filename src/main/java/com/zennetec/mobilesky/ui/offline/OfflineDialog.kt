/*
 * Shows a themed confirmation dialog whose buttons report to the controlling fragment: positive
 * calls setSyncing(true), negative calls onSyncCancelled.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.res.ResourceIdsF

class OfflineDialog(
	controller: Fragment,
	title: String?, message: String?, positiveMessage: String?, negativeMessage: String?
) : OfflineSyncBaseFragment() {

	/**
	 * The unchecked cast throws ClassCastException at construction if the controller does not
	 * implement Callbacks.
	 */
	private val callbacks = controller as OfflineSyncBaseFragment.Callbacks

	init {
		setDialogArgumentsWithTheme(
			title, message, positiveMessage, negativeMessage,
			ResourceIdsF.dialog_theme
		)
	}

	protected override fun onPositiveClick(dialog: DialogInterface, which: Int) {
		callbacks.setSyncing(true)
	}

	override fun onNegativeClick(dialog: DialogInterface, which: Int) {
		callbacks.onSyncCancelled()
	}
}
