/*
 * Defines the closed sets of screen states, user actions and one-shot effects for the map settings
 * screen. The view model takes in actions and publishes states and effects, and the sealed
 * hierarchies let its when expressions cover every case without an else branch.
 */
package app.inject3

sealed class MapSettingsContract {

    sealed class MapSettingsState : MapSettingsContract() {

        /**
         * The starting state; it stays in place until the cache size and the accessibility
         * settings have both been read successfully.
         */
        object Loading : MapSettingsState()

        data class Ready(
            val cacheSizeReadable: String,
            val showClearCacheOption: Boolean,
            val showZoomIsEnabled: Boolean,
            val showMapPatternIsEnabled: Boolean
        ) : MapSettingsState()
    }

    sealed class MapSettingsAction : MapSettingsContract() {

        object Init : MapSettingsAction()

        object ClearCacheRequested : MapSettingsAction()

        object ClearCacheConfirmed : MapSettingsAction()

        data class ZoomSwitchToggled(val enabled: Boolean) : MapSettingsAction()

        data class PatternsSwitchToggled(val enabled: Boolean) : MapSettingsAction()
    }

    sealed class MapSettingsEffect : MapSettingsContract() {

        object ShowClearCacheDialog : MapSettingsEffect()
    }
}
