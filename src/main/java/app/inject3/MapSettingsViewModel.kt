/*
 * Drives the map settings screen. onAction launches one coroutine per action in viewModelScope and
 * routes it to a handler. Init and a confirmed cache clear read the cache size and the
 * accessibility settings, then publish a Ready state; a failure is logged as an event instead. A
 * clear request only emits a dialog effect. The switch actions write to the accessibility settings
 * without rebuilding the state.
 */
package app.inject3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accessibility.MapAccessibilitySettings
import app.core.EventHandler
import app.core.IndoorMapEvent
import app.inject3.MapSettingsContract.MapSettingsAction
import app.inject3.MapSettingsContract.MapSettingsEffect
import app.inject3.MapSettingsContract.MapSettingsState
import indoormap.domain.cache.ClearMapCacheUseCase
import indoormap.domain.cache.GetCacheSizeInBytesUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MapSettingsViewModel(
    private val indoorMapLogger: EventHandler,
    private val settingsScreenStringProvider: CacheSizeFormatter,
    private val accessibilityRepository: MapAccessibilitySettings,
    private val clearMapCacheUseCase: ClearMapCacheUseCase,
    private val getCacheSizeInBytesUseCase: GetCacheSizeInBytesUseCase
) : ViewModel() {

    /**
     * StateFlow keeps only the latest value, so each successful init or clear replaces the whole
     * state with a fresh Ready.
     */
    private val mutableState = MutableStateFlow<MapSettingsState>(MapSettingsState.Loading)
    val state: StateFlow<MapSettingsState> = mutableState

    /**
     * One extra buffer slot lets an effect be emitted without suspending when a collector is slow.
     * With no subscriber at all, this flow has no replay and drops the effect.
     */
    private val mutableEffects = MutableSharedFlow<MapSettingsEffect>(
        extraBufferCapacity = 1
    )
    val effects: SharedFlow<MapSettingsEffect> = mutableEffects

    private suspend fun showClearCacheDialog() {
        mutableEffects.emit(MapSettingsEffect.ShowClearCacheDialog)
    }

    private suspend fun handleClearCacheConfirmed() {
        // The cache is cleared first and the size read again afterwards, so the shown size
        // reflects the emptied cache. getOrThrow turns any failed Result into an exception, so one
        // catch covers every step.
        val newState = try {
            clearMapCacheUseCase().getOrThrow()
            val cacheSize = getCacheSizeInBytesUseCase().getOrThrow()
            MapSettingsState.Ready(
                cacheSizeReadable = settingsScreenStringProvider.format(cacheSize),
                showClearCacheOption = cacheSize > 0,
                showZoomIsEnabled = accessibilityRepository.loadSettings().getOrThrow().mapPatternsVisible,
                showMapPatternIsEnabled = accessibilityRepository.loadSettings().getOrThrow().zoomButtonsVisible
            )
        }
        catch (t: Throwable) {
            indoorMapLogger.onEvent(IndoorMapEvent.ClearCacheFailed(t))
            // Returning skips the emit below, so after a failure the screen keeps whatever state
            // it already had.
            return
        }
        mutableState.emit(newState)
    }

    private suspend fun handleInit() {
        val newState = try {
            val cacheSize = getCacheSizeInBytesUseCase().getOrThrow()
            val cacheSizeReadable = settingsScreenStringProvider.format(cacheSize)
            val accessibilitySettings = accessibilityRepository.loadSettings().getOrThrow()
            // A size of 0 bytes sets showClearCacheOption to false and hides the option; any
            // positive size shows it.
            MapSettingsState.Ready(
                cacheSizeReadable = cacheSizeReadable,
                showClearCacheOption = cacheSize > 0,
                showMapPatternIsEnabled = accessibilitySettings.zoomButtonsVisible,
                showZoomIsEnabled = accessibilitySettings.mapPatternsVisible,
            )
        }
        catch (t: Throwable) {
            // A failed init is only logged, so the state remains Loading if no earlier Ready was
            // published.
            indoorMapLogger.onEvent(IndoorMapEvent.InitFailed(t))
            return
        }
        mutableState.emit(newState)
    }

    private fun handlePatternsToggle(action: MapSettingsAction.PatternsSwitchToggled) {
        accessibilityRepository.setZoomButtonsEnabled(action.enabled)
    }


    private fun handleZoomToggle(action: MapSettingsAction.ZoomSwitchToggled) {
        accessibilityRepository.setMapPatternsEnabled(action.enabled)
    }

    fun onAction(action: MapSettingsAction) {
        // Each call starts its own coroutine, so two quick actions can have their suspending
        // handlers interleave and finish in either order.
        viewModelScope.launch {
            when (action) {
                MapSettingsAction.ClearCacheConfirmed -> handleClearCacheConfirmed()
                is MapSettingsAction.ClearCacheRequested -> showClearCacheDialog()
                MapSettingsAction.Init -> handleInit()
                is MapSettingsAction.PatternsSwitchToggled -> handlePatternsToggle(action)
                is MapSettingsAction.ZoomSwitchToggled -> handleZoomToggle(action)
            }
        }
    }
}
