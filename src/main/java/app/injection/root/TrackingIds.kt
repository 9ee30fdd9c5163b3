package app.injection.root

import java.util.UUID

/**
 * The id an analytics event of a page is reported under, so the events sent from one page view
 * can be told apart from another's.
 */
class TrackingIds private constructor(val pageViewId: String) {

    companion object {
        fun create(): TrackingIds = TrackingIds(UUID.randomUUID().toString())
    }
}
