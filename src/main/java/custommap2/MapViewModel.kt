/*
 * Holds map screen state for the UI: the current map and its derived title, visibility, the
 * enabled flag, the loading state and a selected node. Each is kept in a MutableLiveData and
 * exposed as read-only LiveData. Setters use postValue, so they can be called from any thread, and
 * observers get the value later on the main thread; if several posts land before that, observers
 * see only the last one. Loading changes also start and stop a performance trace, and the start
 * pin is drawn through a MapViewController passed in by the caller.
 */
package custommap2

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.custommap.LoadState
import app.custommap.PerformanceTraceRepository
import app.model.ThemeColors
import app.res.StringRes
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.zennetec.mobilesky.utils.toHexString
import timber.log.Timber

class MapViewModel @javax.inject.Inject constructor(
    private val resources: Resources,
    private val customMapIconFactory: MarkerHtmlBuilder,
    private val customMapPerformanceTracker: PerformanceTraceRepository,
    private val themeColors: ThemeColors,
) : ViewModel() {

    /**
     * Changed only through updateMpiData, and null until that is first called.
     */
    var mpiData: MPIData? = null
        private set
    private val enabled = MutableLiveData(false)
    private val loadingState = MutableLiveData(LoadState.LOADING)
    private val node  = MutableLiveData<MPINavigatable.MPINode?>(null)
    private val visible = MutableLiveData(false)
    private val mapSource = MutableLiveData<MPIMap>()
    val map: LiveData<MPIMap> = mapSource
    val visibleLiveData: LiveData<Boolean> = visible
    var selectedFloor: String? = null
    /**
     * Recomputed for each new map value, and only while the title has an active observer; it holds
     * no value before any map is set.
     */
    val mapTitle: LiveData<String> = map.map { buildTitle(it) }

    private fun buildTitle(mpiMap: MPIMap): String {
        return resources.getString(StringRes.map_title, mpiMap.name)
    }

    fun setMapData(map: MPIMap) {
        mapSource.postValue(map)
    }

    fun setVisible(isVisible: Boolean) {
        visible.postValue(isVisible)
    }

    /**
     * A null start location returns early and leaves existing pins in place. Otherwise all pins
     * are cleared first, so only the new start pin is shown, colored with the theme map color as a
     * hex string.
     */
    fun showStartLocationPin(mapViewController: MapViewController, startLocation: MPINavigatable.MPINode?) {
        if (startLocation == null) {
            Timber.d("Start Location is null - skipping add edit location pin icon")
            return
        }

        mapViewController.clearPins()
        mapViewController.showStartPin(startLocation, customMapIconFactory.buildIconHtml(themeColors.mapColor.toHexString()))
    }

    fun setNode(mpiNode: MPINavigatable.MPINode) {
        node.postValue(mpiNode)
    }

    fun setEnabled(enable: Boolean) {
        enabled.postValue(enable)
    }

    fun updateMpiData(mpiData: MPIData) {
        this.mpiData = mpiData
    }

    /**
     * Stops the trace that showLoading starts; both methods post the state before touching the
     * trace.
     */
    fun showSuccess() {
        loadingState.postValue(LoadState.SUCCESS)
        customMapPerformanceTracker.stopTrace()
    }

    fun showLoading() {
        loadingState.postValue(LoadState.LOADING)
        customMapPerformanceTracker.startTrace()
    }


    private val loadingStateLiveData: LiveData<LoadState> = loadingState

    fun getLoadingState(): LiveData<LoadState> {
        return loadingStateLiveData
    }

    private val enabledLiveData: LiveData<Boolean> = enabled

    fun getEnabled(): LiveData<Boolean> {
        return enabledLiveData
    }

    private val nodeLiveData : LiveData<MPINavigatable.MPINode?> = node

    fun getNode(): LiveData<MPINavigatable.MPINode?> {
        return nodeLiveData
    }
}
