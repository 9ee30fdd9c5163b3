package app.indoor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.mapbox.mapboxsdk.maps.MapView

/**
 * Holds the map view and forwards lifecycle events to it.
 */
internal class MapViewHolder(context: Context, lifecycle: Lifecycle, private val savedStateProviderKey: String) : Destroyable,
    DefaultLifecycleObserver {

    /**
     * The view is built eagerly; its lifecycle is driven only by the observer callbacks below.
     */
    private val mapView: MapView = MapView(context)
    private var controller: MapController? = null

    companion object {}

    init {
        // Registering here means lifecycle events already passed are replayed, so onCreate runs
        // even when the holder is created late.
        lifecycle.addObserver(this)
    }

    /**
     * Requests the map and creates the controller once it is available.
     *
     * @param styleReadyCallback Called with the controller once the map is available.
     * @param attributionCallback Called with the attributions of the map sources.
     */
    fun setCallbacks(styleReadyCallback: ((MapController) -> Unit)?, attributionCallback: ((List<String>) -> Unit)?) {
        // A new controller is made each time the map is delivered, replacing the previous one.
        mapView.getMapAsync { mapLibreMap ->
            val controller = MapControllerImpl(mapLibreMap)
            this@MapViewHolder.controller = controller
            styleReadyCallback?.invoke(controller)
        }

        // Attributions need the controller, so if this fires before the map is delivered the
        // callback is skipped.
        mapView.addOnDidFinishLoadingStyleListener {
            controller?.getAttributions()?.apply {
                attributionCallback?.invoke(this)
            }
        }
    }

    /**
     * Get the current view, whatever it may be.
     *
     * @return A non-null view reference.
     */
    fun getView(): View {
        return mapView
    }

    /**
     * Reflects the map view's own destroyed flag, which onDestroy sets.
     */
    override fun isDestroyed(): Boolean = mapView.isDestroyed

    // Inherited from LifecycleObserver //

    override fun onCreate(owner: LifecycleOwner) {
        /**
         * The MapView state is saved and restored through the owner's SavedStateRegistry.
         */
        if (owner is SavedStateRegistryOwner) {
            // Unregister first because registering a key that is already present throws, as on a
            // repeated onCreate for the same owner.
            owner.savedStateRegistry.unregisterSavedStateProvider(savedStateProviderKey)
            owner.savedStateRegistry.registerSavedStateProvider(savedStateProviderKey) {
                val bundle = Bundle()
                mapView.onSaveInstanceState(bundle)
                bundle
            }
            // Consuming returns the restored bundle once; later reads for the key give null, which
            // the view treats as a fresh start.
            val savedInstanceState = owner.savedStateRegistry.consumeRestoredStateForKey(savedStateProviderKey)
            mapView.onCreate(savedInstanceState)
        } else {
            mapView.onCreate(null)
        }
    }

    /**
     * Start and stop, resume and pause, and create and destroy are forwarded one to one.
     */
    override fun onStart(owner: LifecycleOwner) {
        mapView.onStart()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView.onStop()
    }
}
