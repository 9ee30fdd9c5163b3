/*
 * Gives each activity a DeepRefreshSnackbar and forwards creation and save-state events to it.
 * RefreshController is fetched from the Provider each time a state is created, not at injection.
 */
package app.networkmetrics

import android.app.Activity
import android.os.Bundle
import app.model.ThemeColorsLiveData
import app.session.RefreshController
import javax.inject.Inject
import javax.inject.Provider

class DeepRefreshSnackbarCallbacks @Inject constructor(
    private val instanceUpgradeActionsManager: Provider<RefreshController>,
    private val themeColorsLiveData: ThemeColorsLiveData
) : ActivityScopedCache<DeepRefreshSnackbar>() {

    override fun createState(activity: Activity): DeepRefreshSnackbar {
        return DeepRefreshSnackbar(
            activity,
            instanceUpgradeActionsManager.get(),
            themeColorsLiveData
        )
    }

    /**
     * Runs after the base pre-create step has stored the state, so getState finds it here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        getState(activity)?.restoreState(savedInstanceState)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        getState(activity)?.saveState(outState)
    }

}
