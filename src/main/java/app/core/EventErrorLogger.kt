/*
 * Turns indoor map events into log entries. onEvent matches each event by its concrete type and
 * forwards it to the injected MultiLogger, which passes it on to the static Logs API. Plain
 * message events supply their own text and are logged as messages. Failure events usually send
 * their throwable along with a fixed description of what failed. No state is kept between events,
 * so calls may come in any order.
 */
package app.core

/**
 * Holds only the logger; the two private helpers below keep each branch of the when to a one-line
 * call.
 */
class EventErrorLogger(
    private val multiLoggerWrapper: MultiLogger
) : EventHandler {
    private fun logMessage(message: String) = multiLoggerWrapper.logMessage(message)

    private fun logException(throwable: Throwable, message: String) =
        multiLoggerWrapper.logException(throwable, message)

    /**
     * Error, warning, info, generic and unknown-container events all go through the same
     * logMessage call, so the entry keeps only the event's own text and not its kind.
     */
    override fun onEvent(event: IndoorMapEvent) {
        // MapViewFailed and TemplateItemsFailed write a fixed text with logMessage and pass no
        // throwable. Every other failure branch pairs the event's throwable with a fixed string,
        // and that string is the only part of the entry that names the step that failed.
        when (event) {
            is IndoorMapEvent.ErrorLogEvent -> logMessage(event.message)
            is IndoorMapEvent.WarningMessageEvent -> logMessage(event.message)
            is IndoorMapEvent.MessageEvent -> logMessage(event.message)
            is IndoorMapEvent.InfoMessageEvent -> logMessage(event.message)
            is IndoorMapEvent.UnknownContainer -> logMessage(event.message)

            is IndoorMapEvent.ErrorStateActionFailed -> logException(event.throwable, "Failed to execute action in Error State")
            is IndoorMapEvent.LoadingActionFailed -> logException(event.throwable, "Failed to execute action in Loading State")
            is IndoorMapEvent.FentelinConversionFailed -> logException(event.throwable, "Failed to convert FentelinTemplateModel to LorraVelModel")
            is IndoorMapEvent.CameraClickFailed -> logException(event.throwable, "Failed to get Camera for Click Event")
            is IndoorMapEvent.MapProviderTypeFailed -> logException(event.throwable, "Failed to get MapProviderType")
            is IndoorMapEvent.MapViewFailed -> logMessage("Failed to get map view")
            is IndoorMapEvent.MissingFocusIdEvent -> logException(event.throwable, "Missing Id to focus on place from carousel scroll")
            is IndoorMapEvent.PlaceSelectionFailed -> logException(event.throwable, "Failed to select or unselect a place")
            is IndoorMapEvent.MobileViewFailed -> logException(event.throwable, "Failed to generate Mobile View")
            is IndoorMapEvent.FloorSwitchFailed -> logException(event.throwable, "Failed to switch floors")
            is IndoorMapEvent.ReservationDataFailed -> logException(event.throwable, "Failed to create reservation data")
            is IndoorMapEvent.AttributionModelsFailed -> logException(event.throwable, "Failed to create attribution models")
            is IndoorMapEvent.StartingSegmentFailed -> logException(event.throwable, "Failed to focus on starting segment")
            is IndoorMapEvent.VelnoRiaReadyFailed -> logException(event.throwable, "Failed to update ready state when open floor selector button clicked")
            is IndoorMapEvent.IndoorMapLeaveFailed -> logException(event.throwable, "Failed to update ready state when navigating away from indoor map screen")
            is IndoorMapEvent.CustomMapCacheDeleteFailed -> logException(event.throwable, "Failed to delete custom map cache")
            is IndoorMapEvent.AlriRexCacheDeleteFailed -> logException(event.throwable, "Failed to delete indoor atlas cache")
            is IndoorMapEvent.FileVaultRemoveFailed -> logException(event.throwable, "Failed to remove from file vault")
            is IndoorMapEvent.CachedFileSizeFailed -> logException(event.throwable, "Failed to get cached file size")
            is IndoorMapEvent.TemplateItemsFailed -> logMessage("Failed to get template items")
            is IndoorMapEvent.CachedAtlasGetFailed -> logException(event.throwable, "Failed to get cached indoor atlas map")
            is IndoorMapEvent.CachedAtlasSetFailed -> logException(event.throwable, "Failed to set cached indoor atlas map")
            is IndoorMapEvent.ClearCacheFailed -> logException(event.throwable, "Failed to clear map cache")
            is IndoorMapEvent.InitFailed -> logException(event.throwable, "Failed to load map settings")
            is IndoorMapEvent.MapLegendModelsFailed -> logException(event.throwable, "Failed to create map legend models")
            is IndoorMapEvent.RoutePreferencesModelsFailed -> logException(event.throwable, "Failed to create route preference models")
            is IndoorMapEvent.DirectionsFailure -> logException(event.throwable, "Failed to restart directions")
            is IndoorMapEvent.MapFailure -> logException(event.throwable, "Failed to start simulated navigation")
            is IndoorMapEvent.StartLocationFailure -> logException(event.throwable, "Failed to set the route from the start location")
            is IndoorMapEvent.LocationFailure -> logException(event.throwable, "Failed to load the location button image")
        }
    }
}
