/*
 * Drives a progress dialog from one shared boolean LiveData. showDialog and hideDialog post true
 * or false from any thread. The observer that attachToHost registers shows or dismisses a
 * ProgressDialogFragment through that activity's fragment manager. Because LiveData replays its
 * latest value, a host attached after showDialog still gets the dialog.
 */
package com.zennetec.mobilesky.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.feedback.ProgressDialogFragment
import app.model.ThemeColorsLiveData
import javax.inject.Inject
/**
 * Shows or dismisses a loading dialog on the attached host's activity.
 */
class ActionLoaderManager @Inject constructor(private val themeColorsLiveData: ThemeColorsLiveData) {
    private val visibilityLiveData = MutableLiveData<Boolean>()

    /**
     * Clearing this activity's observers first keeps repeated attaches from stacking duplicate
     * observers. A host whose activity is not an AppCompatActivity is ignored.
     */
    fun attachToHost(host: ActionManager.ActionHost?) {
        (host?.activity as? AppCompatActivity)?.let { activity ->
            visibilityLiveData.removeObservers(activity)
            visibilityLiveData.observe(activity, Observer { visible ->
                showOrDismissDialog(activity, visible)
            })
        }
    }

    fun detachFromHost(host: ActionManager.ActionHost) {
        host.lifecycleOwner?.let {
            visibilityLiveData.removeObservers(it)
        }
    }

    fun hideDialog() {
        visibilityLiveData.postValue(false)
    }

    fun showDialog() {
        visibilityLiveData.postValue(true)
    }

    private fun showOrDismissDialog(activity: AppCompatActivity, visible: Boolean) {
        val fm = activity.supportFragmentManager
        val tag = ProgressDialogFragment.TAG
        val fragment = fm.findFragmentByTag(tag)
        if (visible) {
            // Reusing the fragment found by tag, together with the isAdded check, keeps a second
            // dialog from being shown over one already present.
            val dialog = fragment as? ProgressDialogFragment
                ?: ProgressDialogFragment.newInstance(null, false)
            dialog.setTheme(themeColorsLiveData)
            if (!dialog.isAdded) {
                dialog.show(fm, tag)
            }
        } else {
            (fragment as? ProgressDialogFragment)?.dismiss()
        }
    }
}
