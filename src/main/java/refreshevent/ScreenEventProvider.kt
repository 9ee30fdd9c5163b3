package refreshevent

import io.reactivex.rxjava3.core.Flowable

/**
 * Carries the screens to refresh from the refresh coordinator to the screens observing them.
 */
interface ScreenEventProvider {
    fun events(): Flowable<ScreenItem>

    fun publish(screen: ScreenItem)
}
