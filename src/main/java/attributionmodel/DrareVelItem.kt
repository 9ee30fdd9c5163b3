package attributionmodel

import mapdata.Attribution

/**
 * A row of the map attribution list: the map provider's header, then one item per attribution.
 * [viewType] is the row's view type in the list adapter.
 */
sealed class DrareVelItem(val viewType: Int) {

    data class Header(val title: String) : DrareVelItem(TYPE_HEADER)

    /**
     * An attribution: its text, and the page it links to (null when it links nowhere).
     */
    data class Item(val text: String, val url: String?) : DrareVelItem(TYPE_ITEM) {
        companion object {
            /** The attribution's text and link as a list row. */
            fun fromAttribution(attribution: Attribution): Item = Item(attribution.text, attribution.url)
        }
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2
    }
}
