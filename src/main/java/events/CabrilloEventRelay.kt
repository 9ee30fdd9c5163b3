/*
 * Forwards a flush request to the injected Cabrillo event publisher.
 */
package events

import cabrillo.CabrilloEventPublisher
import javax.inject.Inject

class CabrilloEventRelay @Inject constructor(
    private val cabrilloEventPublisher: CabrilloEventPublisher) {

    fun flushCabrilloEvents() {
        cabrilloEventPublisher.flush()
    }
}
