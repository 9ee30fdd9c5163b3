package refreshevent

/**
 * A screen queued for refresh, published through [ScreenEventProvider]; [Removed] tells that the
 * screen was refreshed explicitly and leaves the queue.
 */
abstract class ScreenItem {
    abstract val screenId: String

    data class Removed(override val screenId: String) : ScreenItem()
}
