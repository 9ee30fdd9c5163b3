package cabrillo

/**
 * Sends the Cabrillo events a web page has queued; the page's refresh asks for them to go out.
 */
interface CabrilloEventPublisher {
    /** Sends every pending event now. */
    fun flush()
}
