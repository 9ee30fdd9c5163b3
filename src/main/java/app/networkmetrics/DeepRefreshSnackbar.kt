/*
 * Shows an error snackbar with an action when RefreshController emits an event, and keeps it
 * visible across activity recreation. restoreState subscribes to events for AppCompatActivity
 * instances only, and re-shows the snackbar when the saved bundle says it was showing; saveState
 * writes that flag. The shown snackbar is held weakly, set by its onShown callback and cleared on
 * dismissal, so saveState and onRefreshSignal read visibility from that single reference.
 */
package app.networkmetrics

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.res.ResourceIds
import app.model.ThemeColorsLiveData
import app.res.ResourceIds2
import app.session.RefreshController
import app.ui4.LifecycleDisposer
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.utils.SnackbarHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.lang.ref.WeakReference

/**
 * Handles showing and management of the "deep refresh" snackbar state.
 */
class DeepRefreshSnackbar(
    private val activity: Activity,
    private val instanceUpgradeActionsManager: RefreshController,
    private val themeColorsLiveData: ThemeColorsLiveData
) {

    /**
     * Weak so this object does not keep the snackbar and its views alive; an empty reference means
     * none is tracked.
     */
    private var snackbarRef: WeakReference<Snackbar?> = WeakReference(null)

    /**
     * Subscribes to the manager's events and shows the snackbar again if it was shown before.
     */
    @SuppressLint("CheckResult")
    fun restoreState(savedInstanceState: Bundle?) {
        if (activity is AppCompatActivity) {
            // Listen for upgrade signals bound to the activity's lifecycle
            LifecycleDisposer.lifecycleAndroid(activity, instanceUpgradeActionsManager.getEvents())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { onRefreshSignal() }
        }

        // A null bundle and a missing key both read as not showing.
        if (savedInstanceState?.getBoolean(KEY_SHOWING_DEEPREFRESH_SNACK_BAR) == true) {
            showSnackbar()
        }
    }

    /**
     * Saves whether the snack bar is currently being shown.
     */
    fun saveState(outState: Bundle) {
        val isSnackBarShowing = (snackbarRef.get()?.isShown() ?: false)
        outState.putBoolean(KEY_SHOWING_DEEPREFRESH_SNACK_BAR, isSnackBarShowing)
    }

    /**
     * A signal while the snackbar is visible is ignored: takeIf yields the visible snackbar, so
     * the elvis branch does not run.
     */
    private fun onRefreshSignal() {
        snackbarRef.get()
            .takeIf { it?.isShown() == true }
            ?: showSnackbar()
    }

    /**
     * If the helper returns null nothing is shown; the snackbar attaches to application_layout, or
     * to the content view when that id is not found.
     */
    private fun showSnackbar() {
        SnackbarHelper
            .createErrorSnackbarWithAction(
                activity.getString(ResourceIds2.deep_refresh_snackbar_title),
                themeColorsLiveData.value,
                instanceUpgradeActionsManager,
            )
            ?.show(activity.findViewById(ResourceIds.application_layout) ?: activity.findViewById(android.R.id.content))
            ?.addCallback(
                object : Snackbar.Callback() {
                    override fun onShown(sb: Snackbar) {
                        super.onShown(sb)
                        snackbarRef = WeakReference(sb)
                    }

                    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                        snackbarRef = WeakReference(null)
                    }
                }
            )
    }

    companion object {
        private const val KEY_SHOWING_DEEPREFRESH_SNACK_BAR = "showing_deep_refresh_snack_bar"
    }
}
