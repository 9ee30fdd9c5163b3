/*
 * Defines the closed set of events the indoor map can report, in two kinds: text messages, and
 * action failures that carry the Throwable behind them. The class is sealed, so a when over an
 * IndoorMapEvent can be exhaustive without an else branch, and adding a subclass makes every such
 * when stop compiling until it handles the new case. Each event is a data class, so two events are
 * equal when their type and carried value are equal.
 */
package app.core

/**
 * What the indoor map reports to its [EventHandler]: messages to log, and the failures of its
 * actions with their cause.
 */
sealed class IndoorMapEvent {
    /**
     * The first five events carry only a message string, so a handler gets no cause or stack trace
     * from them.
     */
    data class ErrorLogEvent(val message: String) : IndoorMapEvent()
    data class WarningMessageEvent(val message: String) : IndoorMapEvent()
    data class MessageEvent(val message: String) : IndoorMapEvent()
    data class InfoMessageEvent(val message: String) : IndoorMapEvent()
    /**
     * UnknownContainer sits with the message events: it carries text, not a Throwable.
     */
    data class UnknownContainer(val message: String) : IndoorMapEvent()

    /**
     * Each event from here to the end wraps the Throwable of a failed action. Throwable does not
     * override equals, so two of these events are equal only when they hold the same Throwable
     * instance; two separate exceptions with the same message give unequal events.
     */
    data class ErrorStateActionFailed(val throwable: Throwable) : IndoorMapEvent()
    data class LoadingActionFailed(val throwable: Throwable) : IndoorMapEvent()
    data class FentelinConversionFailed(val throwable: Throwable) : IndoorMapEvent()
    data class CameraClickFailed(val throwable: Throwable) : IndoorMapEvent()
    data class MapProviderTypeFailed(val throwable: Throwable) : IndoorMapEvent()
    data class MapViewFailed(val throwable: Throwable) : IndoorMapEvent()
    data class MissingFocusIdEvent(val throwable: Throwable) : IndoorMapEvent()
    data class PlaceSelectionFailed(val throwable: Throwable) : IndoorMapEvent()
    data class MobileViewFailed(val throwable: Throwable) : IndoorMapEvent()
    data class FloorSwitchFailed(val throwable: Throwable) : IndoorMapEvent()
    data class ReservationDataFailed(val throwable: Throwable) : IndoorMapEvent()
    data class AttributionModelsFailed(val throwable: Throwable) : IndoorMapEvent()
    data class StartingSegmentFailed(val throwable: Throwable) : IndoorMapEvent()
    data class VelnoRiaReadyFailed(val throwable: Throwable) : IndoorMapEvent()
    data class IndoorMapLeaveFailed(val throwable: Throwable) : IndoorMapEvent()
    data class CustomMapCacheDeleteFailed(val throwable: Throwable) : IndoorMapEvent()
    data class AlriRexCacheDeleteFailed(val throwable: Throwable) : IndoorMapEvent()
    data class FileVaultRemoveFailed(val throwable: Throwable) : IndoorMapEvent()
    data class CachedFileSizeFailed(val throwable: Throwable) : IndoorMapEvent()
    data class TemplateItemsFailed(val throwable: Throwable) : IndoorMapEvent()
    data class CachedAtlasGetFailed(val throwable: Throwable) : IndoorMapEvent()
    data class CachedAtlasSetFailed(val throwable: Throwable) : IndoorMapEvent()
    data class ClearCacheFailed(val throwable: Throwable) : IndoorMapEvent()
    data class InitFailed(val throwable: Throwable) : IndoorMapEvent()
    data class MapLegendModelsFailed(val throwable: Throwable) : IndoorMapEvent()
    data class RoutePreferencesModelsFailed(val throwable: Throwable) : IndoorMapEvent()
    data class DirectionsFailure(val throwable: Throwable) : IndoorMapEvent()
    data class MapFailure(val throwable: Throwable) : IndoorMapEvent()
    data class StartLocationFailure(val throwable: Throwable) : IndoorMapEvent()
    data class LocationFailure(val throwable: Throwable) : IndoorMapEvent()
}
